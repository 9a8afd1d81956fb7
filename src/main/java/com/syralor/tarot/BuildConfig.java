package com.syralor.tarot;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.syralor.tarot";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "HYKB";
  public static final int VERSION_CODE = 292;
  public static final String VERSION_NAME = "0.9.23.0818";
}
