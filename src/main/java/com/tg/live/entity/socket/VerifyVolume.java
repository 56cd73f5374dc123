/*
 * Four public int fields, tagged with FieldPosition indexes 0 through 3 in declaration order.
 */
package com.tg.live.entity.socket;

import com.zalveren.annotation.FieldPosition;

public class VerifyVolume {
    @FieldPosition(value = 0)
    public int useridx;
    @FieldPosition(value = 1)
    public int index;
    @FieldPosition(value = 2)
    public int num;
    @FieldPosition(value = 3)
    public int ret;
}
