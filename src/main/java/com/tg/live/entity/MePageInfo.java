/*
 * Rows for the me tab's multi-type list. The constructor fixes the item type, layout type, title
 * and an int head reference, while the object text and the RankHeadPhotos can be set later.
 * msgHead, msgTitle and quiet have no setters here, so they keep their defaults unless filled from
 * outside. RankHeadPhotos is an immutable set of three photo URLs.
 */
package com.tg.live.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A row of the me tab's list: its item type picks the layout, its layout type names the row. */
public class MePageInfo implements MultiItemEntity {
    /**
     * An int reference passed in through the constructor, not a URL string.
     */
    private int headUrl;
    private int itemType;
    private int layoutType;
    private String msgHead;
    private String msgTitle;
    private String object;
    private RankHeadPhotos rankHeadPhotos;
    private String title;
    private boolean quiet;

    public MePageInfo(int itemType, int layoutType, String title, int headUrl) {
        this.itemType = itemType;
        this.layoutType = layoutType;
        this.title = title;
        this.headUrl = headUrl;
    }

    public int getHeadUrl() {
        return headUrl;
    }

    @Override
    public int getItemType() {
        // The multi-item list adapter reads this as the row's view type, so rows with the same
        // value share one view type.
        return itemType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getMsgHead() {
        return msgHead;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public RankHeadPhotos getRankHeadPhotos() {
        return rankHeadPhotos;
    }

    public void setRankHeadPhotos(RankHeadPhotos rankHeadPhotos) {
        this.rankHeadPhotos = rankHeadPhotos;
    }

    public String getTitle() {
        return title;
    }

    public boolean isQuiet() {
        return quiet;
    }

    /** The head photos of the user's first three fans; a missing one is null. */
    public static class RankHeadPhotos {
        /**
         * Final and set only in the constructor, so a RankHeadPhotos never changes; new photos
         * need a new instance passed to setRankHeadPhotos.
         */
        private final String photo1;
        private final String photo2;
        private final String photo3;

        public RankHeadPhotos(String photo1, String photo2, String photo3) {
            this.photo1 = photo1;
            this.photo2 = photo2;
            this.photo3 = photo3;
        }

        public String getPhoto1() {
            return photo1;
        }

        public String getPhoto2() {
            return photo2;
        }

        public String getPhoto3() {
            return photo3;
        }
    }
}
