package com.tg.page;

import com.Zalveren.ChatRoom.R;

/**
 * The position-apply dialog's view and layout ids, in the app's resources.
 */
public final class PositionResourceIds {
    private PositionResourceIds() {
    }

    public static final class Id {
        public static final int btn_negative = R.id.btn_negative;
        public static final int btn_position = R.id.btn_position;
        public static final int tv_hint = R.id.tv_hint;
    }

    public static final class Layout {
        public static final int dialog_position_apply = R.layout.dialog_position_apply;
    }
}
