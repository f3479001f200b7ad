/*
 * Variable ids that setVariable overrides compare against to decide which value they bind.
 */
package com.gartazo.android;

public class BR {
  public static final int _all = 0;
  public static final int withdrawLog = 1;
  public static final int twoPartsWord = 5;
  public static final int word = 7;
}
