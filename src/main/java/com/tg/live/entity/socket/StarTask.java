/*
 * Parses a 252-byte star task record: a UTF-8 name at 4 and a photo at 48, with ints elsewhere.
 * Bytes 34 and 35 after the name are skipped.
 */
package com.tg.live.entity.socket;

import com.tg.live.util.ByteUtils;

public class StarTask {
    public int id;
    public String name;
    public int cash;
    public int disCount; //折扣(百分比)
    public int grade;
    public String photo;
    public int type;


    public void fillBuffer(byte[] result) {
        id = ByteUtils.readInt(result, 0);
        name = ByteUtils.decodeUtf8(result, 4, 30);
        cash = ByteUtils.readInt(result, 36);
        disCount = ByteUtils.readInt(result, 40);
        grade = ByteUtils.readInt(result, 44);
        photo = ByteUtils.decodeUtf8(result, 48, 200);
        type = ByteUtils.readInt(result, 248);
    }

    /**
     * Returns the discounted price, not the raw field. disCount 80 and cash 500 give 0.8 × 500 =
     * 400, and the float is truncated toward zero.
     */
    public int getCash() {
        return (int) ((disCount / 100f) * cash);
    }


}
