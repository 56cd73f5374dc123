/*
 * Bindable row model for a list showing several row kinds, where itemType holds one of the seven
 * constants declared here. Each setter stores its value and then calls notifyPropertyChanged with
 * a fixed id, so bound views re-read that property. The constructors set itemType first and fill
 * only the fields their row kind uses; the others stay null.
 */
package com.tg.live.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.List;

public class AnchorMultipleInfo extends BaseObservable {
    public static final int IMPRESSION = 1;
    public static final int INFO = 2;
    public static final int EVALUATION_TITLE = 3;
    public static final int EVALUATION_CONTENT = 4;
    public static final int USER_SIGN = 5;
    public static final int EMPTY = 6;
    public static final int FOOTER_VIEW = 7;
    private int itemType;
    private String title;
    private String headUrl;
    private String[] content;
    private List<FeatureTag> tags;

    public AnchorMultipleInfo() {
    }

    @Bindable
    public String[] getContent() {
        return content;
    }

    @Bindable
    public String getHeadUrl() {
        return headUrl;
    }

    @Bindable
    public int getItemType() {
        return itemType;
    }

    @Bindable
    public List<FeatureTag> getTags() {
        return tags;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setContent(String[] content) {
        this.content = content;
        // The id passed here must match the one data binding assigns to the content property; each
        // setter uses its own fixed id.
        notifyPropertyChanged(13);
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        notifyPropertyChanged(5);
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
        notifyPropertyChanged(2);
    }

    public void setTags(List<FeatureTag> tags) {
        this.tags = tags;
        notifyPropertyChanged(14);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(10);
    }

    public AnchorMultipleInfo(int itemType) {
        setItemType(itemType);
    }

    /**
     * With no content arguments Java passes an empty array, not null, so getContent then returns a
     * zero-length array.
     */
    public AnchorMultipleInfo(int itemType, String title, String... content) {
        setItemType(itemType);
        setTitle(title);

        setContent(content);
    }

    public AnchorMultipleInfo(String title, List<FeatureTag> tags) {
        setItemType(IMPRESSION);
        setTitle(title);
        setTags(tags);
    }

    /**
     * Always creates an EVALUATION_CONTENT row. The two-argument form above always creates an
     * IMPRESSION row, and neither form sets content.
     */
    public AnchorMultipleInfo(String headUrl, String title, List<FeatureTag> tags) {
        setItemType(EVALUATION_CONTENT);
        setHeadUrl(headUrl);
        setTitle(title);
        setTags(tags);
    }

}
