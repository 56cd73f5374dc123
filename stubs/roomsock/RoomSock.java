package roomsock;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;

import stubserver.RoomProtocol;

/**
 * Stand-in for the native library RoomSock, which can't be had. libRoomSock (generated and built by
 * build.sh from BaseSocket's native declarations) hands every native call of BaseSocket to invoke();
 * it goes to the room server of stubs/server over TCP, and what that server sends comes back as
 * calls of BaseSocket's on* methods, made in order on the main thread (the handlers set LiveData values).
 * The address is the setting app.server.host / app.server.port (room port = HTTP port + 1).
 */
public final class RoomSock {

    private static Socket socket;
    private static DataOutputStream out;

    private RoomSock() {
    }

    public static synchronized Object invoke(Object baseSocket, String method, Object[] args) {
        switch (method) {
            case "addIP":
            case "switchIP":
            case "customIP":
            case "customPort":
            case "setDomain":
                // the room server's address comes from the setting alone
                return 0;
            case "closeSocket":
                close();
                return null;
            default:
                break;
        }
        try {
            if (socket == null) {
                connect(baseSocket);
            }
            RoomProtocol.write(out, method, args);
        } catch (IOException e) {
            System.err.println("RoomSock: " + method + ": " + e);
            close();
            return -1;
        }
        return 0;
    }

    private static void connect(Object baseSocket) throws IOException {
        String host = System.getProperty("app.server.host", "127.0.0.1");
        int port = Integer.getInteger("app.server.port", 18080) + 1;
        Socket s = new Socket();
        s.connect(new InetSocketAddress(host, port), 5000);
        socket = s;
        out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
        DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        Thread reader = new Thread(() -> read(s, in, baseSocket), "RoomSock");
        reader.setDaemon(true);
        reader.start();
    }

    private static void read(Socket s, DataInputStream in, Object baseSocket) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            while (true) {
                JsonObject frame = RoomProtocol.read(in);
                main.post(() -> deliver(baseSocket, frame.get("m").getAsString(), frame.getAsJsonArray("a")));
            }
        } catch (IOException e) {
            synchronized (RoomSock.class) {
                if (socket == s) {
                    close();
                }
            }
        }
    }

    private static void deliver(Object baseSocket, String name, JsonArray a) {
        for (Method m : baseSocket.getClass().getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != a.size()) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = RoomProtocol.fromJson(a.get(i), types[i]);
            }
            try {
                m.invoke(baseSocket, values);
            } catch (ReflectiveOperationException | RuntimeException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                System.err.println("RoomSock: " + name + ": " + cause);
            }
            return;
        }
    }

    private static void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
        socket = null;
        out = null;
    }
}
