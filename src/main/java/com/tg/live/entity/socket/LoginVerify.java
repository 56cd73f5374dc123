/*
 * Declares the login-verify layout through FieldPosition order and byte lengths: 30 + 34 + int.
 */
package com.tg.live.entity.socket;

import com.zalveren.packet.FieldPosition;

public class LoginVerify {
    @FieldPosition(order = 0, length = 30)
    public String userid;
    @FieldPosition(order = 1, length = 34)
    public String deviceid;
    @FieldPosition(order = 2)
    public int type;

    
}
