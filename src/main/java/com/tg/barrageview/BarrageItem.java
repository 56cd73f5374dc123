package com.tg.barrageview;

/**
 * Anything a barrage road can carry.
 */
public interface BarrageItem {
}
