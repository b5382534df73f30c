package com.drabelio.zeta.android;

public final class Logger {
}
