package com.sellevel.jni.tcpclient;

import com.beetalklib.network.a.a.b_2;
import com.veltenex.p.a_2;

public class BBPacketRouter implements b_2 {

	public void onTimeoutPacket(int packetType, byte[] storage, int len) {
		// Timeouts are ignored.
	}

	/**
	 * Passes the caller's buffer and length straight through, synchronously, without copying here.
	 */
	@Override
	public void onReceivePacket(int packetType, byte[] storage, int len) {
		a_2.a().a(packetType, storage, len);// 关键方法,分发收到的服务器信息
	}

}
