package cn.lansatec;

/**
 * Told the capture score of each frame, and the cache size and score when a frame is kept.
 */
public interface ScoreCallback {
    void onScore(float score);

    void onCacheUpdate(int count, float score);
}
