/*
 * Declares a final class with no members.
 */
package com.dravator.basic.common.utils;

public final class UtilsHolder {
}
