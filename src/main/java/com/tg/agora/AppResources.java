/*
 * Re-exports selected R ids, layouts and strings under nested classes named like R's, so
 * call-screen code refers to AppResources.id.x instead of the app's R. Each field is a copy of R's
 * int value, so a resource newly used by the call screens needs a matching line here; the private
 * constructor stops instances.
 */
package com.tg.agora;

import com.Zalveren.ChatRoom.R;

/**
 * The layouts, view ids and strings of the call screens, in the app's resources.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class id {
        public static final int cl_camera_preview = R.id.cl_camera_preview;
        public static final int group_camera_close = R.id.group_camera_close;
        public static final int iv_blur = R.id.iv_blur;
        public static final int layout_big = R.id.layout_big;
        public static final int remote_video_view_container = R.id.remote_video_view_container;
        public static final int shield_layout = R.id.shield_layout;
        public static final int tv_camera_close = R.id.tv_camera_close;
        public static final int tv_camera_close_tip = R.id.tv_camera_close_tip;
        public static final int view_camera_close_bg = R.id.view_camera_close_bg;
    }

    public static final class layout {
        public static final int layout_myself_camera_close_tip = R.layout.layout_myself_camera_close_tip;
        public static final int layout_other_camera_close_tip = R.layout.layout_other_camera_close_tip;
    }

    public static final class string {
        public static final int experience_user_no_video = R.string.experience_user_no_video;
        public static final int other_close_tip = R.string.other_close_tip;
        /**
         * CallWorker reads this string as the app id when it creates the engine.
         */
        public static final int private_app_id = R.string.private_app_id;
    }
}
