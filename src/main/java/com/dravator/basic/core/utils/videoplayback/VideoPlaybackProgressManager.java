/*
 * Keeps the last playback position for each video URL in an in-memory map that is mirrored to
 * SharedPreferences as one JSON string. The map holds at most 50 entries ordered by save time, and
 * the one saved longest ago is dropped first. The lazily created singleton loads the map once at
 * construction, and the public methods are synchronized on it. Every change rewrites the whole
 * JSON.
 */
package com.dravator.basic.core.utils.videoplayback;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 播放视频的进度
 */
public class VideoPlaybackProgressManager {

    private static final String PREF_NAME = "video_playback_progress_prefs";
    private static final String KEY_VIDEO_PROGRESS_MAP = "video_progress_map";
    private static final int MAX_VIDEO_PROGRESS_COUNT = 50; // 保留最近50个播放进度

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile VideoPlaybackProgressManager instance;
    private final SharedPreferences sharedPreferences;
    private final Gson gson;
    /**
     * Insertion order is the save order, because saveProgress removes a key before putting it
     * again, so the first key is always the oldest save.
     */
    private LinkedHashMap<String, Long> videoProgressMap; // 使用 LinkedHashMap 保持顺序

    private VideoPlaybackProgressManager(Context context) {
        this.sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.gson = new Gson();
        loadProgressMap();
    }

    // 获取单例实例
    public static VideoPlaybackProgressManager getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads from both creating one.
        if (instance == null) {
            synchronized (VideoPlaybackProgressManager.class) {
                if (instance == null) {
                    instance = new VideoPlaybackProgressManager(AppContextUtils.getAppContext());
                }
            }
        }
        return instance;
    }

    private boolean isSupport(){
        return AppFeatureConfig.isVideoProgressRecordEnabled();
    }

    // 加载进度 Map
    private void loadProgressMap() {
        String json = sharedPreferences.getString(KEY_VIDEO_PROGRESS_MAP, null);
        if (json != null && !json.isEmpty()) {
            Type type = new TypeToken<LinkedHashMap<String, Long>>() {}.getType();
            try {
                // Gson returns null for the JSON text "null", and corrupt text throws; both cases
                // start with an empty map, which replaces the stored data at the next save.
                videoProgressMap = gson.fromJson(json, type);
                if (videoProgressMap == null) {
                    videoProgressMap = new LinkedHashMap<>();
                }
            } catch (Exception e) {
                e.printStackTrace();
                videoProgressMap = new LinkedHashMap<>(); // JSON 解析失败，初始化为空 Map
            }
        } else {
            videoProgressMap = new LinkedHashMap<>(); // 初始化为空的 LinkedHashMap
        }
    }

    // 保存进度 Map
    private void saveProgressMap() {
        // The whole map is written each time, and apply() commits it to disk asynchronously.
        String json = gson.toJson(videoProgressMap);
        sharedPreferences.edit()
                .putString(KEY_VIDEO_PROGRESS_MAP, json)
                .apply();
        sharedPreferences.edit().apply();
    }

    /**
     * 清除所有记录的视频播放进度。
     */
    public synchronized void clearAllProgress() {
        videoProgressMap.clear();
        saveProgressMap();
    }

    /**
     * 获取所有已记录的视频播放进度。
     *
     * @return 包含所有视频播放进度的 Map。 key 是视频URL，value 是播放位置
     */
    public synchronized Map<String, Long> getAllProgress() {
        // Returns a read-only copy, so callers can neither change the map nor see later updates.
        return Collections.unmodifiableMap(new LinkedHashMap<>(videoProgressMap));
    }

    /**
     * 获取所有已记录的视频播放进度，并以指定的字符串格式返回。
     *
     * @return 包含所有视频播放进度的格式化字符串，例如：{"url1",20,"url2",20}
     */
    public synchronized String getAllProgressAsFormattedString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        boolean first = true;
        for (Map.Entry<String, Long> entry : videoProgressMap.entrySet()) {
            if (!first) {
                sb.append(",");
            }
            // Keys and values are written in pairs without escaping, e.g. a→20 and b→35 give
            // {"a",20,"b",35}, and an empty map gives {}.
            sb.append("\"").append(entry.getKey()).append("\",").append(entry.getValue());
            first = false;
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * 读取视频播放进度。
     *
     * @param videoUrl 视频的 URL。
     * @return 视频的上次播放位置。 如果没有记录，则返回 0.
     */
    public synchronized long loadProgress(String videoUrl) {
        if (videoUrl == null || videoUrl.isEmpty()) {
            return 0;
        }
        // A URL with no record and a URL saved at position 0 both return 0.
        return videoProgressMap.getOrDefault(videoUrl, 0L);
    }

    /**
     * 删除指定的视频播放进度。
     *
     * @param videoUrl 需要删除进度的视频的 URL。
     */
    public synchronized void removeProgress(String videoUrl) {
        if (videoUrl == null || videoUrl.isEmpty()) {
            return;
        }
        if (videoProgressMap.containsKey(videoUrl)) {
            videoProgressMap.remove(videoUrl);
            saveProgressMap();
        }
    }

    /**
     * 保存视频播放进度到 SharedPreferences。 如果超过最大记录数量，则删除最早的记录。
     *
     * @param videoUrl       视频的 URL。
     * @param progressMillis 视频的当前播放位置。
     */
    public synchronized void saveProgress(String videoUrl, long progressMillis) {
        if (videoUrl == null || videoUrl.isEmpty()) {
            return;
        }

        // 如果 URL 已存在，先删除旧记录
        if (videoProgressMap.containsKey(videoUrl)) {
            // Removing first is required because put on an existing key keeps its old position in
            // a LinkedHashMap, so the entry would not move to the end as the newest.
            videoProgressMap.remove(videoUrl);
        }

        // 将新的播放进度添加到 Map 的末尾 (最新)
        videoProgressMap.put(videoUrl, progressMillis); //  put 会覆盖已存在的key，但是顺序是按照插入顺序排列

        // 检查是否超过最大记录数
        if (videoProgressMap.size() > MAX_VIDEO_PROGRESS_COUNT) {
            // 删除最早的记录 (LinkedHashMap 的第一个元素为最早插入的元素)
            Iterator<String> iterator = videoProgressMap.keySet().iterator();
            // Each call adds at most one key, so removing one entry brings the count back to 50;
            // e.g. the 51st distinct URL evicts the URL saved longest ago.
            if (iterator.hasNext()) {
                String oldestUrl = iterator.next();
                videoProgressMap.remove(oldestUrl);
            }
        }

        // 保存更新后的 Map
        saveProgressMap();
    }
}
