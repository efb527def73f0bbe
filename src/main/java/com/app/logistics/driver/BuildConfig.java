package com.app.logistics.driver;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.app.logistics.driver";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "v_local";

  public static final int VERSION_CODE = 2;

  public static final String VERSION_NAME = "1.0.1";

}
