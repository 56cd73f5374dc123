package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's room server (the servers can't be had): takes BaseSocket's native calls
 * as RoomProtocol frames and answers with the on* calls and the byte layouts BaseSocket parses
 * (little-endian ints, fixed-width text fields). Login, rooms, chat, horn barrage, gifts, follows and fan notices,
 * the service's replies to suggestions, the black list, 1v1 calls, voice rooms (entry and password, the room's info, users,
 * chat, seats and the owner's locks, kicks, managers, notice and seats without asking, emoji, gifts, games, barrages), a live room's
 * kicks, mutes, managers and invitations to go live (the user card's), tasks, the blind box's openings.
 */
class RoomServer {

    static final int HORN_PRICE = 1000;
    static final int BARRAGE_PRICE = 100;
    static final int TRANSFER_PRICE = 2000;
    /** The commands that need a login; the reply to them without one is 106 (login required). */
    private static final Set<String> ROOM_COMMANDS = Set.of("enterRoom", "enterVoiceRoom", "exitRoom", "sendPhoneChat", "sendPhoneChatMB",
            "sendMessage", "sendHornChat", "sendTransfer", "sendGift", "sendGiftMB", "followUser", "getTaskInfo", "sendTaskComplete",
            "requestTaskReward", "requestTaskList", "launchRedPacket", "openRedPacket", "voiceRequestPhone", "cancelRequestPhone", "voiceRoomGift",
            "forbiddenTalk", "requestPhone", "responseInviteLiveRequest",
            "voiceEnterPwd", "voiceChat", "voiceMicLock", "voiceMicClose", "voiceBlockChat", "sendEmoji", "sendChatGift",
            "kickOutUser", "voiceAddRoomAdmin", "voiceAddRoomAdminResponse", "voiceChangeRoomAnnouncement", "changeVoiceAutoUp",
            "kickOut", "addAdmin", "responseAdminRequest", "voiceShotBarrage");
    private static final Charset GB = Charset.forName("GB2312");

    /** One client connection and the user logged in on it. */
    final class Session {
        final Socket socket;
        final DataOutputStream out;
        StubServer.Account user;
        StubServer.Room room;
        /** the locked voice room whose password this session was asked for */
        StubServer.Room pwdRoom;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        void send(String method, Object... args) {
            try {
                RoomProtocol.write(out, method, args);
            } catch (IOException e) {
                close(this);
            }
        }

        void cash() {
            send("onDefaultMessage", 310013, le(4).putInt((int) user.cash).array(), 4);
        }
    }

    private final StubServer state;
    private final ServerSocket server;
    private final Set<Session> sessions = ConcurrentHashMap.newKeySet();

    RoomServer(StubServer state, int port) throws IOException {
        this.state = state;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::accept, "room-server");
        t.setDaemon(true);
        t.start();
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
            // stopping
        }
        for (Session s : sessions) {
            close(s);
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Session s = new Session(server.accept());
                sessions.add(s);
                Thread t = new Thread(() -> serve(s), "room-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Session s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.socket.getInputStream()));
            while (true) {
                JsonObject frame = RoomProtocol.read(in);
                synchronized (state) {
                    handle(s, frame.get("m").getAsString(), frame.getAsJsonArray("a"));
                }
            }
        } catch (IOException | RuntimeException e) {
            close(s);
        }
    }

    private void close(Session s) {
        synchronized (state) {
            // off the list first: a send to it failing while it leaves (a stop closes every socket) finds it closed
            if (!sessions.remove(s)) {
                return;
            }
            leave(s);
        }
        try {
            s.socket.close();
        } catch (IOException ignored) {
            // already gone
        }
    }

    private static int i(JsonArray a, int n) {
        return (Integer) RoomProtocol.fromJson(a.get(n), int.class);
    }

    private static String str(JsonArray a, int n) {
        return a.get(n).isJsonNull() ? "" : a.get(n).getAsString();
    }

    private void handle(Session s, String m, JsonArray a) {
        switch (m) {
            case "login": {
                StubServer.Account acc = state.find(str(a, 0));
                if (acc == null || !acc.password.equals(UserRoutes.md5(str(a, 1)))) {
                    state.startRoutes.loginFailed(acc);
                    s.send("onLoginFailed", 1, "账号或密码错误");
                } else if (!state.startRoutes.askForCode(s, acc)) {
                    loggedIn(s, acc);
                }
                return;
            }
            case "sendMsg":
                if (i(a, 0) == 10027) {
                    state.startRoutes.verifyDone(s, (byte[]) RoomProtocol.fromJson(a.get(2), byte[].class));
                } else if (i(a, 0) == 60100 || i(a, 0) == 60101) {
                    voiceGame(s, i(a, 0), (byte[]) RoomProtocol.fromJson(a.get(2), byte[].class));
                } else if (i(a, 0) == 310053 && s.user != null) {
                    black(s, ByteBuffer.wrap((byte[]) RoomProtocol.fromJson(a.get(2), byte[].class)).order(ByteOrder.LITTLE_ENDIAN));
                } else if (i(a, 0) == 130028 && s.user != null) {
                    // the blind box opened (BoxManager.sendOpenBox: user, boxes, box type): the coins left
                    ByteBuffer b = ByteBuffer.wrap((byte[]) RoomProtocol.fromJson(a.get(2), byte[].class)).order(ByteOrder.LITTLE_ENDIAN);
                    if (state.giftRoutes.openBlindBox(s.user, b.getInt(8), b.getInt(4))) {
                        s.cash();
                    }
                }
                break;
            case "verifyLogin": {
                // a sign login: the first one for a name opens its account, later ones must match
                StubServer.Account acc = state.find(str(a, 0));
                if (acc == null) {
                    acc = state.register(str(a, 0), str(a, 1), str(a, 0), 0);
                }
                if (!acc.password.equals(UserRoutes.md5(str(a, 1)))) {
                    s.send("onLoginFailed", 1, "登录已失效，请重新登录");
                } else {
                    loggedIn(s, acc);
                }
                return;
            }
            case "exitLogin":
                leave(s);
                s.user = null;
                return;
            case "getUserTransIp":
                // the room's transfer addresses again
                if (s.room != null && !s.room.voice) {
                    transIps(s);
                }
                return;
            case "callPhone":
            case "answerPhone":
            case "refusedPhone":
            case "hangUpPhone":
            case "startToll":
                call(s, m, i(a, 0));
                return;
            default:
                break;
        }
        if (!ROOM_COMMANDS.contains(m)) {
            // commands of jobs this server plays no part in (app state, video...)
            return;
        }
        if (s.user == null) {
            s.send("onDefaultMessage", 106, new byte[0], 0);
            return;
        }
        switch (m) {
            case "enterRoom":
                enter(s, i(a, 0), str(a, 1));
                break;
            case "enterVoiceRoom": {
                // the answer (60004): 1 let in, 2 no such voice room, 3 its password first (not asked of its owner), 4 closed
                StubServer.Room r = state.rooms.get(i(a, 0));
                s.pwdRoom = null;
                if (r == null || !r.voice) {
                    s.send("onDefaultMessage", 60004, le(4).putInt(2).array(), 4);
                } else if (state.voiceRoutes.closed.contains(r.roomId)) {
                    s.send("onDefaultMessage", 60004, le(4).putInt(4).array(), 4);
                } else if (!r.password.isEmpty() && r.anchorIdx != s.user.idx) {
                    s.pwdRoom = r;
                    s.send("onDefaultMessage", 60004, le(4).putInt(3).array(), 4);
                } else {
                    enterVoice(s, r);
                }
                break;
            }
            case "voiceEnterPwd": {
                // the password for the room that asked for it: right lets in, wrong is refused (60019); false cancels
                StubServer.Room r = s.pwdRoom;
                if (r == null) {
                    break;
                }
                if (!(Boolean) RoomProtocol.fromJson(a.get(1), boolean.class)) {
                    s.pwdRoom = null;
                } else if (r.password.equals(str(a, 0))) {
                    s.pwdRoom = null;
                    enterVoice(s, r);
                } else {
                    voiceError(s, 3, "密码错误");
                }
                break;
            }
            case "voiceChat":
                voiceChat(s, i(a, 0), new String((byte[]) RoomProtocol.fromJson(a.get(2), byte[].class), StandardCharsets.UTF_8));
                break;
            case "voiceMicLock":
                seatFlag(s, i(a, 0), (Boolean) RoomProtocol.fromJson(a.get(1), boolean.class), true);
                break;
            case "voiceMicClose":
                seatFlag(s, i(a, 0), (Boolean) RoomProtocol.fromJson(a.get(1), boolean.class), false);
                break;
            case "voiceBlockChat":
                blockChat(s, i(a, 0));
                break;
            case "kickOutUser":
            case "kickOut":
                // a live room's user card sends kickOut: the user's idx, then the seconds
                kick(s, i(a, 0));
                break;
            case "addAdmin":
                // a live room's user card: the user's idx; a live room has one post, manager (50)
                inviteAdmin(s, i(a, 0), 50);
                break;
            case "responseAdminRequest":
                // the answer, then the inviter's idx
                adminAnswer(s, i(a, 1), 50, (Boolean) RoomProtocol.fromJson(a.get(0), boolean.class));
                break;
            case "forbiddenTalk":
                // a live room's user card: true to mute, then the user's idx
                mute(s, i(a, 1), (Boolean) RoomProtocol.fromJson(a.get(0), boolean.class));
                break;
            case "requestPhone":
                // a live room's user card: the idx of the user invited to go live
                inviteLive(s, i(a, 0));
                break;
            case "responseInviteLiveRequest":
                // the invited user's answer, the inviter's idx, the user's own: a no fails the invitation
                if (s.room != null && seats(s.room).liveInvites.remove(s.user.idx, i(a, 1))
                        && !(Boolean) RoomProtocol.fromJson(a.get(0), boolean.class)) {
                    inviteResult(s.room, i(a, 1), 1);
                }
                break;
            case "voiceAddRoomAdmin":
                // VoiceManagerDF sends the user's idx, then the post (50 manager, 60 deputy owner)
                inviteAdmin(s, i(a, 0), i(a, 1));
                break;
            case "voiceAddRoomAdminResponse":
                adminAnswer(s, i(a, 0), i(a, 1), (Boolean) RoomProtocol.fromJson(a.get(2), boolean.class));
                break;
            case "voiceChangeRoomAnnouncement":
                // RoomSettingActivity sends the topic, then the notice's bytes
                announce(s, str(a, 0), new String((byte[]) RoomProtocol.fromJson(a.get(1), byte[].class), StandardCharsets.UTF_8));
                break;
            case "changeVoiceAutoUp":
                autoUp(s, (Boolean) RoomProtocol.fromJson(a.get(0), boolean.class));
                break;
            case "sendEmoji":
                emoji(s, i(a, 1), i(a, 2));
                break;
            case "exitRoom":
                leave(s);
                break;
            case "sendPhoneChat":
            case "sendPhoneChatMB":
                chat(s, i(a, 0), str(a, 1), i(a, 2));
                break;
            case "sendMessage":
                chat(s, 4, str(a, 7), i(a, 0));
                break;
            case "sendHornChat":
                horn(s, (byte[]) RoomProtocol.fromJson(a.get(1), byte[].class));
                break;
            case "sendTransfer":
                // TopLayerFragment's delivery: 1 for a mobile room (else 0), the line, the anchor it is for (0: the sender), the level
                transfer(s, i(a, 0), str(a, 1), i(a, 2), i(a, 3));
                break;
            case "voiceShotBarrage":
                // VoiceInputView's barrage: the user it is at (-1: none), 0 room barrage, 1 horn, 2 delivery, the line as UTF-8
                voiceBarrage(s, i(a, 1), new String((byte[]) RoomProtocol.fromJson(a.get(2), byte[].class), StandardCharsets.UTF_8));
                break;
            case "sendGift":
            case "sendGiftMB":
                gift(s, i(a, 0), i(a, 1), i(a, 2), s.room != null && !s.room.voice);
                break;
            case "sendChatGift":
                // a gift in a 1v1 call (or the exchange's): to the user at 0, the gift at 7, count at 8
                gift(s, i(a, 7), i(a, 0), i(a, 8), false);
                break;
            case "followUser":
                follow(s, i(a, 0));
                break;
            case "voiceRequestPhone":
                if (i(a, 1) == 0 && (i(a, 0) == s.user.idx || !owner(s)) && (s.room == null || !s.room.autoUp)) {
                    queue(s, i(a, 0), i(a, 1));
                } else {
                    seat(s, i(a, 0), i(a, 1), (Boolean) RoomProtocol.fromJson(a.get(2), boolean.class));
                }
                break;
            case "cancelRequestPhone":
                unqueue(s);
                break;
            case "voiceRoomGift":
                voiceGift(s, i(a, 0), i(a, 1), i(a, 2), str(a, 3));
                break;
            case "launchRedPacket":
                launchPacket(s, i(a, 0));
                break;
            case "openRedPacket":
                openPacket(s, i(a, 0));
                break;
            case "getTaskInfo":
                tasks(s);
                break;
            case "sendTaskComplete":
                step(s.user, i(a, 0), i(a, 1));
                tasks(s);
                break;
            case "requestTaskReward": {
                StubServer.Task t = state.tasks.get(i(a, 0));
                if (t != null && s.user.task(t.id)[1] == 1) {
                    s.user.task(t.id)[1] = 2;
                    s.user.cash += t.reward;
                    s.cash();
                    // the reward (130020, Reward's JSON): result 1, the task, its coins
                    JsonObject reward = new JsonObject();
                    reward.addProperty("Result", 1);
                    reward.addProperty("TaskId", t.id);
                    reward.addProperty("CurrentStep", s.user.task(t.id)[0]);
                    reward.addProperty("Coin", t.reward);
                    byte[] b = reward.toString().getBytes(StandardCharsets.UTF_8);
                    s.send("onDefaultMessage", 130020, b, b.length);
                }
                tasks(s);
                break;
            }
            case "requestTaskList":
                taskList(s);
                break;
            default:
                break;
        }
    }

    /** The accounts that have logged in before (a first login gets the new user's gift bag, 10025). */
    private final java.util.Set<Integer> loggedInOnce = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private void loggedIn(Session s, StubServer.Account acc) {
        leave(s);
        s.user = acc;
        ByteBuffer b = le(428);
        b.putInt(0, acc.idx);
        put(b, 4, 64, acc.nick, StandardCharsets.UTF_8);
        b.putInt(68, acc.level);
        b.putInt(72, follows(acc.idx));
        b.putInt(76, acc.follows.size());
        put(b, 80, 200, acc.photo, StandardCharsets.UTF_8);
        b.putInt(280, acc.sex);
        b.putLong(288, acc.cash);
        put(b, 296, 64, acc.account, StandardCharsets.UTF_8);
        b.putInt(368, acc.gradeLevel);
        b.putInt(372, acc.contract ? 1 : 0); // signStatus: the e-contract signed (updateusercontract.aspx)
        b.putInt(384, acc.guest ? 1 : 0);
        // verification: -1 never applied, 0 under review
        b.putInt(396, state.certInfo.containsKey(acc.idx) ? 0 : -1);
        // 0 marks a bound phone
        b.putInt(420, acc.phone.isEmpty() ? 1 : 0);
        b.putInt(424, acc.anchor ? 1 : 0);
        s.send("onLoginSuccess", (Object) b.array());
        s.cash();
        if (loggedInOnce.add(acc.idx)) {
            s.send("onDefaultMessage", 10025, new byte[4], 4); // the new user's gift bag, on the account's first login
        }
        for (String n : waiting.getOrDefault(acc.idx, List.of())) {
            s.send("onReceiveChat", n);
        }
        waiting.remove(acc.idx);
    }

    private int follows(int idx) {
        int n = 0;
        for (StubServer.Account a : state.accounts.values()) {
            n += a.follows.contains(idx) ? 1 : 0;
        }
        return n;
    }

    private void enter(Session s, int roomId, String password) {
        StubServer.Room r = state.rooms.get(roomId);
        if (r == null) {
            s.send("onEnterRoomFailed", 1);
            return;
        }
        if (!r.password.isEmpty() && !r.password.equals(password)) {
            s.send("onEnterRoomFailed", 2);
            return;
        }
        leave(s);
        s.room = r;
        r.sessions.add(s);
        s.send("onEnterRoomSuccess", 0, new int[17]);
        if (s.user != null && s.user.idx != r.anchorIdx) {
            synchronized (s.user.watched) {
                s.user.watched.remove(r.anchorIdx);
                s.user.watched.put(r.anchorIdx, java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            }
        }
        // the users: the room's anchor and everyone connected in it; then the anchor's video window
        List<byte[]> records = new ArrayList<>();
        boolean anchorIn = false;
        for (Session o : r.sessions) {
            records.add(userRecord(o.user, r));
            anchorIn |= o.user.idx == r.anchorIdx;
        }
        if (!anchorIn) {
            records.add(0, userRecord(state.accounts.get(r.anchorIdx), r));
        }
        ByteBuffer all = ByteBuffer.allocate(records.size() * 412);
        records.forEach(all::put);
        s.send("onInitStructUser", all.array(), records.size(), all.capacity());
        // the room's name goes as Base64 of its GB2312 bytes (SocketCodec)
        s.send("onInitRoomUser", (Object) ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Room><RI RN=\""
                + java.util.Base64.getEncoder().encodeToString(r.name.getBytes(GB)) + "\"/><CV><UI ID=\""
                + r.anchorIdx + "\" PS=\"0\"/></CV></Room>").getBytes(StandardCharsets.UTF_8));
        if (!r.voice) {
            transIps(s);
            // a live room's anchor is on its main mic: one 120-byte MobileMic record (idx, video type 1 = main, the
            // anchor's stream address at 12, on this server as the transfer addresses are)
            ByteBuffer mic = le(120);
            mic.putInt(0, r.anchorIdx);
            mic.putInt(4, 1);
            mic.put(12, ("rtmp://" + s.socket.getLocalAddress().getHostAddress() + ":" + server.getLocalPort() + "/live/" + r.roomId)
                    .getBytes(StandardCharsets.UTF_8));
            mic.putLong(112, state.accounts.get(r.anchorIdx).cash);
            s.send("onInitMobileMicList", mic.array(), 1, 120);
        }
        byte[] mine = userRecord(s.user, r);
        // the user's record, then (a live room's) notice of the entry (last user 0, the user, the room's anchor), to the others
        byte[] entered = le(12).putInt(4, s.user.idx).putInt(8, r.anchorIdx).array();
        for (Session o : r.sessions) {
            if (o != s) {
                o.send("onDefaultMessage", 268538662, mine, mine.length);
                if (!r.voice) {
                    o.send("onDefaultMessage", 268538996, entered, entered.length);
                }
            }
        }
        if (s.user.car != 0) {
            // the ride into the room (RidePetInfo: car, user), to everyone in it
            byte[] ride = le(8).putInt(0, s.user.car).putInt(4, s.user.idx).array();
            for (Session o : r.sessions) {
                o.send("onDefaultMessage", 268539449, ride, ride.length);
            }
        }
    }

    /**
     * A live room's video transfer addresses (onTransitIP: an I node per server, its address and port on each network,
     * VIP/VPR, CIP/CPR, CMCCIP/CMCCPORT): this server, at the address the app reached it on.
     */
    private void transIps(Session s) {
        String ip = s.socket.getLocalAddress().getHostAddress();
        int port = server.getLocalPort();
        s.send("onTransitIP", (Object) ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Trans><I VIP=\"" + ip + "\" VPR=\"" + port
                + "\" CIP=\"" + ip + "\" CPR=\"" + port + "\" CMCCIP=\"" + ip + "\" CMCCPORT=\"" + port + "\"/></Trans>")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** Steps toward a task; done once its goal is reached. */
    private void step(StubServer.Account user, int taskId, int steps) {
        StubServer.Task t = state.tasks.get(taskId);
        if (t == null) {
            return;
        }
        int[] p = user.task(taskId);
        p[0] = Math.min(t.goal, p[0] + Math.max(0, steps));
        if (p[0] >= t.goal && p[1] == 0) {
            p[1] = 1;
        }
        // the task's progress (130003: command, task, progress, state) to the user's sessions
        byte[] b = le(16).putInt(0, 130003).putInt(4, taskId).putInt(8, p[0]).putInt(12, p[1]).array();
        for (Session o : online(user)) {
            o.send("onDefaultMessage", 130003, b, b.length);
        }
    }

    /** The day's tasks: 484-byte records (UserTaskInfo). */
    private void tasks(Session s) {
        ByteBuffer b = le(484 * state.tasks.size());
        int at = 0;
        for (StubServer.Task t : state.tasks.values()) {
            int[] p = s.user.task(t.id);
            b.putInt(at, t.id);
            b.putInt(at + 4, p[0]);
            b.putInt(at + 8, t.goal);
            b.putInt(at + 12, p[1]);
            put(b, at + 20, 128, t.name + " (" + p[0] + "/" + t.goal + ")", StandardCharsets.UTF_8);
            put(b, at + 148, 64, t.name, StandardCharsets.UTF_8);
            put(b, at + 412, 64, t.name, StandardCharsets.UTF_8);
            b.putInt(at + 480, t.reward);
            at += 484;
        }
        s.send("onUserTaskInfo", state.tasks.size(), b.array(), b.capacity());
    }

    private void leave(Session s) {
        if (s.room != null) {
            StubServer.Room r = s.room;
            if (r.voice) {
                unqueue(s);
                Seats seats = seats(r);
                boolean seated = false;
                for (int n = 1; n <= SEATS; n++) {
                    if (seats.users[n] == s.user) {
                        seats.users[n] = null;
                        seated = true;
                    }
                }
                byte[] gone = le(4).putInt(0, s.user.idx).array();
                for (Session o : r.sessions) {
                    if (o != s) {
                        o.send("onDefaultMessage", 60008, gone, gone.length);
                    }
                }
                if (seated) {
                    r.sessions.remove(s);
                    seatsChanged(r);
                }
            }
            r.sessions.remove(s);
            s.room = null;
            if (!r.voice && r.sessions.stream().noneMatch(o -> o.user == s.user)) {
                // a live room's others see the user leave (onUserLeaveRoom, the idx as text) once no session of the user
                // is left in it; a mute lasts the stay
                seats(r).blocked.remove(s.user.idx);
                r.sessions.forEach(o -> o.send("onUserLeaveRoom", String.valueOf(s.user.idx)));
            }
        }
    }

    /** The 412-byte user record of a room's user list (UserRes): the role 50 for an anchor with a room or the room's manager. */
    private byte[] userRecord(StubServer.Account a, StubServer.Room r) {
        ByteBuffer b = le(412);
        put(b, 0, 20, a.nick, Charset.forName("GBK"));
        b.putInt(20, a.idx);
        b.put(25, (byte) (a.guest ? 1 : 0));
        // the 2-byte sex text fills its field (no terminator); the app reads the second gender entry as 1
        b.position(26);
        b.put((a.sex == 1 ? "男" : "女").getBytes(Charset.forName("GBK")));
        b.putShort(28, (short) a.level);
        b.putShort(30, (short) (a.anchor && state.rooms.containsKey(a.idx) || seats(r).managers.containsKey(a.idx) ? 50 : 0));
        b.putInt(32, (int) a.cash);
        // every user here is on a phone (clientType 2), so private lines take the phone chat path
        b.putShort(84, (short) 2);
        put(b, 88, 256, a.photo, StandardCharsets.UTF_8);
        b.putInt(344, a.idx);
        b.putInt(356, a.level);
        b.putInt(360, a.anchor ? a.level : 0);
        // the entrance effect (nEnterID): the car the user rides in
        b.putInt(392, a.car);
        return b.array();
    }

    /**
     * Room chat from the phone (type 0 public, 1 private, 2 barrage): a PhoneChatInfo record (message 629) to the room
     * or, for a private line, to the two sides. The full-profile private message (type 4, sendMessage: the user card's
     * private letter) goes to the two sides as the phone's private line (629, type 1), the way the room shows one.
     */
    private void chat(Session s, int type, String text, int toIdx) {
        if (s.room == null && type == 4 && !text.isEmpty() && state.accounts.containsKey(toIdx)) {
            // a private letter outside the rooms: both sides get it as a chat notice
            notice(s, state.accounts.get(toIdx), 1, text);
            return;
        }
        if (s.room == null || text.isEmpty()) {
            return;
        }
        if (type != 2 && !s.room.voice && seats(s.room).blocked.contains(s.user.idx)) {
            // a muted user's line comes back to the user alone, refused (result 1) with its tip; a barrage still goes
            ByteBuffer line = ByteBuffer.wrap(phoneChat(type == 4 ? 1 : type, s.user.idx, toIdx, text)).order(ByteOrder.LITTLE_ENDIAN);
            line.putInt(524, 1);
            put(line, 528, 30, "You are muted in this room", GB);
            s.send("onDefaultMessage", 629, line.array(), line.capacity());
            return;
        }
        if (type == 2) {
            // a room barrage costs BARRAGE_PRICE; short of coins, the sender's own line comes back to the sender alone, refused (result -2)
            if (s.user.cash < BARRAGE_PRICE) {
                ByteBuffer line = ByteBuffer.wrap(phoneChat(type, s.user.idx, toIdx, text)).order(ByteOrder.LITTLE_ENDIAN);
                s.send("onDefaultMessage", 629, line.putInt(524, -2).array(), line.capacity());
                return;
            }
            s.user.cash -= BARRAGE_PRICE;
            s.cash();
        }
        StubServer.Account to = state.accounts.get(toIdx);
        step(s.user, 2, 1);
        boolean privately = type == 1 || type == 4;
        for (Session o : s.room.sessions) {
            if (privately && o != s && o.user.idx != toIdx) {
                continue;
            }
            byte[] line = phoneChat(privately ? 1 : type, s.user.idx, to == null ? 0 : to.idx, text);
            o.send("onDefaultMessage", 629, line, line.length);
        }
    }

    /** A PhoneChatInfo record: type, from, to, the text in UTF-8 (512 bytes), result 0, a 30-byte tip, platform. */
    private static byte[] phoneChat(int type, int fromIdx, int toIdx, String text) {
        ByteBuffer b = le(562);
        b.putInt(0, type);
        b.putInt(4, fromIdx);
        b.putInt(8, toIdx);
        put(b, 12, 512, text, StandardCharsets.UTF_8);
        return b.array();
    }

    /** A horn or delivery refused for want of coins: a broadcast of type 3, which the app shows as cash not enough. */
    private static void shortOfCoins(Session s) {
        s.send("onShowBroadcastContent", le(28).put(0, (byte) 3).array(), new byte[0]);
    }

    /** A text as an XML attribute's value. */
    private static String attr(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** Horn barrage: costs HORN_PRICE; the sender's log fields go to every logged-in user as attributes of a Log, with its level and head added. */
    private void horn(Session s, byte[] xml) {
        ByteBuffer h = le(28);
        if (s.user.cash < HORN_PRICE) {
            shortOfCoins(s);
            return;
        }
        s.user.cash -= HORN_PRICE;
        s.cash();
        // the client's fields (child elements of <Log>) as the attributes onTextTalkEx reads
        StringBuilder log = new StringBuilder("<Log GL=\"" + s.user.gradeLevel + "\" Hd=\"" + attr(s.user.photo) + "\"");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<(?!Log>)(\\w+)>(.*?)</\\1>", java.util.regex.Pattern.DOTALL).matcher(new String(xml, GB));
        while (m.find()) {
            log.append(' ').append(m.group(1)).append("=\"").append(attr(m.group(2))).append('"');
        }
        log.append("/>");
        h.put(0, (byte) 1);
        for (Session o : sessions) {
            if (o.user != null) {
                o.send("onShowBroadcastContent", h.array(), log.toString().getBytes(GB));
            }
        }
    }

    /**
     * The voice room's own barrage, at the price its input's hint shows: 0 a room barrage to the sender's voice room (60034:
     * the sender, type 0, the text), 1 a horn and 2 a delivery of the room, as a live room's; short of coins, refused (310007, 2),
     * which the voice room answers, nothing taken.
     */
    private void voiceBarrage(Session s, int kind, String text) {
        if (s.room == null || !s.room.voice || kind < 0 || kind > 2 || text.isEmpty()) {
            return;
        }
        if (s.user.cash < new int[]{BARRAGE_PRICE, HORN_PRICE, TRANSFER_PRICE}[kind]) {
            refuse(s, 2, "余额不足");
        } else if (kind == 1) {
            // the horn's fields as the live room's chat switch sends them
            horn(s, ("<Log><Fr>" + java.util.Base64.getEncoder().encodeToString(s.user.nick.getBytes(GB)) + "</Fr><Tx>" + text
                    + "</Tx><CF>" + s.user.idx + "</CF><Ml>" + s.user.level + "</Ml></Log>").getBytes(GB));
        } else if (kind == 2) {
            transfer(s, 0, text, 0, s.user.level);
        } else {
            s.user.cash -= BARRAGE_PRICE;
            s.cash();
            byte[] t = text.getBytes(StandardCharsets.UTF_8);
            byte[] b = le(8 + t.length).putInt(s.user.idx).putInt(0).put(t).array();
            for (Session o : s.room.sessions) {
                o.send("onDefaultMessage", 60034, b, b.length);
            }
        }
    }

    /**
     * Delivery barrage: costs TRANSFER_PRICE, refused as a horn is; the room-jump barrage (268538984) for the sender's room
     * goes to every logged-in user, msgtype 10 to one in a room of the other kind (a live room's for a voice room's user and
     * the other way round), which RoomActivity and VoiceActivity open as such, else 3 (outside the rooms nothing reads it).
     */
    private void transfer(Session s, int videoType, String text, int anchorIdx, int level) {
        if (s.room == null) {
            return;
        }
        if (s.user.cash < TRANSFER_PRICE) {
            shortOfCoins(s);
            return;
        }
        s.user.cash -= TRANSFER_PRICE;
        s.cash();
        JsonObject b = new JsonObject();
        b.addProperty("idx", s.user.idx);
        b.addProperty("name", s.user.nick);
        b.addProperty("message", text);
        b.addProperty("anchoridx", anchorIdx != 0 ? anchorIdx : s.room.anchorIdx);
        b.addProperty("videotype", videoType);
        b.addProperty("level", level);
        b.addProperty("roomid", s.room.roomId);
        b.addProperty("headid", 0);
        b.addProperty("bulletid", 0);
        b.addProperty("serverid", 1);
        b.addProperty("frompic", s.user.photo);
        for (Session o : sessions) {
            if (o.user != null) {
                b.addProperty("msgtype", o.room != null && o.room.voice != s.room.voice ? 10 : 3);
                byte[] json = b.toString().getBytes(StandardCharsets.UTF_8);
                o.send("onDefaultMessage", 268538984, json, json.length);
            }
        }
    }

    /**
     * A gift: its price times count comes off the sender's balance and goes to the receiver; refused when short, from a
     * live room's gift panel (liveRoom) as the system message of code 2 with its tip. In a live room the room then hears
     * the receiver's new coins (268538995), the figure the mic record gives at entry.
     */
    private void gift(Session s, int giftId, int toIdx, int count, boolean liveRoom) {
        StubServer.Gift g = state.gifts.get(giftId);
        StubServer.Account to = state.accounts.get(toIdx);
        if (g == null || to == null || count <= 0) {
            refuse(s, 1, "礼物不存在");
            return;
        }
        long cost = (long) g.price * count;
        if (s.user.cash < cost) {
            if (liveRoom) {
                s.send("onReceiveSystemMsg", 2, "余额不足");
            } else {
                refuse(s, 2, "余额不足");
            }
            return;
        }
        s.user.cash -= cost;
        if (to != s.user) {
            // the exchange's gifts (ExChangeDialogFragment) go to the user: the coins are spent, no one earns them
            to.cash += cost;
            to.fans.merge(s.user.idx, cost, Long::sum);
        }
        step(s.user, 3, count);
        s.cash();
        ByteBuffer b = le(644);
        b.putInt(0, giftId);
        b.putInt(8, s.user.idx);
        b.putInt(12, to.idx);
        put(b, 16, 50, s.user.nick, StandardCharsets.UTF_8);
        put(b, 66, 50, to.nick, StandardCharsets.UTF_8);
        put(b, 116, 256, s.user.photo, StandardCharsets.UTF_8);
        put(b, 372, 256, to.photo, StandardCharsets.UTF_8);
        b.putInt(628, s.user.level);
        b.putInt(632, s.user.gradeLevel);
        Set<Session> audience = s.room != null ? s.room.sessions : Set.of(s);
        for (int n = 0; n < Math.min(count, 99); n++) {
            for (Session o : audience) {
                o.send("onDefaultMessage", 8961, b.array(), b.capacity());
            }
        }
        if (liveRoom && to != s.user) {
            byte[] coins = le(12).putInt(0, to.idx).putLong(4, to.cash).array();
            for (Session o : s.room.sessions) {
                o.send("onDefaultMessage", 268538995, coins, coins.length);
            }
        }
    }

    /** A refused chat or gift: the result code (2 = balance short) and the tip text. */
    private static void refuse(Session s, int code, String tip) {
        byte[] t = tip.getBytes(StandardCharsets.UTF_8);
        byte[] r = le(4 + t.length).putInt(code).put(t).array();
        s.send("onDefaultMessage", 310007, r, r.length);
    }

    /** The user's black list in private letters (310053: type, user, the other): type 2 takes the other off, others put it on. */
    private void black(Session s, ByteBuffer b) {
        Set<Integer> blacks = state.userRoutes.blacks.computeIfAbsent(s.user.idx, k -> ConcurrentHashMap.newKeySet());
        if (b.getInt(0) == 2) {
            blacks.remove(b.getInt(8));
        } else if (state.accounts.containsKey(b.getInt(8))) {
            blacks.add(b.getInt(8));
        }
    }

    /** A follow: both sides get a chat notice (ContentType 5). */
    private void follow(Session s, int toIdx) {
        StubServer.Account to = state.accounts.get(toIdx);
        if (to == null || to == s.user) {
            return;
        }
        s.user.follows.add(toIdx);
        notice(s, to, 5, null);
        // the followed user's new fan (Type 9, FanFocusMessage's keys)
        JsonObject n = new JsonObject();
        n.addProperty("Type", 9);
        n.addProperty("userIdx", s.user.idx);
        n.addProperty("nickname", s.user.nick);
        n.addProperty("headImg", s.user.photo);
        n.addProperty("level", s.user.level);
        n.addProperty("sex", String.valueOf(s.user.sex));
        n.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        tell(to, n);
    }

    /** Customer service's answer to a suggestion (Type 6, ReplyMessage's keys), from the HTTP route. */
    void replyToSuggestion(StubServer.Account a, String suggestion) {
        JsonObject n = new JsonObject();
        n.addProperty("Type", 6);
        n.addProperty("content", "Thank you, we have received: " + suggestion);
        n.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        synchronized (state) {
            tell(a, n);
        }
    }

    /** The user's balance changed outside the room server (a guard bought on the guard page): the user's sessions hear it (310013). */
    void cashChanged(StubServer.Account a) {
        synchronized (state) {
            online(a).forEach(Session::cash);
        }
    }

    /** The notices kept for users who were offline, given at their next login. */
    private final java.util.Map<Integer, List<String>> waiting = new ConcurrentHashMap<>();

    /** A notice (onReceiveChat) to the user's sessions, or kept for the user's next login. */
    private void tell(StubServer.Account to, JsonObject n) {
        boolean online = false;
        for (Session o : sessions) {
            if (o.user == to) {
                o.send("onReceiveChat", n.toString());
                online = true;
            }
        }
        if (!online) {
            waiting.computeIfAbsent(to.idx, k -> new ArrayList<>()).add(n.toString());
        }
    }

    /** A chat notice (Type 3) to both sides when online: a private letter (ContentType 1, its text) or a follow (5). */
    private void notice(Session s, StubServer.Account to, int contentType, String content) {
        JsonObject n = new JsonObject();
        // keys as ChatDetailInfo reads them
        n.addProperty("Type", 3);
        n.addProperty("ContentType", contentType);
        n.addProperty("Content", content);
        n.addProperty("fromIdx", s.user.idx);
        n.addProperty("fromNickname", s.user.nick);
        n.addProperty("fromPhoto", s.user.photo);
        n.addProperty("fromLevel", s.user.level);
        n.addProperty("toIdx", to.idx);
        n.addProperty("toNickname", to.nick);
        n.addProperty("toPhoto", to.photo);
        n.addProperty("toLevel", to.level);
        n.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        for (Session o : sessions) {
            if (o.user == s.user || o.user == to) {
                o.send("onReceiveChat", n.toString());
            }
        }
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Text into a fixed-width, zero-padded field. */
    private static void put(ByteBuffer b, int at, int width, String text, Charset cs) {
        byte[] t = text == null ? new byte[0] : text.getBytes(cs);
        for (int n = 0; n < Math.min(width - 1, t.length); n++) {
            b.put(at + n, t[n]);
        }
    }

    /** The daily task list (130010, ReceiveTask's JSON; state 0 running, 1 done, 2 rewarded), after the login's requestTaskList. */
    private void taskList(Session s) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (StubServer.Task t : state.tasks.values()) {
            int[] p = s.user.task(t.id);
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("nTaskId", t.id);
            o.addProperty("nSort", t.id);
            o.addProperty("nBigType", 2);
            o.addProperty("nSmallType", 100 + t.id);
            o.addProperty("szName", t.name);
            o.addProperty("nSteps", t.goal);
            o.addProperty("nCurrentStep", p[0]);
            o.addProperty("nEventCount", t.goal);
            o.addProperty("nCurrentEventCount", p[0]);
            o.addProperty("nState", p[1]);
            o.addProperty("nRewardType", 0);
            o.addProperty("nRewardNumMin", t.reward);
            o.addProperty("nRewardNumMax", String.valueOf(t.reward));
            list.add(o);
        }
        com.google.gson.JsonObject reply = new com.google.gson.JsonObject();
        reply.addProperty("code", 1);
        reply.add("taskInfo", list);
        byte[] b = reply.toString().getBytes(StandardCharsets.UTF_8);
        s.send("onDefaultMessage", 130010, b, b.length);
    }

    /**
     * The review of an account's deletion, done at once: its sessions are told (310014) and the account is gone, its rooms
     * (live and voice) with it; whoever is in one leaves it, told in a live room that the room is closed (onEnterRoomFailed 9).
     */
    void accountDeleted(StubServer.Account a) {
        byte[] notice = ("{\"isSuc\":1,\"tip\":\"" + a.nick + "'s account is deleted\"}").getBytes(StandardCharsets.UTF_8);
        for (Session o : sessions) {
            if (o.user == a) {
                o.send("onDefaultMessage", 310014, notice, notice.length);
            }
        }
        synchronized (state) {
            for (StubServer.Room r : new ArrayList<>(state.rooms.values())) {
                if (r.anchorIdx == a.idx) {
                    for (Session o : new ArrayList<>(r.sessions)) {
                        if (!r.voice) {
                            o.send("onEnterRoomFailed", 9);
                        }
                        leave(o);
                    }
                    state.rooms.remove(r.roomId);
                }
            }
        }
        state.accounts.remove(a.idx);
    }

    /** A 1v1 call's price in coins per minute. */
    static final int CALL_PRICE = 10;

    /** A 1v1 call: caller, callee, the minutes the caller's coins buy, answered, when the toll started (0: not yet). */
    static final class Call {
        StubServer.Account from;
        StubServer.Account to;
        int minutes;
        boolean answered;
        long tollStart;
    }

    /** The calls going on, under both sides' idx. */
    private final java.util.Map<Integer, Call> calls = new ConcurrentHashMap<>();

    /**
     * The 1v1 calls. callPhone(callee, ...): the request (310020) to the callee and back to the caller, refused when the
     * callee is not online or busy, short of coins when a minute can't be paid. answerPhone(caller): answered (310021) to
     * both. refusedPhone / hangUpPhone(the other): refused (310022) / hung up (310023) to both; a hang-up after startToll
     * charges the minutes begun (at most the minutes bought), which go to the callee.
     */
    private void call(Session s, String m, int otherIdx) {
        if (s.user == null) {
            s.send("onDefaultMessage", 106, new byte[0], 0);
            return;
        }
        if (m.equals("callPhone")) {
            StubServer.Account to = state.accounts.get(otherIdx);
            Call c = new Call();
            c.from = s.user;
            c.to = to;
            if (s.user.cash < CALL_PRICE) {
                refuse(s, 2, "余额不足");
                return;
            }
            if (to == null || to == s.user || online(to).isEmpty() || calls.containsKey(to.idx) || calls.containsKey(s.user.idx)) {
                answer(c, 310022, to == null ? 0 : to.idx, 0, 0);
                return;
            }
            c.minutes = (int) (s.user.cash / CALL_PRICE);
            calls.put(s.user.idx, c);
            calls.put(to.idx, c);
            to.callsAsked++;
            ByteBuffer b = le(916);
            b.putInt(0, s.user.idx);
            put(b, 4, 64, s.user.nick, StandardCharsets.UTF_8);
            put(b, 68, 256, s.user.photo, StandardCharsets.UTF_8);
            b.putInt(324, to.idx);
            put(b, 328, 64, to.nick, StandardCharsets.UTF_8);
            put(b, 392, 256, to.photo, StandardCharsets.UTF_8);
            put(b, 648, 256, to.photo, StandardCharsets.UTF_8);
            b.putInt(908, c.minutes);
            for (Session o : online(s.user, to)) {
                o.send("onDefaultMessage", 310020, b.array(), b.capacity());
            }
            return;
        }
        Call c = calls.get(s.user.idx);
        if (c == null || (c.from.idx != otherIdx && c.to.idx != otherIdx)) {
            return;
        }
        switch (m) {
            case "answerPhone":
                if (c.to == s.user && !c.answered) {
                    c.answered = true;
                    c.to.callsAnswered++;
                    answer(c, 310021, s.user.idx, c.minutes, 0);
                }
                break;
            case "startToll":
                if (c.from == s.user && c.answered && c.tollStart == 0) {
                    c.tollStart = System.currentTimeMillis();
                }
                break;
            default: {
                calls.remove(c.from.idx);
                calls.remove(c.to.idx);
                int minutes = 0;
                if (c.tollStart != 0) {
                    minutes = (int) Math.min(c.minutes, (System.currentTimeMillis() - c.tollStart) / 60000 + 1);
                    c.from.cash -= (long) minutes * CALL_PRICE;
                    c.to.cash += (long) minutes * CALL_PRICE;
                    for (Session o : online(c.from)) {
                        o.cash();
                    }
                }
                answer(c, m.equals("hangUpPhone") ? 310023 : 310022, s.user.idx, minutes, minutes * CALL_PRICE);
                break;
            }
        }
    }

    /**
     * A PhoneResponse record (36 bytes) to both sides of a call: who acted, the other, status 1, minutes, the coins the
     * callee earned (nCash, the anchor's charm) and the coins the caller spent (nCount): the same coins.
     */
    private void answer(Call c, int code, int actorIdx, int minutes, int coins) {
        ByteBuffer b = le(36);
        b.putInt(0, actorIdx);
        b.putInt(4, actorIdx == c.from.idx && c.to != null ? c.to.idx : c.from.idx);
        b.putInt(8, 1);
        b.putInt(12, minutes);
        b.putInt(16, coins);
        b.putInt(20, coins);
        for (Session o : online(c.from, c.to)) {
            o.send("onDefaultMessage", code, b.array(), b.capacity());
        }
    }

    /** The sessions logged in as any of the users. */
    private List<Session> online(StubServer.Account... users) {
        List<Session> list = new ArrayList<>();
        for (Session o : sessions) {
            for (StubServer.Account u : users) {
                if (u != null && o.user == u) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    /** A red packet: its coins are shared out evenly among the users in its room when it was launched. */
    private static final class Packet {
        int index;
        StubServer.Room room;
        int left;
        int shares;
        final java.util.Map<Integer, Integer> takers = new java.util.LinkedHashMap<>();
    }

    private final java.util.Map<Integer, Packet> packets = new ConcurrentHashMap<>();

    /** A red packet of amount coins: taken from the sender (refused when short), announced to the room (SendRedPacket). */
    private void launchPacket(Session s, int amount) {
        if (s.room == null || amount <= 0) {
            return;
        }
        if (s.user.cash < amount) {
            refuse(s, 2, "余额不足");
            return;
        }
        s.user.cash -= amount;
        s.cash();
        Packet p = new Packet();
        p.index = packets.size() + 1;
        p.room = s.room;
        p.left = amount;
        p.shares = s.room.sessions.size();
        packets.put(p.index, p);
        byte[] b = le(12).putInt(0, s.user.idx).putInt(4, amount).putInt(8, p.index).array();
        for (Session o : s.room.sessions) {
            o.send("onDefaultMessage", 268539416, b, b.length);
        }
    }

    /**
     * Opening a red packet: a first open takes an even share of what is left (the last share, the rest) onto the
     * opener's balance; the answer is the opener's share and every take so far (RedPacketResult, UserRedPacketCash).
     */
    private void openPacket(Session s, int index) {
        Packet p = packets.get(index);
        if (p == null || s.room != p.room) {
            return;
        }
        Integer got = p.takers.get(s.user.idx);
        if (got == null) {
            got = p.takers.size() + 1 >= p.shares ? p.left : p.left / (p.shares - p.takers.size());
            p.left -= got;
            p.takers.put(s.user.idx, got);
            s.user.cash += got;
            s.cash();
        }
        ByteBuffer ranks = le(76 * p.takers.size());
        int at = 0;
        for (java.util.Map.Entry<Integer, Integer> t : p.takers.entrySet()) {
            ranks.putInt(at, t.getKey());
            put(ranks, at + 4, 64, state.accounts.get(t.getKey()).nick, GB);
            ranks.putInt(at + 68, t.getValue());
            at += 76;
        }
        s.send("onRedPacketResult", le(12).putInt(0, index).putInt(4, got).putInt(8, p.takers.size()).array(),
                ranks.array(), ranks.capacity());
    }

    /** Each voice room's seat queue, in the order asked. */
    private final java.util.Map<StubServer.Room, List<StubServer.Account>> queues = new ConcurrentHashMap<>();

    /** Asking for a seat (seat 0: any): the user joins the room's queue once; the room gets the user's record (60025). */
    private void queue(Session s, int idx, int seat) {
        if (s.room == null || !s.room.voice || idx != s.user.idx || seat != 0) {
            return;
        }
        List<StubServer.Account> q = queues.computeIfAbsent(s.room, r -> new ArrayList<>());
        if (q.contains(s.user)) {
            return;
        }
        q.add(s.user);
        byte[] b = voiceUser(s.user, s.room);
        for (Session o : s.room.sessions) {
            o.send("onDefaultMessage", 60025, b, b.length);
        }
    }

    /** Leaving the seat queue: the room gets the user's idx (60024). */
    private void unqueue(Session s) {
        List<StubServer.Account> q = s.room == null ? null : queues.get(s.room);
        if (q == null || !q.remove(s.user)) {
            return;
        }
        byte[] b = le(4).putInt(0, s.user.idx).array();
        for (Session o : s.room.sessions) {
            o.send("onDefaultMessage", 60024, b, b.length);
        }
    }

    /**
     * A voice room's 352-byte user record: idx, seat, level, grade level, sex, flags (4 = the room's manager, 8 = guest),
     * nick, photo, role (led: 100 the room's owner, 60 a deputy, 50 a manager) and entry effect (nEnterID: the car the
     * user rides in).
     */
    private byte[] voiceUser(StubServer.Account a, StubServer.Room r) {
        ByteBuffer b = le(VOICE_USER);
        boolean owner = r.anchorIdx == a.idx;
        Integer post = seats(r).managers.get(a.idx);
        b.putInt(0, a.idx);
        b.putInt(8, a.level);
        b.putInt(12, a.gradeLevel);
        b.putInt(16, a.sex);
        b.putInt(20, (a.guest ? 8 : 0) | (owner || post != null ? 4 : 0));
        put(b, 24, 64, a.nick, StandardCharsets.UTF_8);
        put(b, 88, 256, a.photo, StandardCharsets.UTF_8);
        b.putInt(344, owner ? 100 : post != null ? post : 0);
        b.putInt(348, a.car);
        return b.array();
    }

    static final int VOICE_USER = 352;
    /** The seats of a voice room, numbered from 1. */
    static final int SEATS = 9;

    /**
     * A voice room's seats: who sits on each, locked, mic closed; the users whose chat is blocked; its managers (idx →
     * post) and the posts offered (idx → the inviter's idx, the post); the coins each user got in gifts in the room; a
     * live room's invitations to go live (idx → the inviter's idx).
     */
    private static final class Seats {
        final StubServer.Account[] users = new StubServer.Account[SEATS + 1];
        final boolean[] locked = new boolean[SEATS + 1];
        final boolean[] closed = new boolean[SEATS + 1];
        final Set<Integer> blocked = ConcurrentHashMap.newKeySet();
        final java.util.Map<Integer, Integer> managers = new ConcurrentHashMap<>();
        final java.util.Map<Integer, int[]> invites = new ConcurrentHashMap<>();
        final java.util.Map<Integer, Long> giftCash = new ConcurrentHashMap<>();
        final java.util.Map<Integer, Integer> liveInvites = new ConcurrentHashMap<>();
    }

    private final java.util.Map<StubServer.Room, Seats> seats = new ConcurrentHashMap<>();

    private Seats seats(StubServer.Room r) {
        return seats.computeIfAbsent(r, k -> new Seats());
    }

    /** The seat list (60049): a user record a seat, its number, 1 locked, 2 mic closed, 16 taken. */
    private byte[] seatList(StubServer.Room r) {
        Seats seats = seats(r);
        ByteBuffer all = le(VOICE_USER * SEATS);
        for (int n = 1; n <= SEATS; n++) {
            int at = (n - 1) * VOICE_USER;
            StubServer.Account a = seats.users[n];
            if (a != null) {
                all.position(at);
                all.put(voiceUser(a, r));
            }
            all.putInt(at + 4, n);
            all.putInt(at + 20, all.getInt(at + 20) | (seats.locked[n] ? 1 : 0) | (seats.closed[n] ? 2 : 0) | (a != null ? 16 : 0));
        }
        return all.array();
    }

    private void seatsChanged(StubServer.Room r) {
        byte[] b = seatList(r);
        for (Session o : r.sessions) {
            o.send("onDefaultMessage", 60049, b, b.length);
        }
    }

    /** The game a voice room runs: its id and the seated user who started it (none: absent). */
    private final java.util.Map<StubServer.Room, int[]> games = new ConcurrentHashMap<>();

    /**
     * A voice game (VoiceGameListDF 60100: the game's id, the user's idx): a seated user starts a game of the list when
     * the room runs none, and the room hears of it (60100, VoiceGameInfo: the starter's idx, the game's id); while one
     * runs the asker is told of that one. Its starter ends it (VoiceGameDF 60101: the user's idx); the room hears 60101.
     */
    private void voiceGame(Session s, int cmd, byte[] args) {
        StubServer.Room r = s.room;
        if (s.user == null || r == null || !r.voice) {
            return;
        }
        int[] running = games.get(r);
        if (cmd == 60101) {
            if (running != null && running[1] == s.user.idx) {
                games.remove(r);
                byte[] b = le(8).putInt(running[1]).putInt(running[0]).array();
                r.sessions.forEach(o -> o.send("onDefaultMessage", 60101, b, b.length));
            }
            return;
        }
        int id = le(args.length).put(args).getInt(0);
        if (running != null) {
            s.send("onDefaultMessage", 60100, le(8).putInt(running[1]).putInt(running[0]).array(), 8);
        } else if (state.voiceRoutes.games.containsKey(id) && java.util.Arrays.asList(seats(r).users).contains(s.user)) {
            games.put(r, new int[]{id, s.user.idx});
            byte[] b = le(8).putInt(s.user.idx).putInt(id).array();
            r.sessions.forEach(o -> o.send("onDefaultMessage", 60100, b, b.length));
        }
    }

    /** A refused voice-room request (60019): a code and the tip shown. */
    private static void voiceError(Session s, int code, String tip) {
        byte[] t = tip.getBytes(StandardCharsets.UTF_8);
        byte[] b = le(4 + t.length).putInt(code).put(t).array();
        s.send("onDefaultMessage", 60019, b, b.length);
    }

    /**
     * Into a voice room: let in (60004 1), the room's name, topic, photo and notice (60006), its owner (60068), its users (60057) and seats
     * (60049) to the one entering, its record to the others (60011).
     */
    private void enterVoice(Session s, StubServer.Room r) {
        leave(s);
        s.room = r;
        r.sessions.add(s);
        s.send("onDefaultMessage", 60004, le(4).putInt(1).array(), 4);
        byte[] info = roomInfo(r);
        s.send("onDefaultMessage", 60006, info, info.length);
        // the room's owner (VoiceRoomTypeInfo: master, personal room, small circle, channel): an anchor's room is its
        // small circle, which shows the owner's guards and leads to the guard page
        byte[] type = le(10).putInt(r.anchorIdx).put((byte) 0).put((byte) (state.accounts.get(r.anchorIdx).anchor ? 1 : 0)).putInt(0).array();
        s.send("onDefaultMessage", 60068, type, type.length);
        ByteBuffer users = le(VOICE_USER * r.sessions.size());
        byte[] mine = voiceUser(s.user, r);
        for (Session o : r.sessions) {
            users.put(voiceUser(o.user, r));
            if (o != s) {
                o.send("onDefaultMessage", 60011, mine, mine.length);
            }
        }
        s.send("onDefaultMessage", 60057, users.array(), users.capacity());
        byte[] seatList = seatList(r);
        s.send("onDefaultMessage", 60049, seatList, seatList.length);
    }

    /** A voice room's name, topic, photo and notice (60006). */
    private byte[] roomInfo(StubServer.Room r) {
        byte[] notice = r.notice.getBytes(StandardCharsets.UTF_8);
        ByteBuffer info = le(388 + notice.length);
        put(info, 0, 64, r.name, StandardCharsets.UTF_8);
        put(info, 64, 64, r.topic, StandardCharsets.UTF_8);
        put(info, 128, 256, state.accounts.get(r.anchorIdx).photo, StandardCharsets.UTF_8);
        put(info, 388, notice.length + 1, r.notice, StandardCharsets.UTF_8);
        return info.array();
    }

    /** The owner or a manager sets the voice room's topic and notice: the room gets its info again (60006). */
    private void announce(Session s, String topic, String notice) {
        if (s.room == null || !s.room.voice || !manager(s)) {
            return;
        }
        s.room.topic = topic;
        s.room.notice = notice;
        byte[] info = roomInfo(s.room);
        for (Session o : s.room.sessions) {
            o.send("onDefaultMessage", 60006, info, info.length);
        }
    }

    /**
     * The owner or a manager lets users go up on a free seat without asking (on) or through the queue (off): the room
     * hears of it (60053: 1 for on).
     */
    private void autoUp(Session s, boolean on) {
        if (s.room == null || !s.room.voice || !manager(s)) {
            return;
        }
        s.room.autoUp = on;
        byte[] b = le(4).putInt(0, on ? 1 : 0).array();
        for (Session o : s.room.sessions) {
            o.send("onDefaultMessage", 60053, b, b.length);
        }
    }

    /** Whether the user is the voice room's owner (who manages it). */
    private static boolean owner(Session s) {
        return s.room != null && s.room.anchorIdx == s.user.idx;
    }

    /**
     * A seat asked for (up) or left (down): a user goes up on a free, unlocked seat (off any other seat and the queue);
     * a seated user, or the owner for a seated user, takes the user down. The owner puts another user (from the queue,
     * or a listener invited) up on seat 0: the first free guest seat (seat 1 is the host's). The room gets the seats (60049).
     */
    private void seat(Session s, int idx, int n, boolean up) {
        if (s.room == null || !s.room.voice || n < 0 || n > SEATS || (idx != s.user.idx && !owner(s))) {
            return;
        }
        Seats seats = seats(s.room);
        for (int m = 2; n == 0 && m <= SEATS; m++) {
            n = seats.users[m] == null && !seats.locked[m] ? m : 0;
        }
        if (n == 0) {
            voiceError(s, 1, "麦位不可用");
            return;
        }
        StubServer.Account a = state.accounts.get(idx);
        if (a == null || s.room.sessions.stream().noneMatch(o -> o.user == a)) {
            return;
        }
        if (seats.users[n] == a && !up) {
            seats.users[n] = null;
        } else if (up && seats.users[n] == null && !seats.locked[n]) {
            for (int m = 1; m <= SEATS; m++) {
                if (seats.users[m] == a) {
                    seats.users[m] = null;
                }
            }
            seats.users[n] = a;
            for (Session o : s.room.sessions) {
                if (o.user == a) {
                    unqueue(o);
                }
            }
        } else {
            voiceError(s, 1, up ? "麦位不可用" : "");
            return;
        }
        seatsChanged(s.room);
    }

    /** The owner locks/opens a seat (60021) or closes/opens its mic (60026): seat number, 1 for on. */
    private void seatFlag(Session s, int n, boolean on, boolean lock) {
        if (!owner(s) || n < 1 || n > SEATS) {
            return;
        }
        Seats seats = seats(s.room);
        (lock ? seats.locked : seats.closed)[n] = on;
        if (lock && on) {
            seats.users[n] = null;
        }
        byte[] b = le(8).putInt(0, n).putInt(4, on ? 1 : 0).array();
        for (Session o : s.room.sessions) {
            o.send("onDefaultMessage", lock ? 60021 : 60026, b, b.length);
        }
    }

    /** The owner blocks a user's chat in the room: later lines of the user are refused; the room is told (60009). */
    private void blockChat(Session s, int idx) {
        StubServer.Account a = state.accounts.get(idx);
        if (!owner(s) || a == null || !seats(s.room).blocked.add(idx)) {
            return;
        }
        byte[] b = (a.nick + " 被禁言").getBytes(StandardCharsets.UTF_8);
        for (Session o : s.room.sessions) {
            o.send("onDefaultMessage", 60009, b, b.length);
        }
    }

    /** Whether the user is the voice room's owner or one of its managers. */
    private boolean manager(Session s) {
        return owner(s) || s.room != null && seats(s.room).managers.containsKey(s.user.idx);
    }

    /**
     * The owner or a manager puts a user (not the owner) out of the room. A voice room is told (60009), the user
     * leaves it (60008 to the others); in a live room the user hears it was put out (onEnterRoomFailed 11) and the
     * others see the user leave (onUserLeaveRoom, the idx as text).
     */
    private void kick(Session s, int idx) {
        if (s.room == null || !manager(s) || idx == s.room.anchorIdx) {
            return;
        }
        StubServer.Room r = s.room;
        for (Session o : new ArrayList<>(r.sessions)) {
            if (o.user.idx == idx && !r.voice) {
                o.send("onEnterRoomFailed", 11);
                leave(o);
            } else if (o.user.idx == idx) {
                byte[] b = (o.user.nick + " was put out of the room").getBytes(StandardCharsets.UTF_8);
                r.sessions.forEach(x -> x.send("onDefaultMessage", 60009, b, b.length));
                leave(o);
            }
        }
    }

    /**
     * The owner or a manager of a live room mutes a user in it (on) or lets the user speak again: the room is told
     * (onForbiddenTalk: 1 muted or 0, the result, the operator's idx, the user's; result 1 done, or 0 to the operator
     * alone when refused). A muted user's later lines are refused (chat).
     */
    private void mute(Session s, int idx, boolean on) {
        if (s.room == null || s.room.voice) {
            return;
        }
        if (!manager(s) || idx == s.room.anchorIdx || s.room.sessions.stream().noneMatch(o -> o.user.idx == idx)) {
            s.send("onForbiddenTalk", on ? 1 : 0, 0, s.user.idx, idx);
            return;
        }
        if (on) {
            seats(s.room).blocked.add(idx);
        } else {
            seats(s.room).blocked.remove(idx);
        }
        s.room.sessions.forEach(o -> o.send("onForbiddenTalk", on ? 1 : 0, 1, s.user.idx, idx));
    }

    /**
     * The owner or a manager of a live room invites a user in it to go live: the user is asked (268538998: the inviter's
     * idx, the user's) and the inviter told it went out; a user not in the room (or its anchor) fails. The inviter
     * hears it failed when the user says no.
     */
    private void inviteLive(Session s, int idx) {
        if (s.room == null || s.room.voice) {
            return;
        }
        Session to = !manager(s) || idx == s.room.anchorIdx ? null
                : s.room.sessions.stream().filter(o -> o.user.idx == idx).findFirst().orElse(null);
        if (to != null) {
            seats(s.room).liveInvites.put(idx, s.user.idx);
            to.send("onDefaultMessage", 268538998, le(8).putInt(0, s.user.idx).putInt(4, idx).array(), 8);
        }
        inviteResult(s.room, s.user.idx, to != null ? 0 : 1);
    }

    /** An invitation's result (268538999, the result at 108: 0 sent, 1 failed) to the inviter in the room. */
    private void inviteResult(StubServer.Room r, int inviterIdx, int result) {
        byte[] b = le(112).putInt(108, result).array();
        r.sessions.stream().filter(o -> o.user.idx == inviterIdx).forEach(o -> o.send("onDefaultMessage", 268538999, b, b.length));
    }

    /**
     * The owner or a manager offers a user in the room a post (50 manager, 60 deputy): the user is asked (60022; in a
     * live room onReceiveAddAdmin: 0, the inviter).
     */
    private void inviteAdmin(Session s, int idx, int post) {
        if (s.room == null || !manager(s) || (post != 50 && post != 60)) {
            return;
        }
        byte[] b = le(12).putInt(0, s.user.idx).putInt(4, idx).putInt(8, post).array();
        for (Session o : s.room.sessions) {
            if (o.user.idx == idx) {
                seats(s.room).invites.put(idx, new int[]{s.user.idx, post});
                if (s.room.voice) {
                    o.send("onDefaultMessage", 60022, b, b.length);
                } else {
                    o.send("onReceiveAddAdmin", 0, s.user.idx);
                }
            }
        }
    }

    /**
     * The answer to an offered post: taken, the user holds it; the room hears the answer (60023, post 0: refused). In a
     * live room the inviter, and a new manager, each get the result with their own idx (onAddAdminResult: 0 taken, 1 refused).
     */
    private void adminAnswer(Session s, int inviterIdx, int post, boolean agree) {
        int[] invite = s.room == null ? null : seats(s.room).invites.get(s.user.idx);
        if (invite == null || invite[0] != inviterIdx || invite[1] != post) {
            return;
        }
        seats(s.room).invites.remove(s.user.idx);
        if (agree) {
            seats(s.room).managers.put(s.user.idx, post);
        }
        if (!s.room.voice) {
            for (Session o : s.room.sessions) {
                if (o.user.idx == inviterIdx || o == s && agree) {
                    o.send("onAddAdminResult", agree ? 0 : 1, o.user.idx);
                }
            }
            return;
        }
        byte[] b = le(12).putInt(0, inviterIdx).putInt(4, s.user.idx).putInt(8, agree ? post : 0).array();
        for (Session o : s.room.sessions) {
            o.send("onDefaultMessage", 60023, b, b.length);
        }
    }

    /** A line of a voice room's chat (60046: from, to, type 0, the text), a step of the chat task. */
    private void voiceChat(Session s, int toIdx, String text) {
        if (s.room == null || !s.room.voice || text.isEmpty()) {
            return;
        }
        if (seats(s.room).blocked.contains(s.user.idx)) {
            voiceError(s, 2, "你已被禁言");
            return;
        }
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        byte[] b = le(12 + t.length).putInt(0, s.user.idx).putInt(4, toIdx).putInt(8, 0).array();
        System.arraycopy(t, 0, b, 12, t.length);
        for (Session o : s.room.sessions) {
            o.send("onDefaultMessage", 60046, b, b.length);
        }
        step(s.user, 2, 1);
    }

    /** An emoji from a seated user (60047: from, emoji, type, no numbers) to the room. */
    private void emoji(Session s, int emojiId, int type) {
        if (s.room == null || !s.room.voice || !java.util.Arrays.asList(seats(s.room).users).contains(s.user)) {
            return;
        }
        byte[] b = le(16).putInt(0, s.user.idx).putInt(4, emojiId).putInt(8, type).array();
        for (Session o : s.room.sessions) {
            o.send("onDefaultMessage", 60047, b, b.length);
        }
    }

    /**
     * A gift in a voice room to the users listed (idxs, comma-separated), count each: its price times count per
     * receiver comes off the sender (refused when short) and goes to each; the room gets it as JSON (60048), with each
     * receiver's total of the room's gifts (addCash, the seat's counter).
     */
    private void voiceGift(Session s, int giftId, int count, int giftType, String to) {
        StubServer.Gift g = state.gifts.get(giftId);
        List<StubServer.Account> receivers = new ArrayList<>();
        for (String idx : to.split(",")) {
            StubServer.Account a = idx.isEmpty() ? null : state.accounts.get(Integer.parseInt(idx.trim()));
            if (a != null) {
                receivers.add(a);
            }
        }
        if (s.room == null || !s.room.voice || g == null || count <= 0 || receivers.isEmpty()) {
            refuse(s, 1, "礼物不存在");
            return;
        }
        long each = (long) g.price * count;
        if (s.user.cash < each * receivers.size()) {
            refuse(s, 2, "余额不足");
            return;
        }
        JsonArray users = new JsonArray();
        for (StubServer.Account a : receivers) {
            s.user.cash -= each;
            a.cash += each;
            JsonObject u = new JsonObject();
            u.addProperty("uIdx", a.idx);
            u.addProperty("num", count);
            u.addProperty("addCash", seats(s.room).giftCash.merge(a.idx, each, Long::sum));
            users.add(u);
        }
        s.cash();
        step(s.user, 3, count);
        JsonObject gift = new JsonObject();
        gift.addProperty("fromIdx", s.user.idx);
        gift.addProperty("giftId", giftId);
        gift.addProperty("giftType", giftType);
        gift.add("toUser", users);
        byte[] b = gift.toString().getBytes(StandardCharsets.UTF_8);
        for (Session o : s.room.sessions) {
            o.send("onDefaultMessage", 60048, b, b.length);
        }
    }
}
