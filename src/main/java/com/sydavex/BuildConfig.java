package com.sydavex;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
