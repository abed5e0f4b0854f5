package com.zalsabex.chathead;

/** Provides an association between layout ids and their names. */
public final class LayoutIds {

  public static final int chat_head;

  public static final int delete_button;

  static {
    chat_head = 2130903407;
    delete_button = 2130903437;
  }
}
