package zallero.util;

public final class Logger {
}
