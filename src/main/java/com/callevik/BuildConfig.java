package com.callevik;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.callevik";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2002251601;
  public static final String VERSION_NAME = "4.1.2";
  public static final String DROPBOX_KEY = "YOUR_DROPBOX_KEY";
  public static final String REVENUECAT_KEY = "YOUR_REVENUECAT_KEY";
}
