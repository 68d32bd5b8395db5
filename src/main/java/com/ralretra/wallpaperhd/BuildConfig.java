package com.ralretra.wallpaperhd;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
