// Stand-in for Tencent MMKV (a native key-value store): the called members, kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
  private static SharedPreferences prefs;
  private static String rootDir;

  private MMKV() {}

  /** Opens the store under the app's files; returns its folder as the library does. */
  public static String initialize(Context context) {
    prefs = context.getApplicationContext().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
    return rootDir;
  }

  public static MMKV defaultMMKV() {
    if (prefs == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    return new MMKV();
  }

  public int decodeInt(String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

  public boolean encode(String key, int value) {
    return prefs.edit().putInt(key, value).commit();
  }
}
