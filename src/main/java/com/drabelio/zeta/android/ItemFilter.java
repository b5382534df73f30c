/*
 * Generic predicate: accept tells whether an item of type T passes.
 */
package com.drabelio.zeta.android;

public interface ItemFilter<T> {
  public boolean accept(T item);
}
