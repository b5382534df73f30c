package yx;

/**
 * Stand-in for the loader of the security SDK's native library. The library is not present
 * here, so nothing is loaded and the native methods of its users stay unbound.
 */
public class NativeLoader {

    public static void load() {
    }
}
