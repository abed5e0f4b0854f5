/*
 * Forwards each received packet's type, buffer and length unchanged to the shared dispatcher
 * singleton, while timed-out packets are dropped without action.
 */
package com.sellevel.jni.tcpclient;

import com.beetalklib.network.a.a.PacketListener;
import com.veltenex.p.PacketDispatcher;

public class BBPacketRouter implements PacketListener {

	public void onTimeoutPacket(int packetType, byte[] storage, int len) {
		// Timeouts are ignored.
	}

	@Override
	public void onReceivePacket(int packetType, byte[] storage, int len) {
		PacketDispatcher.getInstance().dispatch(packetType, storage, len);// 关键方法,分发收到的服务器信息
	}

}
