/*
 * Decodes a fixed-layout byte record into a Task, reading each field at a hard-coded offset with
 * PacketParser. parseTask creates a fresh Task and hands it to parse, which fills an existing one
 * field by field.
 */
package com.tg.live.entity.mytask;

import com.zalveren.util.PacketParser;

public final class MytaskParseUtil {
    public static Task parseTask(byte[] data) {
        Task task = new Task();
        parse(task, data);
        return task;
    }

    public static void parse(Task task, byte[] data) {
        task.setTaskId(PacketParser.readShort(data, 0));
        task.setSort(PacketParser.readShort(data, 2));
        task.setBigType(PacketParser.readShort(data, 4));
        task.setSmallType(PacketParser.readShort(data, 6));
        // The name takes 60 bytes, offsets 8 to 67, so the next field starts at 68.
        task.setSzName(PacketParser.readString(data, 8, 60));
        task.setSteps(PacketParser.readShort(data, 68));
        task.setCurrentStep(PacketParser.readShort(data, 70));
        task.setEventCount(PacketParser.readInt(data, 72));
        task.setCurrentEventCount(PacketParser.readInt(data, 76));
        task.setState(PacketParser.readShort(data, 80));
        task.setDayCountLimit(PacketParser.readShort(data, 82));
        task.setPicUrl(PacketParser.readString(data, 84, 80));
        task.setDetail_1(PacketParser.readString(data, 164, 90));
        task.setRewardType(PacketParser.readShort(data, 254));
        task.setRewardNumMin(PacketParser.readShort(data, 256));
        // The last field is read as a 20-byte string, so a full record spans 278 bytes (258 + 20).
        task.setRewardNumMax(PacketParser.readString(data, 258, 20));
    }
}
