package com.zalsabex.chathead;

/** Provides an association between view ids and their names. */
public final class ViewIds {

  public static final int imgview;

  public static final int textView;

  static {
    imgview = 2131428602;
    textView = 2131428271;
  }
}
