package com.tg.live.ui.view.picker;

import cn.qqtheme.framework.picker.SinglePicker;

/** Hands the number picked on the wheel to the PickView's number listener. */
class NumberPickHandler implements SinglePicker.OnItemPickListener<Number> {
    private final PickView pickView;

    NumberPickHandler(PickView pickView) {
        this.pickView = pickView;
    }

    @Override
    public void onItemPicked(int index, Number item) {
        if (pickView.numberListener != null) pickView.numberListener.onPicked(item);
    }
}
