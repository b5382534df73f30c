package cn.lansatec;

/**
 * Score limits (0 to 1) and cache sizes of card capture. A frame below the minimum of its capture
 * mode is dropped; frames below the cache score are kept until the cache holds the given count.
 */
public final class CardThresholds {
    public static final float primaryMinScore = 0.5f;
    public static final float secondaryMinScore = 0.5f;
    public static final float tertiaryMinScore = 0.4f;
    public static final float tertiaryCacheScore = 0.8f;
    public static final float midCacheMinScore = 0.6f;
    public static final float singleCacheScore = 0.8f;
    public static final int lowCacheCount = 3;
    public static final int midCacheCount = 2;
    public static final int singleCacheCount = 3;

    private CardThresholds() {
    }
}
