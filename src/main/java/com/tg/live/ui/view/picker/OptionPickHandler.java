package com.tg.live.ui.view.picker;

import cn.qqtheme.framework.picker.SinglePicker;

/** Hands the text picked on the wheel to the PickView's string listener. */
class OptionPickHandler implements SinglePicker.OnItemPickListener<String> {
    private final PickView pickView;

    OptionPickHandler(PickView pickView) {
        this.pickView = pickView;
    }

    @Override
    public void onItemPicked(int index, String item) {
        if (pickView.stringListener != null) pickView.stringListener.onPicked(item);
    }
}
