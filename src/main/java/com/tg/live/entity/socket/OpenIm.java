/*
 * Parses the reply that opens a private chat: four ints, a one-byte canCall, two more ints, then a
 * UTF-8 nickname and photo. The fields are public and are also exposed through plain getters and
 * setters that only read or assign them.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class OpenIm {
    public int fromIdx;
    public int toUserIdx;
    public int fromIsStar;
    public int toIsStart;
    public byte canCall;
    public int toLevel;
    public int toGradeLevel;
    public String toNickname;
    public String toPhoto;

    public void fillBuffer(byte[] result) {
        fromIdx = ByteUtils.readInt(result, 0);
        toUserIdx = ByteUtils.readInt(result, 4);
        fromIsStar = ByteUtils.readInt(result, 8);
        toIsStart = ByteUtils.readInt(result, 12);
        // canCall is a single byte at 16. Bytes 17 to 19 are skipped so that toLevel starts at 20.
        canCall = result[16];
        toLevel = ByteUtils.readInt(result, 20);
        toGradeLevel = ByteUtils.readInt(result, 24);
        // The 65-byte nickname fills offsets 28 to 92, so the 201-byte photo starts at 93 and ends
        // at 293, giving a 294-byte minimum.
        toNickname = ByteUtils.decodeUtf8(result, 28, 65);
        toPhoto = ByteUtils.decodeUtf8(result, 93, 201);
    }

    /**
     * The accessors below add no logic; writing a public field directly has the same effect.
     */
    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public int getFromIsStar() {
        return fromIsStar;
    }

    public void setFromIsStar(int fromIsStar) {
        this.fromIsStar = fromIsStar;
    }

    public int getToIsStart() {
        return toIsStart;
    }

    public void setToIsStart(int toIsStart) {
        this.toIsStart = toIsStart;
    }

    public byte getCanCall() {
        return canCall;
    }

    public void setCanCall(byte canCall) {
        this.canCall = canCall;
    }

    public int getToLevel() {
        return toLevel;
    }

    public void setToLevel(int toLevel) {
        this.toLevel = toLevel;
    }

    public int getToGradeLevel() {
        return toGradeLevel;
    }

    public void setToGradeLevel(int toGradeLevel) {
        this.toGradeLevel = toGradeLevel;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getToPhoto() {
        return toPhoto;
    }

    public void setToPhoto(String toPhoto) {
        this.toPhoto = toPhoto;
    }
}
