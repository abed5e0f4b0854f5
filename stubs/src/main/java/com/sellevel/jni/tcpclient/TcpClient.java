/*
 * Sends open the socket on demand through connect, and one lock guards the socket and stream; when
 * a read fails, the reader thread closes the client only if its own socket is still the current
 * one, so a newer connection survives.
 */
package com.sellevel.jni.tcpclient;

import com.beetalklib.network.a.a.PacketListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Stand-in for the outside library's native TCP client: one socket, frames of a 4-byte big-endian
 * length of the rest, a 4-byte packet type and the payload; a reader thread hands each received
 * frame to its listener.
 */
public class TcpClient {
    private final String host;
    private final int port;
    private final PacketListener listener;
    private Socket socket;
    private DataOutputStream out;

    public TcpClient(String host, int port, PacketListener listener) {
        this.host = host;
        this.port = port;
        this.listener = listener;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public synchronized boolean isConnected() {
        return socket != null && !socket.isClosed();
    }

    public synchronized void connect() throws IOException {
        if (isConnected())
            return;
        final Socket s = new Socket(host, port);
        socket = s;
        out = new DataOutputStream(s.getOutputStream());
        Thread reader = new Thread(() -> read(s), "tcp-client-reader");
        reader.setDaemon(true);
        reader.start();
    }

    public synchronized void send(int packetType, byte[] payload) throws IOException {
        connect();
        out.writeInt(4 + payload.length);
        out.writeInt(packetType);
        out.write(payload);
        out.flush();
    }

    public synchronized void close() {
        try {
            if (socket != null)
                socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
    }

    private void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int length = in.readInt();
                int type = in.readInt();
                byte[] payload = new byte[length - 4];
                in.readFully(payload);
                listener.onReceivePacket(type, payload, payload.length);
            }
        } catch (IOException closed) {
            synchronized (this) {
                if (socket == s)
                    close();
            }
        }
    }
}
