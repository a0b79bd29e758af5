/*
 * Integer ids for binding variable names, which the mapper turns back into names; id 0 stands for
 * all properties.
 */
package androidx.databinding.library.baseAdapters;

public class BR {
  public static final int _all = 0;

  public static final int adModel = 1;

  public static final int callback = 2;

  public static final int data = 3;

  public static final int enableAd = 4;

  public static final int model = 5;

  public static final int obj = 6;

  public static final int vm = 7;
}
