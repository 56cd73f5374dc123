/*
 * Holds one blind-box opening result and turns its prize list into a display line and a barrage
 * sentence.
 */
package com.tg.live.entity;

import android.text.SpannableStringBuilder;

import com.google.gson.annotations.SerializedName;
import com.tg.live.manager.GiftManager3;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.ext.StringExtKt;

import java.util.List;

public class BoxOpenData {

    public int code;

    public int opentimes;
    public int useridx;
    public String username;

    /**
     * Gson fills the prize list from either the Data key or the proplist key.
     */
    @SerializedName(value = "Data", alternate = "proplist")
    public List<BoxOpenProp> Data;
    public int blindboxtype;

    /**
     * Transient, so Gson and Java serialization skip these; bulidPropDes fills them locally.
     */
    public transient boolean isMy;
    public transient String propDes;

    public String getUsername() {
        if (CheckUtils.isEmpty(username)) return "";
        return StringExtKt.toEllipsis(username, ".", 3);
    }

    /**
     * For each prize whose id GiftManager3 resolves, appends name, X, count and a space, e.g.
     * "RoseX2 "; unresolved ids are dropped, and an empty list leaves propDes as it was.
     */
    public void bulidPropDes(boolean isMy) {
        this.isMy = isMy;
        if (!CheckUtils.isListEmpty(Data)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < Data.size(); i++) {
                BoxOpenProp openProp = Data.get(i);
                PropertyInfo property = GiftManager3.getInstance().getProperty(openProp.propid);
                if (property != null) {
                    builder.append(property.getName()).append("X").append(openProp.propnum).append(" ");
                }
            }
            propDes = builder.toString();
        }
    }

    /**
     * Calls bulidPropDes(false), so building the barrage also resets isMy to false; blindboxtype 0
     * picks the ordinary label and any other value picks the advanced one.
     */
    public String bulidBarrageContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder("恭喜");
        builder.append("用户 ").append(getUsername()).append("在");
        if (blindboxtype == 0) {
            builder.append("普通");
        } else {
            builder.append("高级");
        }
        builder.append("【").append(opentimes + "").append("连拆】").append("中奖得了 ");
        bulidPropDes(false);
        builder.append(propDes == null ? "" : propDes);
        return builder.toString();
    }

}
