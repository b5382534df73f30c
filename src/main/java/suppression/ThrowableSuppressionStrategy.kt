/*
 * The API level is read once by reflection in SdkIntHolder and reused on every call, so no
 * compile-time Android dependency is needed.
 */
package suppression

import platform.PlatformSupport

/**
 * SDK 版本不低于 19（或无法获取 SDK 版本）时，使用 `Throwable.addSuppressed` 记录被抑制的异常，
 * 否则交由父类处理。
 */
public open class ThrowableSuppressionStrategy : PlatformSupport() {
    public override fun recordSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) cause.addSuppressed(exception) else super.recordSuppressed(cause, exception)
    }

    private fun isSdkAtLeast(api: Int): Boolean {
        val sdkInt = SdkIntHolder.sdkInt
        // Null means the level could not be read and counts as new enough. For example, null or 21
        // passes, while 18 does not.
        return sdkInt == null || sdkInt >= api
    }

    // 通过反射读取 android.os.Build.VERSION.SDK_INT，读取失败或值不大于 0 时为 null
    object SdkIntHolder {
        @JvmField
        val sdkInt: Int? = run {
            Result.runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null)
            }.getOrNull() as? Int
        }?.takeIf { x ->
            x > 0
        }
    }
}
