/*
 * Decodes a show-start packet as soon as it is constructed, then logs every field.
 */
package com.tg.live.entity.socket;

import android.util.Log;

import com.tg.live.util.ByteUtils;

public class BeginShow {
    public int nUserIdx;
    public int nVideoType;
    public int nShowType;
    public String szAddress;
    public int nResult;
    public String szText;
    public int nNum;

    public BeginShow(byte[] result, int res) {
        nUserIdx = ByteUtils.readInt(result, 0);
        nVideoType = ByteUtils.readInt(result, 4);
        nShowType = ByteUtils.readInt(result, 8);
        // The 100-byte GBK address fills offsets 12 to 111, so nResult starts at 112.
        szAddress = ByteUtils.decodeString(result, 12, 100, "GBK");
        nResult = ByteUtils.readInt(result, 112);
        szText = ByteUtils.decodeString(result, 116, 30, "GBK");
        // nNum sits right after the 30-byte text at 116, at offset 146, so the buffer must hold at
        // least 150 bytes.
        nNum = ByteUtils.readInt(result, 146);
        showdata();
    }

    /**
     * Writes all fields joined by "*" to the error log on every construction.
     */
    public void showdata() {
        Log.e("abc++++", nUserIdx + "*" + nVideoType + "*" + nShowType + "*" + szAddress + "*" + nResult + "*" + szText + "*" + nNum);

    }
}
