/*
 * Extends androidx FileProvider without adding or overriding anything, so it behaves exactly like
 * FileProvider under its own class name.
 */
package cn.obdavio.sdk.zallero;

import androidx.core.content.FileProvider;

public final class ZalleRoFileProvider extends FileProvider {
}
