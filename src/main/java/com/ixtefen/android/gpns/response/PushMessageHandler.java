package com.ixtefen.android.gpns.response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtefen.android.gpnprotocol.gpush.MsgType;
import com.ixtefen.android.gpnprotocol.gpush.PushMsg;
import com.ixtefen.android.gpnprotocol.gpush.PushMsgAck;
import com.ixtefen.android.gpns.GNotificationService;
import com.ixtefen.android.gpns.connection.request.ServerRequest;
import com.ixtefen.android.gpns.network.packet.ProtocolMessage;
import com.ixtefen.android.gpns.settings.AppSettings;
import com.ixtefen.android.gpns.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles server message type 18, a batch of pushed messages. It skips messages already
 * acknowledged and broadcasts new ones for app 1. It records the batch's ids, then acknowledges
 * the batch with a protocol message of type 3 sent through the shared connection.
 */
public final class PushMessageHandler extends ResponseHandler {
	@Override
	public final void onMessage(byte[] data, int offset, int count) {
		// Parse the push message
		PushMsg pushMsg = this.wire.parseFrom(data, 0, count, PushMsg.class);
		// Ids of the messages acknowledged before
		List<Integer> ackMsgIds = new ArrayList<>();
		// ACK_MSG_LIST holds ids separated by semicolons, so "5;7" yields [5, 7]. An empty string
		// splits into a single empty item, which the isEmpty check drops.
		for(String item : SettingsStore.getInstance().getString("ACK_MSG_LIST", "").split(";"))
		{
			if(!TextUtils.isEmpty(item))
                ackMsgIds.add(Integer.parseInt(item));
		}

		List<Integer> msgIds = new ArrayList<>();
		List<MsgType> normalMsgs = new ArrayList<>();

		// Every id in the batch goes into msgIds, but only ids not seen before go into normalMsgs,
		// so a repeated message is recorded again but not rebroadcast.
		for (MsgType m : pushMsg.Msg) {
			if(!ackMsgIds.contains(m.Msgid)) {
                normalMsgs.add(m);
			}
            msgIds.add(m.Msgid);
		}
        AppSettings.setAckMessageIds(msgIds);

		for (MsgType normalMsg : normalMsgs) {
			Context context = GNotificationService.getAppContext();
			// Only messages for Appid 1 are broadcast; messages for other app ids are dropped
			// without notice.
			if (normalMsg.Appid == 1) {
				Intent intent = new Intent();
				intent.setAction("com.ixtefen.android.gpns.NOTIFICATION_RECEIVE");
				intent.addCategory("com.zalsabex");
				Bundle bundle = new Bundle();
				// The payload bytes are decoded with the platform default charset.
				bundle.putString("DATA", new String(normalMsg.Data.toByteArray()));
				intent.putExtras(bundle);
				context.sendBroadcast(intent);
			}
		}

		// Only the first message's id is acknowledged. An empty Msg list makes get(0) throw
		// IndexOutOfBoundsException.
		int ackMsgId = pushMsg.Msg.get(0).Msgid;
		PushMsgAck.Builder ackMsgBuilder = new PushMsgAck.Builder();
		ackMsgBuilder.Msgid(ackMsgId);
		ProtocolMessage ackMsg = new ProtocolMessage(3, ackMsgBuilder.build().toByteArray());
		GNotificationService.getConnection().dispatch("ACK_PUSH_MSG",
				new ServerRequest(ackMsg));
	}

	@Override
	public final int getType() {
		return 18;
	}
}
