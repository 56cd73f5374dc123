/*
 * Serializable data holder for one anchor's profile: numeric levels, counts, prices and state as
 * ints, descriptive text as Strings, and a list of photo entries of the nested MyphotolistBean
 * type. Every field is private with a plain getter and setter, so nothing is validated, defaulted
 * or derived here. Ints start at 0, and Strings and the list start at null until set. Because the
 * class implements Serializable, an instance and its photo list can be written whole wherever Java
 * serialization is used.
 */
package com.tg.live.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it, and instances serialized before the change can no longer be read
 * back.
 */
public class Anchor1V1Info implements Serializable {

    private int anchorgender;
    private int anchorgradelevel;
    private String anchorheadimageurl;
    private int anchorviplevel;
    private String city;
    /**
     * Kept as a String rather than a number, and nothing in this class parses it.
     */
    private String connectrate;
    private String constellation;
    private int dislike;
    private int fanscount;
    private int height;
    private String introduce;
    private int like;
    private String myname;
    private int onlinestate;
    private int price;
    private String signatures;
    private int starlevel;
    private String topic;
    /**
     * Stored as raw text; nothing here parses or formats it.
     */
    private String updatetime;
    private int useridx;
    private int videocallprice;
    private int weight;
    /**
     * Serialization walks into this list, so its elements must stay Serializable, as
     * MyphotolistBean does. The List object itself must also be a serializable implementation such
     * as ArrayList.
     */
    private List<MyphotolistBean> myphotolist;

    public int getAnchorgender() {
        return anchorgender;
    }

    public void setAnchorgender(int anchorgender) {
        this.anchorgender = anchorgender;
    }

    public int getAnchorgradelevel() {
        return anchorgradelevel;
    }

    public void setAnchorgradelevel(int anchorgradelevel) {
        this.anchorgradelevel = anchorgradelevel;
    }

    public String getAnchorheadimageurl() {
        return anchorheadimageurl;
    }

    public void setAnchorheadimageurl(String anchorheadimageurl) {
        this.anchorheadimageurl = anchorheadimageurl;
    }

    public int getAnchorviplevel() {
        return anchorviplevel;
    }

    public void setAnchorviplevel(int anchorviplevel) {
        this.anchorviplevel = anchorviplevel;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConnectrate() {
        return connectrate;
    }

    public void setConnectrate(String connectrate) {
        this.connectrate = connectrate;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getDislike() {
        return dislike;
    }

    public void setDislike(int dislike) {
        this.dislike = dislike;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getMyname() {
        return myname;
    }

    public void setMyname(String myname) {
        this.myname = myname;
    }

    public int getOnlinestate() {
        return onlinestate;
    }

    public void setOnlinestate(int onlinestate) {
        this.onlinestate = onlinestate;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getSignatures() {
        return signatures;
    }

    public void setSignatures(String signatures) {
        this.signatures = signatures;
    }

    public int getStarlevel() {
        return starlevel;
    }

    public void setStarlevel(int starlevel) {
        this.starlevel = starlevel;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getVideocallprice() {
        return videocallprice;
    }

    public void setVideocallprice(int videocallprice) {
        this.videocallprice = videocallprice;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Returns the stored list itself, not a copy, and null when it was never set; edits a caller
     * makes through it change this object.
     */
    public List<MyphotolistBean> getMyphotolist() {
        return myphotolist;
    }

    public void setMyphotolist(List<MyphotolistBean> myphotolist) {
        this.myphotolist = myphotolist;
    }

    /**
     * Holds one photo string. It is Serializable because instances are reachable from myphotolist
     * when the outer object is serialized.
     */
    public static class MyphotolistBean implements Serializable {

        private String myphoto;

        public String getMyphoto() {
            return myphoto;
        }

        public void setMyphoto(String myphoto) {
            this.myphoto = myphoto;
        }
    }
}
