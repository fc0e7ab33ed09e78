/*
 * Holds one constant integer identifier, utils_toast_view, read statically.
 */
package com.blankj.utilcode;

public final class R$layout {
  public static final int utils_toast_view = 0x7f0c0115;

  private R$layout() {
  }
}
