/*
 * Holds one integer id constant in a nested holder class that cannot be instantiated.
 */
package com.zalveren.rtmpplay;

public final class R2 {
  private R2() {}
  public static final class Ids {
    public static final int ijkplayer_dummy=0x7f11022c;
    private Ids() {}
  }
}
