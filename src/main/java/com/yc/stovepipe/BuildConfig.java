package com.yc.stovepipe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yc.stovepipe";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "26.09.15";
  public static final Integer time = 20220304;
  public static final int VERSION_CODE = 27;
}
