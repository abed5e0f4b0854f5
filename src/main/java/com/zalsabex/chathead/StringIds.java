package com.zalsabex.chathead;

/** Provides an association between string ids and their names. */
public final class StringIds {

  public static final int notification_max_plus;

  static {
    notification_max_plus = 2131560316;
  }
}
