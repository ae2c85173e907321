/*
 * Integer ids for the data-binding properties avatar, hasSubordiates, position and profile; _all
 * (0) stands for every property at once.
 */
package com.weldatra.hhe.android.googleplay;

/**
 * Ids of the bindable properties the app names, for notifyPropertyChanged and setVariable.
 */
public class BR {
  public static final int _all = 0;

  public static final int avatar = 1;

  public static final int hasSubordiates = 2;

  public static final int position = 3;

  public static final int profile = 4;
}
