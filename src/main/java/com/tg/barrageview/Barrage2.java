package com.tg.barrageview;

/**
 * A barrage: its kind (which view shows it) and its text.
 */
public interface Barrage2 extends BarrageItem {
    int getType();

    String getContent();
}
