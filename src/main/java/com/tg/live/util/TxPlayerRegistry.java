/*
 * Maps numeric ids to live players and their video views. idGroups and holderGroups are parallel:
 * the j-th id array added pairs with the j-th holder array, so both must be added in the same
 * order. flags is static, shared by every instance and the static accessors.
 */
package com.tg.live.util;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tg.live.entity.TxPlayerHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TxPlayerRegistry {
    public static Map<Integer, Boolean> flags = new HashMap<>();

    private List<TxPlayerHolder[]> holderGroups = new ArrayList<>();//每组播放器
    private List<int[]> idGroups = new ArrayList<>();

    public void addHolders(TxPlayerHolder[]... holders) {
        Collections.addAll(holderGroups, holders);
    }


    public void addIdGroups(int[]... layIds) {
        Collections.addAll(idGroups, layIds);
    }


    public static void setFlag(int userIdx, boolean sonescreen) {
        flags.put(userIdx, sonescreen);
    }

    public static boolean getFlag(int userIdx) {
        Boolean b = flags.get(userIdx);
        return b != null ? b : false;
    }

    public Map<Integer, Boolean> getFlags() {
        return flags;
    }

    /**
     * Scans each id group for idx, never matching 0. If the group's second id is 0, its first
     * holder is returned whatever the match position; otherwise the holder one past the match: ids
     * {5, 7, 9} with idx 7 (i = 1) yields holder 2. Id arrays need at least two entries, and
     * holder arrays one more than their id array.
     */
    public TXLivePlayer findLivePlayer(int idx) {
        if (idx == 0) return null;

        for (int j = 0; j < idGroups.size(); j++) {
            int[] ids = idGroups.get(j);
            for (int i = 0; i < ids.length; i++) {
                int id = ids[i];
                if (idx == id) {
                    if (ids[1] == 0) {
                        return holderGroups.get(j)[0].getTxLivePlayer();
                    } else {
                        return holderGroups.get(j)[i + 1].getTxLivePlayer();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as findLivePlayer, returning the holder's video view instead.
     */
    public TXCloudVideoView findCloudVideoView(int idx) {
        if (idx == 0) return null;

        for (int j = 0; j < idGroups.size(); j++) {
            int[] ids = idGroups.get(j);
            for (int i = 0; i < ids.length; i++) {
                int id = ids[i];
                if (idx == id) {
                    if (ids[1] == 0) {
                        return holderGroups.get(j)[0].getTxCloudVideoView();
                    } else {
                        return holderGroups.get(j)[i + 1].getTxCloudVideoView();
                    }
                }
            }
        }
        return null;
    }
}
