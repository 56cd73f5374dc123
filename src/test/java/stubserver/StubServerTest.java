/*
 * Runs a StubServer with HTTP on a fixed port and the room protocol on the next port. Over real
 * sockets it checks the rules the client relies on: guest login, chat relayed between two users in
 * a room, and gift cost deduction and refusal. Each test gets a fresh server, started before it
 * and stopped after it. A Client fetches a guest account over HTTP, then speaks the room protocol.
 * Its frames carry a method name m and an argument array a, and it skips frames it is not waiting
 * for.
 */
package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The servers' rules that the jobs rest on, through HTTP and the room protocol. */
public class StubServerTest {

    /**
     * The room connection uses PORT + 1, so ports 18180 and 18181 must both be free while tests
     * run.
     */
    private static final int PORT = 18180;
    private final StubServer server = new StubServer();

    @Before
    public void start() throws Exception {
        server.start(PORT);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Reads the whole response body as UTF-8 and parses it as one JSON object; path must start
     * with a slash.
     */
    private static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + PORT + path).openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A guest account from the API, logged in on its own room connection. */
    private static final class Client {
        /**
         * Connects when the Client is built, before the constructor body fetches the guest
         * account.
         */
        final Socket socket = new Socket("127.0.0.1", PORT + 1);
        final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        final int idx;
        final String pwd;

        Client() throws Exception {
            JsonObject guest = get("/v3_7_3/VisitorsToLogin.aspx").getAsJsonObject("data");
            idx = guest.get("idx").getAsInt();
            pwd = guest.get("pwd").getAsString();
            // With a five-second read timeout, a frame that never arrives makes the read throw
            // instead of blocking the test.
            socket.setSoTimeout(5000);
        }

        void send(String method, Object... args) throws Exception {
            RoomProtocol.write(out, method, args);
        }

        /** The arguments of the next frame calling method, skipping others. */
        JsonArray next(String method) throws Exception {
            // Frames of other methods are read and dropped here, so they cannot be awaited
            // afterwards.
            while (true) {
                JsonObject f = RoomProtocol.read(in);
                if (f.get("m").getAsString().equals(method)) {
                    return f.getAsJsonArray("a");
                }
            }
        }

        /** The payload of the next onDefaultMessage with code. */
        ByteBuffer message(int code) throws Exception {
            // Drops onDefaultMessage frames with other codes; the second argument is the payload,
            // decoded to bytes and read little-endian.
            while (true) {
                JsonArray a = next("onDefaultMessage");
                if (a.get(0).getAsInt() == code) {
                    return ByteBuffer.wrap(bytes(a.get(1))).order(ByteOrder.LITTLE_ENDIAN);
                }
            }
        }

        void login() throws Exception {
            send("login", String.valueOf(idx), pwd, 0);
            next("onLoginSuccess");
        }
    }

    /**
     * Decodes a JSON argument to bytes through the protocol's own conversion, for the binary
     * payloads read here.
     */
    private static byte[] bytes(JsonElement e) {
        return (byte[]) RoomProtocol.fromJson(e, byte[].class);
    }

    /**
     * Room id of the first entry on page 1 of part 1, so that list must not be empty.
     */
    private static int firstRoom() throws Exception {
        return get("/live/part_list_11.aspx?part=1&page=1").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("roomid").getAsInt();
    }

    @Test
    public void loginReturnsTheHeldUserAndRefusesAWrongPassword() throws Exception {
        Client c = new Client();
        c.send("login", String.valueOf(c.idx), c.pwd + "x", 0);
        // The stored password with an x appended fails with code 1, and the same connection is
        // then used for the right one.
        assertEquals(1, c.next("onLoginFailed").get(0).getAsInt());

        c.send("login", String.valueOf(c.idx), c.pwd, 0);
        // The success payload is a 428-byte little-endian user record: the idx at offset 0 and the
        // int 1 at offset 384.
        ByteBuffer user = ByteBuffer.wrap(bytes(c.next("onLoginSuccess").get(0))).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(428, user.capacity());
        assertEquals(c.idx, user.getInt(0));
        assertEquals(1, user.getInt(384));
    }

    @Test
    public void chatInARoomReachesAnotherUserInIt() throws Exception {
        int room = firstRoom();
        Client a = new Client();
        Client b = new Client();
        a.login();
        b.login();
        // b enters first so it is already in the room when a's chat goes out.
        b.send("enterRoom", room, "", true, false, 0);
        b.next("onEnterRoomSuccess");
        a.send("enterRoom", room, "", true, false, 0);
        a.next("onEnterRoomSuccess");

        a.send("sendPhoneChat", 0, "hello room", 0);
        // Message 629 to b carries the sender's idx at offset 4 and the 10 UTF-8 bytes of "hello
        // room" from offset 12.
        ByteBuffer chat = b.message(629);
        assertEquals(a.idx, chat.getInt(4));
        assertEquals("hello room", new String(chat.array(), 12, 10, StandardCharsets.UTF_8));
    }

    @Test
    public void aGiftTakesItsCostAndIsRefusedWhenTheBalanceIsShort() throws Exception {
        int room = firstRoom();
        Client c = new Client();
        // The sign call must answer with an empty code before the balance is read.
        assertEquals("", get("/v2_5_7/sign/sign_get.aspx?useridx=" + c.idx).get("code").getAsString());
        c.login();
        // count is the most gifts the balance pays for: cash 1000 at price 30 gives 33, costing
        // 990 and leaving 10.
        int cash = c.message(310013).getInt(0);
        JsonObject gift = get("/v3_7_3/getgiftjson.aspx").getAsJsonArray("dt").get(0).getAsJsonObject();
        int price = gift.get("price").getAsInt();
        int count = cash / price;
        c.send("enterRoom", room, "", true, false, 0);
        c.next("onEnterRoomSuccess");

        c.send("sendGift", gift.get("giftid").getAsInt(), room, count);
        assertEquals(cash - count * price, c.message(310013).getInt(0));
        // Message 8961 carries the sender's idx at offset 8.
        assertEquals(c.idx, c.message(8961).getInt(8));

        // in a live room the shortfall is the system message of code 2
        c.send("sendGift", gift.get("giftid").getAsInt(), room, 1);
        // The balance left is cash % price, always below one price, so even a single further gift
        // is refused.
        assertEquals(2, c.next("onReceiveSystemMsg").get(0).getAsInt());
    }
}
