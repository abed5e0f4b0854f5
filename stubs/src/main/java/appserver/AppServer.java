package appserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server (not rebuilt): a small TCP program on this machine speaking the
 * app's frames (4-byte big-endian length of the rest, 4-byte packet type, JSON payload). Type 1 is
 * a command {"id","cmd","args"}, answered with type 2 {"id","code","data"}; type 3 is a notice
 * {"event","data"} pushed to every client. Its data is seeded from the JSON files in stubs/data
 * and each command is answered from that data by the area's command classes.
 */
public class AppServer {
    /** One command: reads args, fills out, returns the result code (0 ok). */
    public interface Command {
        int handle(JSONObject args, JSONObject out) throws JSONException;
    }

    private final Map<String, Command> commands = new ConcurrentHashMap<>();
    private final List<DataOutputStream> clients = new CopyOnWriteArrayList<>();
    private final File dataDir;
    private ServerSocket serverSocket;

    public AppServer() {
        this(new File(System.getProperty("appserver.data", "stubs/data")));
    }

    public AppServer(File dataDir) {
        this.dataDir = dataDir;
        BuzzCommands.install(this);
        BarCommands.install(this);
        ProfileCommands.install(this);
    }

    public void register(String name, Command command) {
        commands.put(name, command);
    }

    /** The seed file stubs/data/NAME as JSON. */
    public JSONObject seed(String name) {
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("bad seed file " + name, e);
        }
    }

    /** Starts on the loopback port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "appserver-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    /** Pushes a notice to every connected client. */
    public void notice(String event, JSONObject data) throws JSONException {
        byte[] payload = new JSONObject().put("event", event).put("data", data).toString().getBytes(StandardCharsets.UTF_8);
        for (DataOutputStream out : clients)
            write(out, 3, payload);
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                Thread session = new Thread(() -> serve(socket), "appserver-session");
                session.setDaemon(true);
                session.start();
            }
        } catch (IOException closed) {
            // stopped
        }
    }

    private void serve(Socket socket) {
        DataOutputStream out = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            clients.add(out);
            while (true) {
                int length = in.readInt();
                int type = in.readInt();
                byte[] payload = new byte[length - 4];
                in.readFully(payload);
                if (type == 1)
                    write(out, 2, answer(new JSONObject(new String(payload, StandardCharsets.UTF_8))));
            }
        } catch (IOException | JSONException closed) {
            clients.remove(out);
        }
    }

    private byte[] answer(JSONObject request) throws JSONException {
        JSONObject data = new JSONObject();
        Command command = commands.get(request.optString("cmd"));
        int code;
        if (command == null) {
            code = 1;
        } else {
            synchronized (this) {
                try {
                    code = command.handle(request.optJSONObject("args") == null ? new JSONObject() : request.getJSONObject("args"), data);
                } catch (JSONException badArgs) {
                    code = 1;
                }
            }
        }
        return new JSONObject().put("id", request.getString("id")).put("code", code).put("data", data)
                .toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void write(DataOutputStream out, int type, byte[] payload) {
        try {
            synchronized (out) {
                out.writeInt(4 + payload.length);
                out.writeInt(type);
                out.write(payload);
                out.flush();
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = new AppServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 9300);
        System.out.println("app server on port " + port);
        Thread.currentThread().join();
    }
}
