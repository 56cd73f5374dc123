/*
 * Holds follow-page data: a paged list of followed rooms, a paged list of recommendations and two
 * plain lists of replay rooms, with the position passed on to Data.
 */
package com.tg.live.entity;

import java.util.List;

public class FollowData extends Data {

    public FollowData(int position) {
        super(position);
    }

    private PageList<RoomHome> mRoomHomeFollowList;
    private PageList<FollowRecom> mFollowRecomPageList;

    /*录像回看*/
    private List<RoomHome> videDatas;

    /*声音回看*/
    private List<RoomHome> voiceDatas;

    @Override
    public boolean isEmpty() {
        // Counts as empty unless both paged lists are set; the replay lists do not count.
        return mRoomHomeFollowList == null || mFollowRecomPageList == null;
    }

    public List<RoomHome> getRoomHomeFollowList() {
        // Unwraps the page and returns null while no page has been set; getFollowRecomPageList
        // does the same.
        return mRoomHomeFollowList == null ? null : mRoomHomeFollowList.getList();
    }

    public void setRoomHomeFollowList(PageList<RoomHome> roomHomeFollowList) {
        mRoomHomeFollowList = roomHomeFollowList;
    }

    public List<FollowRecom> getFollowRecomPageList() {
        return mFollowRecomPageList == null ? null : mFollowRecomPageList.getList();
    }

    public void setFollowRecomPageList(PageList<FollowRecom> followRecomPageList) {
        mFollowRecomPageList = followRecomPageList;
    }

    public List<RoomHome> getVideDatas() {
        return videDatas;
    }

    public void setVideDatas(List<RoomHome> videDatas) {
        this.videDatas = videDatas;
    }

    public List<RoomHome> getVoiceDatas() {
        return voiceDatas;
    }

    public void setVoiceDatas(List<RoomHome> voiceDatas) {
        this.voiceDatas = voiceDatas;
    }
}
