package com.prisania.encyclopedia;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.prisania.encyclopedia";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 253301745;
  public static final String VERSION_NAME = "25.3.30";
}
