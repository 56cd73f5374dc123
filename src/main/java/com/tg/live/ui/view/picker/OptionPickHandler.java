package com.tg.live.ui.view.picker;

import cn.qqtheme.framework.picker.i_2;

/** Hands the text picked on the wheel to the PickView's string listener. */
class OptionPickHandler implements i_2.a<String> {
    private final PickView pickView;

    OptionPickHandler(PickView pickView) {
        this.pickView = pickView;
    }

    @Override
    public void a(int index, String item) {
        if (pickView.stringListener != null) pickView.stringListener.onPicked(item);
    }
}
