package ru.soldeza.anubisinputfield;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "ru.soldeza.anubisinputfield";
  public static final String BUILD_TYPE = "debug";
}
