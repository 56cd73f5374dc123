package com.tg.live.net.socket;

public class SocketCodec {

    // TODO method decode(String)   <- gbRoomData = SocketCodec.decode(rn);
    // TODO method encode(byte[])   <- encodedText = new String(SocketCodec.encode(result)); || new String(SocketCodec.encode(nickResult));
}
