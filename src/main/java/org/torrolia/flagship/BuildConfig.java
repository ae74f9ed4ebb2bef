package org.torrolia.flagship;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "org.torrolia.flagship";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.5.5";

  public static final int VERSION_CODE = 51;

  public static final String ROOT_URL = "https://contentapi.example/api";

}
