package com.tg.live.ui.view;

import android.widget.PopupWindow;

/** The live room's menu popup; TopLayerFragment only keeps a field of this type and calls none of its members. */
public class RoomMenuPopup extends PopupWindow {
}
