/*
 * Gathers resource ids under one class in three groups: the fields of ViewIds itself, the nested
 * id class and the Styleables arrays. Each constant is assigned straight from the R field of the
 * same name, so its value always matches R, and renaming or removing a resource breaks the build
 * here.
 */
package com.tg.live;

import com.Zalveren.ChatRoom.R;

/**
 * The view ids and attribute arrays that some views and dialogs read, in the app's resources.
 */
public final class ViewIds {
    /**
     * Holds constants only; the private constructor keeps the class from being instantiated.
     */
    private ViewIds() {
    }

    /**
     * Read as ViewIds.x. Each name refers to R.id by name, so spellings such as gradle_contianer
     * must match the resource names exactly.
     */
    public static final int boc_record_ry = R.id.boc_record_ry;
    public static final int box_record_close = R.id.box_record_close;
    public static final int btn_know = R.id.btn_know;
    public static final int gradle_close = R.id.gradle_close;
    public static final int gradle_coin = R.id.gradle_coin;
    public static final int gradle_contianer = R.id.gradle_contianer;
    public static final int gradle_des = R.id.gradle_des;
    public static final int gradle_des_coin = R.id.gradle_des_coin;
    public static final int gradle_iv = R.id.gradle_iv;
    public static final int package_des = R.id.package_des;
    public static final int package_des_des = R.id.package_des_des;
    public static final int swipeLayout = R.id.swipeLayout;
    public static final int tv_gradle = R.id.tv_gradle;

    /**
     * A second group of ids, reached as ViewIds.id.x. The lower-case class name mirrors R.id, so a
     * field written through R and through ViewIds reads alike.
     */
    public static final class id {
        public static final int box_open1_btn = R.id.box_open1_btn;
        public static final int box_open1_tv = R.id.box_open1_tv;
        public static final int box_open2_btn = R.id.box_open2_btn;
        public static final int box_open2_tv = R.id.box_open2_tv;
        public static final int box_open3_btn = R.id.box_open3_btn;
        public static final int box_open3_tv = R.id.box_open3_tv;
        public static final int box_pb = R.id.box_pb;
        public static final int box_pb_fl = R.id.box_pb_fl;
        public static final int box_switcher1 = R.id.box_switcher1;
        public static final int box_turn_center_box = R.id.box_turn_center_box;
        public static final int box_tv = R.id.box_tv;
        public static final int boxitem1 = R.id.boxitem1;
        public static final int boxitem2 = R.id.boxitem2;
        public static final int boxitem3 = R.id.boxitem3;
        public static final int boxitem4 = R.id.boxitem4;
        public static final int boxitem5 = R.id.boxitem5;
        public static final int boxitem6 = R.id.boxitem6;
        public static final int boxitem7 = R.id.boxitem7;
        public static final int boxitem8 = R.id.boxitem8;
        public static final int editText = R.id.editText;
        public static final int iv_box_hit = R.id.iv_box_hit;
        public static final int rv_beauty_sticker = R.id.rv_beauty_sticker;
        public static final int turn_hit_border = R.id.turn_hit_border;
        public static final int turn_root = R.id.turn_root;
        public static final int tvNum = R.id.tvNum;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_confirm = R.id.tv_confirm;
    }

    /**
     * Each array is the same object as its R.styleable field, not a copy, so changing an element
     * would change it for every reader. Attribute positions within an array are still read from
     * R.styleable's index constants.
     */
    public static final class Styleables {
        public static final int[] AutoWrapGridView = R.styleable.AutoWrapGridView;
        public static final int[] FontAdjustView = R.styleable.FontAdjustView;
        public static final int[] GradientColorTextView = R.styleable.GradientColorTextView;
        public static final int[] MiaoGameIcon = R.styleable.MiaoGameIcon;
        public static final int[] PhotoView = R.styleable.PhotoView;
        public static final int[] SettingItem = R.styleable.SettingItem;
        public static final int[] SimpleInputView = R.styleable.SimpleInputView;
        public static final int[] VoiceTalkView = R.styleable.VoiceTalkView;
        public static final int[] maxWidthView = R.styleable.maxWidthView;
    }
}
