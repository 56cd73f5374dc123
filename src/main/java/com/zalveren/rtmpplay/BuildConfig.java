package com.zalveren.rtmpplay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalveren.rtmpplay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.0.8";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.zalveren.rtmpplay";
}
