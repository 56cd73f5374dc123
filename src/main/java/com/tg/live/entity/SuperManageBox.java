/*
 * Holds a set of string settings read from JSON, including several server addresses and client
 * details. getEntity parses a JSON string through JsonUtils and always returns an object. A failed
 * or null parse yields a new instance whose fields are all null. The Gson SerializedName
 * annotations tie fields to JSON keys, and several of those keys differ from the field names.
 */
package com.tg.live.entity;

import com.google.gson.annotations.SerializedName;
import com.tg.live.util.JsonUtils;

import java.io.Serializable;

public class SuperManageBox implements Serializable {

    @SerializedName("clienttype")
    private String clientType;
    /**
     * Read from the key MId, not from a key named operator.
     */
    @SerializedName("MId")
    private String operator;
    @SerializedName("product")
    private String product;
    @SerializedName("version")
    private String version;
    /**
     * Has no annotation, so Gson uses the field name idx as the key.
     */
    private String idx;
    @SerializedName("RoomIP")
    private String roomIP;
    @SerializedName("TransIP")
    private String transIP;
    @SerializedName("UserIP")
    private String userIP;
    @SerializedName("ProxyIP")
    private String proxyIP;
    /**
     * Read from NoteIP, while the getter and setter use the name anchorIps.
     */
    @SerializedName("NoteIP")
    private String anchorIps;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getIdx() {
        return idx;
    }

    public void setRoomIP(String roomIP) {
        this.roomIP = roomIP;
    }

    public String getRoomIP() {
        return roomIP;
    }

    public void setTransIP(String transIP) {
        this.transIP = transIP;
    }

    public String getTransIP() {
        return transIP;
    }

    public void setUserIP(String userIP) {
        this.userIP = userIP;
    }

    public String getUserIP() {
        return userIP;
    }

    public void setProxyIP(String proxyIP) {
        this.proxyIP = proxyIP;
    }

    public String getProxyIP() {
        return proxyIP;
    }

    public String getAnchorIps() {
        return anchorIps;
    }

    public void setAnchorIps(String anchorIps) {
        this.anchorIps = anchorIps;
    }

    /**
     * Never returns null. An exception from JsonUtils is printed and ignored, and whenever the
     * parse yields null the method falls back to an empty instance. Callers must therefore check
     * individual fields rather than the result.
     */
    public static SuperManageBox getEntity(String json) {
        SuperManageBox mb = null;
        try {
            mb = JsonUtils.fromJson(json, SuperManageBox.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == mb) {
            mb = new SuperManageBox();
        }
        return mb;
    }
}
