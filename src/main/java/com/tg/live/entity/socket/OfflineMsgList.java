/*
 * Splits a buffer of length-prefixed UTF-8 messages into a list that is reused on every call.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class OfflineMsgList {
    private List<String> msgList = new ArrayList<>();


    /**
     * Each record is a 4-byte length followed by that many bytes. With len 14 holding
     * [3]"abc"[3]"def", it reads at 0 and then at 7, ending with begin = 14.
     */
    public List<String> fillBuffer(byte[] result, int len) {
        // The same list instance is returned each time, so clearing it changes lists handed out
        // earlier.
        msgList.clear();
        int begin = 0;
        do {
            int textLen = ByteUtils.readInt(result, begin);
            begin = begin + 4;
            // Stops on a negative length or one that would run past min(len, result.length),
            // keeping the messages parsed so far.
            if (textLen < 0 || textLen > Math.min(len, result.length) - begin) {
                break;
            }
            String text = ByteUtils.decodeUtf8(result, begin, textLen);
            msgList.add(text);
            begin = begin + textLen;
        } while (begin < len);

        return msgList;
    }

    public List<String> getMsgList() {
        return msgList;
    }
}
