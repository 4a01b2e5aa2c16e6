package com.dorviren.freshfitness;

/**
 * Binding variable ids, as the app's DataBinderMapperImpl names them.
 */
public class BR {
  public static final int viewData = 1;
}
