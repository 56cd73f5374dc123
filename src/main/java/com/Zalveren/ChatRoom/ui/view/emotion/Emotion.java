package com.Zalveren.ChatRoom.ui.view.emotion;

/**
 * Model of emotions
 */
public class Emotion {

    private String label;  // label
    /**
     * Either "color_" followed by a numeric drawable id, or a path passed to
     * ImageUtils.loadBitmap.
     */
    private String path; // path which gets the emotion
    /**
     * Shown as a badge when it is not zero.
     */
    private int count; // how many
    /**
     * get path of emotion
     *
     * @return path of the emotion
     */
    public String getPath() {
        return path;
    }

    /**
     * set the path for the emotion
     *
     * @param path path of the emotion
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * get the label of the emotion
     *
     * @return label of the emotion
     */
    public String getLabel() {
        return label;
    }

    /**
     * set the label of the emotion
     *
     * @param label label of the emotion
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * get the amount of the emotion
     *
     * @return number of the emotion
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
