package com.tg.live.ui.module.voice.activity;

import com.google.gson.JsonArray;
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

import stubserver.RoomProtocol;
import stubserver.StubServer;

/** Another user in the voice room (or gone over to a live room) on its own connection: the account (or a new guest), its idx. */
final class OtherUser {
    final Socket socket;
    final DataOutputStream out;
    final DataInputStream in;
    final int idx;

    OtherUser(String account) throws Exception {
        String name = account;
        String pwd = "123456";
        if (account == null) {
            JsonObject guest = get("/v3_7_3/VisitorsToLogin.aspx").getAsJsonObject("data");
            name = guest.get("idx").getAsString();
            pwd = guest.get("pwd").getAsString();
        }
        socket = new Socket("127.0.0.1", StubServer.DEFAULT_PORT + 1);
        socket.setSoTimeout(10000);
        out = new DataOutputStream(socket.getOutputStream());
        in = new DataInputStream(socket.getInputStream());
        RoomProtocol.write(out, "login", name, pwd, 0);
        JsonObject f;
        do {
            f = RoomProtocol.read(in);
        } while (!f.get("m").getAsString().equals("onLoginSuccess"));
        idx = ByteBuffer.wrap((byte[]) RoomProtocol.fromJson(f.getAsJsonArray("a").get(0), byte[].class))
                .order(ByteOrder.LITTLE_ENDIAN).getInt(0);
        RoomProtocol.write(out, "enterVoiceRoom", VoiceLobby.roomId(), 0);
        message(60004);
    }

    /** The next room message of this code. */
    ByteBuffer message(int code) throws Exception {
        while (true) {
            JsonArray a = next("onDefaultMessage");
            if (a.get(0).getAsInt() == code) {
                return ByteBuffer.wrap((byte[]) RoomProtocol.fromJson(a.get(1), byte[].class)).order(ByteOrder.LITTLE_ENDIAN);
            }
        }
    }

    /** The arguments of the next call of this method. */
    JsonArray next(String method) throws Exception {
        while (true) {
            JsonObject f = RoomProtocol.read(in);
            if (f.get("m").getAsString().equals(method)) {
                return f.getAsJsonArray("a");
            }
        }
    }

    /** Goes over to the first live room of the home's hot list: its room id, once in. */
    int enterLive() throws Exception {
        int room = get("/live/part_list_11.aspx?part=1&page=1").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("roomid").getAsInt();
        RoomProtocol.write(out, "enterRoom", room, "", true, false, 0);
        next("onEnterRoomSuccess");
        return room;
    }

    private static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + path).openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
