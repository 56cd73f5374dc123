/*
 * Parses a task record: five ints, then four consecutive UTF-8 fields of 128, 64, 200 and 64
 * bytes, then type and nextCash.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class UserTaskInfo {
    public int id;
    public int completion;
    public int allCpt;
    public int taskStatus;
    public int startTime;
    public String content;

    public String name;
    public String picUrl;
    public String title;

    public int type;
    public int nextCash;

    public void fillBuffer(byte[] result) {
        id = ByteUtils.readInt(result, 0);
        completion = ByteUtils.readInt(result, 4);
        allCpt = ByteUtils.readInt(result, 8);
        taskStatus = ByteUtils.readInt(result, 12);
        startTime = ByteUtils.readInt(result, 16);
        // The strings are packed back to back: content runs 20 to 147, name 148 to 211, picUrl 212
        // to 411 and title 412 to 475.
        content = ByteUtils.decodeUtf8(result, 20, 128);
        name = ByteUtils.decodeUtf8(result, 148, 64);
        picUrl = ByteUtils.decodeUtf8(result, 212, 200);
        title = ByteUtils.decodeUtf8(result, 412, 64);
        // type at 476 and nextCash at 480 make the record 484 bytes.
        type = ByteUtils.readInt(result, 476);
        nextCash = ByteUtils.readInt(result, 480);
    }
}
