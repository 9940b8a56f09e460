package com.android.systemui.vividcolorgreypro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
