package com.tg.live.ui.view.picker;

import cn.qqtheme.framework.picker.i_2;

/** Hands the number picked on the wheel to the PickView's number listener. */
class NumberPickHandler implements i_2.a<Number> {
    private final PickView pickView;

    NumberPickHandler(PickView pickView) {
        this.pickView = pickView;
    }

    @Override
    public void a(int index, Number item) {
        if (pickView.numberListener != null) pickView.numberListener.onPicked(item);
    }
}
