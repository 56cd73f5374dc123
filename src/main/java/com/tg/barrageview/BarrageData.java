package com.tg.barrageview;

/**
 * A barrage handed on as plain data.
 */
public interface BarrageData extends Barrage2 {
}
