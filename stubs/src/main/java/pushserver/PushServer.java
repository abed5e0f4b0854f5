/*
 * Each session thread answers by frame type: 1 gets the region address, 2 gets a GPid for the
 * 8-byte device id, 4 logs the device in, and 3 records the acknowledged message id; other types
 * are read and ignored. Pushes made before any login wait in a queue and all go to the next device
 * that logs in, while later pushes go to every logged-in device, each write locked on its stream.
 */
package pushserver;

import com.ixtefen.android.gpnprotocol.gpush.GetGPidResponse;
import com.ixtefen.android.gpnprotocol.gpush.GetRegionResponse;
import com.ixtefen.android.gpnprotocol.gpush.MsgType;
import com.ixtefen.android.gpnprotocol.gpush.PushMsg;
import com.ixtefen.android.gpnprotocol.gpush.PushMsgAck;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;

/**
 * Stand-in for the push service's servers (region, authentication and notification in one, not
 * rebuilt), on the loopback, speaking the push frames. Run: java pushserver.PushServer [port];
 * each stdin line "msgid appid data" is pushed.
 */
public class PushServer {
    private static final Wire WIRE = new Wire();

    private final String host = System.getProperty("pushserver.host", "localhost");
    private final Map<Long, Long> gpids = new ConcurrentHashMap<>();
    private final List<DataOutputStream> devices = new CopyOnWriteArrayList<>();
    private final List<MsgType> waiting = new ArrayList<>();
    private final List<Integer> acks = new CopyOnWriteArrayList<>();
    private ServerSocket serverSocket;
    private String address;

    public int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        address = host + ":" + serverSocket.getLocalPort();
        Thread acceptor = new Thread(this::accept, "pushserver-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    public long gpidOf(long deviceId) {
        return gpids.getOrDefault(deviceId, 0L);
    }

    public List<Integer> acks() {
        return Collections.unmodifiableList(acks);
    }

    public synchronized void push(int msgId, int appId, String data) {
        MsgType msg = new MsgType.Builder().Msgid(msgId).Appid(appId)
                .Data(ByteString.of(data.getBytes(StandardCharsets.UTF_8))).build();
        if (devices.isEmpty()) {
            waiting.add(msg);
            return;
        }
        for (DataOutputStream device : devices) {
            write(device, 18, new PushMsg.Builder().Msg(Collections.singletonList(msg)).build());
        }
    }

    private synchronized void login(DataOutputStream device) {
        devices.add(device);
        for (MsgType msg : waiting) {
            write(device, 18, new PushMsg.Builder().Msg(Collections.singletonList(msg)).build());
        }
        waiting.clear();
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                Thread session = new Thread(() -> serve(socket), "pushserver-session");
                session.setDaemon(true);
                session.start();
            }
        } catch (IOException closed) {
            // stopped
        }
    }

    private void serve(Socket socket) {
        DataOutputStream out = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = new DataOutputStream(s.getOutputStream());
            while (true) {
                int length = in.readInt();
                int type = in.readInt();
                byte[] body = new byte[length - 4];
                in.readFully(body);
                if (type == 1) {
                    write(out, 20, new GetRegionResponse.Builder().Region(address).build());
                } else if (type == 2) {
                    long deviceId = ByteBuffer.wrap(body).getLong();
                    // Ids start above 1000 and grow with the map: the first device gets 1001, the
                    // second 1002, and a repeated device id keeps its number.
                    long gpid = gpids.computeIfAbsent(deviceId, d -> 1000L + gpids.size() + 1);
                    write(out, 17, new GetGPidResponse.Builder().GPid(gpid).ConnServerAddr(address).build());
                } else if (type == 4) {
                    System.out.println("pushserver: login of GPid " + ByteBuffer.wrap(body).getLong());
                    login(out);
                } else if (type == 3) {
                    Integer msgId = WIRE.parseFrom(body, PushMsgAck.class).Msgid;
                    System.out.println("pushserver: ack " + msgId);
                    acks.add(msgId);
                }
            }
        } catch (IOException closed) {
            devices.remove(out);
        }
    }

    private static void write(DataOutputStream out, int type, Message message) {
        byte[] body = message.toByteArray();
        try {
            synchronized (out) {
                out.writeInt(4 + body.length);
                out.writeInt(type);
                out.write(body);
                out.flush();
            }
        } catch (IOException ignored) {
            // the device went away
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        PushServer server = new PushServer();
        System.out.println("push server on port " + server.start(args.length > 0 ? Integer.parseInt(args[0]) : 9301));
        BufferedReader lines = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = lines.readLine()) != null; ) {
            String[] parts = line.trim().split(" ", 3);
            if (parts.length == 3) {
                server.push(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), parts[2]);
            }
        }
        Thread.currentThread().join();
    }
}
