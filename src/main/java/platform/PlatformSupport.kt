package platform

/**
 * Platform-dependent helpers. Recording a suppressed exception does nothing here; a subclass
 * ([suppression.ThrowableSuppressionStrategy]) adds it where the platform has addSuppressed.
 */
open class PlatformSupport {
    open fun recordSuppressed(cause: Throwable, exception: Throwable) {
    }
}
