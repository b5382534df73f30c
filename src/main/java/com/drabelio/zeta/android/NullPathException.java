package com.drabelio.zeta.android;

/**
 * Thrown when a file is to be written with neither a file nor content given.
 */
public class NullPathException extends RuntimeException {
}
