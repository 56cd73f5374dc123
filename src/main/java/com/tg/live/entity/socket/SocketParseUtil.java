/*
 * Builds LoginVerify and VerifyVolume objects from raw buffers through PacketParser. Each parseX
 * method creates a new object and fills it through the matching parse overload, which can also
 * refill an existing one.
 */
package com.tg.live.entity.socket;

import com.zalveren.packet.PacketParser;

public final class SocketParseUtil {

    public static LoginVerify parseLoginVerify(byte[] buf) {
        LoginVerify verify = new LoginVerify();
        SocketParseUtil.parse(verify, buf);
        return verify;
    }

    public static void parse(LoginVerify verify, byte[] buf) {
        // The offsets follow LoginVerify's FieldPosition lengths: a 30-byte userid at 0, a 34-byte
        // deviceid at 30, and the int type at 64.
        verify.userid = PacketParser.readString(buf, 0, 30);
        verify.deviceid = PacketParser.readString(buf, 30, 34);
        verify.type = PacketParser.readInt(buf, 64);
    }


    public static VerifyVolume parseVerifyVolume(byte[] buf) {
        VerifyVolume verify = new VerifyVolume();
        SocketParseUtil.parse(verify, buf);
        return verify;
    }

    public static void parse(VerifyVolume verify, byte[] buf) {
        // Four consecutive ints at 0, 4, 8 and 12, so the buffer needs 16 bytes.
        verify.useridx = PacketParser.readInt(buf, 0);
        verify.index = PacketParser.readInt(buf, 4);
        verify.num = PacketParser.readInt(buf, 8);
        verify.ret = PacketParser.readInt(buf, 12);
    }
}
