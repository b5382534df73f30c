package com.drabelio.zeta.android;

/**
 * Thrown when a file is to be written without a file given.
 */
public class NullPathException extends RuntimeException {
}
