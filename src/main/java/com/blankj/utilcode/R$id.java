/*
 * Constant integer identifiers for four icon views, read statically without creating an instance.
 */
package com.blankj.utilcode;

public final class R$id {
  public static final int utvBottomIconView = 0x7f090422;
  public static final int utvLeftIconView = 0x7f090423;
  public static final int utvRightIconView = 0x7f090424;
  public static final int utvTopIconView = 0x7f090425;

  /**
   * The private constructor stops instantiation.
   */
  private R$id() {
  }
}
