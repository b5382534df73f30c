/*
 * Declares a marker interface with no methods.
 */
package com.dravator.basic.common.utils;

public interface EmptyCallback {
}
