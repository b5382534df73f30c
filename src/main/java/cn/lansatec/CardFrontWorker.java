/*
 * Picks one good card image out of a stream of camera frames. Each recognize call runs the native
 * capture in the given mode. It drops frames that score below the mode's minimum and resets the
 * caches; otherwise it returns a high-scoring frame at once, or buffers the frame and returns the
 * best buffered one once enough have arrived. The caches and counters persist in the instance
 * between calls, so one worker should see the frames of one capture session in order. The return
 * is an Integer error code, null while rejecting or buffering, or a CardCandidate.
 */
package cn.lansatec;

import lansatec.ocr.api.CardCaptureApi;
import cn.lansatec.util.LoggerUtil;

import java.io.ByteArrayOutputStream;

/**
 * 卡片正面工作类
 * <p>
 * 对传入的图片进行抓拍，然后定位
 */
public class CardFrontWorker implements CardFrontRecognizer {

    public final String tag = "WorkCardFront";


    /**
     * Best candidate of the mid and low tiers, with counts of all frames added to each since the
     * last clear; the counts, not the cache contents, decide when a tier is used.
     */
    public CardCandidate midCache = null;
    public CardCandidate lowCache = null;
    //中层缓存数
    public int midCount = 0;
    //低层缓存数
    public int lowCount = 0;
    public ScoreCallback listener = null;

    public CardFrontWorker() {
    }

    @Override
    public Object recognize(long handle, byte[] data, int width, int height, int channles, int strideWidth,
                            int imageFormat, int imageAngle, int imageMirror, int idte_st) {

        HandleRef handleRef = new HandleRef();
        handleRef.setHandle(handle);

        if (handleRef.getHandle() == 0) {
            LoggerUtil.e(tag, "failed：没有句柄");
            return null;
        }

        int algorithmCode = -1;

        CaptureMode mode = new CaptureMode(idte_st);
        CardCaptureApi.getInstance().setCaptureMode(handleRef, mode);

        ScoreOutput score = new ScoreOutput();
        ByteArrayOutputStream resultImage = new ByteArrayOutputStream();
        IntOutput imageWidth = new IntOutput();
        IntOutput imageHeight = new IntOutput();
        ByteArrayOutputStream resultBox = new ByteArrayOutputStream();
        IntOutput boxWidth = new IntOutput();
        IntOutput boxHeight = new IntOutput();
        try {

            algorithmCode = CardCaptureApi.getInstance().captureCard(handleRef, data, width, height, channles, strideWidth,
                    imageFormat, imageAngle, imageMirror, resultImage, imageWidth, imageHeight,
                    score, resultBox, boxWidth, boxHeight);

        } catch (Exception ex) {
            // A thrown exception leaves algorithmCode at -1, so -1 is returned below as the error
            // code.
            LoggerUtil.e(tag, "" + ex.getMessage());
            ex.printStackTrace();
        }

        if (algorithmCode != 0) {
            LoggerUtil.i(tag, String.format("errCode = %d", algorithmCode));
            // The boxed code comes back through Object, so callers must tell it apart from a
            // CardCandidate by its type; the caches are left untouched.
            return algorithmCode;
        }

        LoggerUtil.i(tag, String.format("score = %.2f", score.getScore()));

        final float scoreValue = score.getScore();
        if (null != listener) {
            // The listener sees every successful score, including scores about to be rejected.
            listener.onScore(scoreValue);
        }

        // 快速判断
        if (CaptureMode.MODE_TERTIARY == idte_st) {
            // A frame below the mode's minimum wipes both tiers, so buffering restarts from the
            // next good frame; a mode value other than the three constants skips this check.
            if (scoreValue < CardThresholds.tertiaryMinScore) {
                clearMidCache();
                clearLowCache();
                LoggerUtil.e(tag, String.format("重置发现分数 = %.2f", scoreValue));
                return null;
            }
        } else if (idte_st == CaptureMode.MODE_PRIMARY) {
            if (scoreValue < CardThresholds.primaryMinScore) {
                clearMidCache();
                clearLowCache();
                LoggerUtil.e(tag, String.format("重置发现分数 = %.2f", scoreValue));
                return null;
            }
        } else {
            if (CaptureMode.MODE_SECONDARY == idte_st) {
                if (scoreValue < CardThresholds.secondaryMinScore) {
                    clearMidCache();
                    clearLowCache();
                    LoggerUtil.e(tag, String.format("重置发现分数 = %.2f", scoreValue));
                    return null;
                }
            }
        }

        // 标准检测
        if (resultImage.size() <= 0) {
            // Reached when the native call succeeded but wrote no image bytes; unlike the score
            // rejections, this keeps the caches.
            LoggerUtil.e(tag, "failed：身份图像数据异常");
            return null;
        }

        CardCandidate cardCandidate = new CardCandidate(idte_st, score.getScore(), resultImage.toByteArray(), imageWidth.getValue(), imageHeight.getValue(),
                resultBox.toByteArray(), boxWidth.getValue(), boxHeight.getValue());
        // 多层选优
        if (CaptureMode.MODE_TERTIARY == idte_st) {
            // 启用多层缓存处理
            if (CardThresholds.lowCacheCount > 1 || CardThresholds.midCacheCount > 1) {

                // Frames at or above tertiaryCacheScore skip buffering and are returned at once.
                // Below it, frames scoring midCacheMinScore or more join the mid tier; weaker
                // frames clear the mid tier and join the low tier, so one weak frame restarts mid
                // counting.
                if (scoreValue < CardThresholds.tertiaryCacheScore) {
                    if (CardThresholds.midCacheMinScore <= scoreValue && scoreValue < CardThresholds.tertiaryCacheScore) {
                        addMidCache(cardCandidate);
                        LoggerUtil.i(tag, "已缓存中层");
                    } else {
                        // 中层清空，添加低层
                        clearMidCache();
                        addLowCache(cardCandidate);
                        LoggerUtil.i(tag, "已缓存低层");
                    }
                    LoggerUtil.i(tag, String.format("当前低层缓存数=%d 中层缓存数=%d", lowCount, midCount));
                    if (null != listener) {
                        // Progress is reported as the larger of the two tier counts.
                        listener.onCacheUpdate(Math.max(lowCount, midCount), scoreValue);
                    }
                    //中层缓存数达到阀值则从中层取图，否则从低层取图
                    //中层取优
                    if (midCount >= CardThresholds.midCacheCount) {
                        // Example: if midCacheCount were 3 and lowCacheCount 5, three mid frames
                        // in a row return the best of the three on the third call. A mid, low, mid
                        // sequence only reaches midCount 1, so calls keep returning null until
                        // five low-tier frames have been added.
                        cardCandidate = midCache;
                        LoggerUtil.i(tag, "使用中层缓存");
                    } else if (lowCount < CardThresholds.lowCacheCount) {
                        //低层缓存小于最小阀值继续缓存
                        cardCandidate = null;
                    } else {
                        //低层取优
                        cardCandidate = lowCache;
                        LoggerUtil.i(tag, "使用低层缓存");
                    }
                    if (null == cardCandidate) {
                        // 已缓存 交由上层逻辑控制
                        LoggerUtil.i(tag, "未匹配缓存");
                        return null;
                    } else {
                        LoggerUtil.i(tag, String.format("选择分数 = %.2f", cardCandidate.getScore()));
                    }
                }
            }

        } else if (idte_st == CaptureMode.MODE_PRIMARY || CaptureMode.MODE_SECONDARY == idte_st) {

            // 其他模式 -> 启用单层缓存处理
            if (CardThresholds.singleCacheCount > 1) {
                // Primary and secondary modes use a single tier. A frame below singleCacheScore is
                // buffered, and null is returned until singleCacheCount frames are held; then the
                // best of them is used. A frame at or above singleCacheScore is returned directly.
                if (scoreValue < CardThresholds.singleCacheScore) {

                    addLowCache(cardCandidate);
                    LoggerUtil.i(tag, String.format("当前缓存数=%d", lowCount));
                    if (null != listener) {
                        listener.onCacheUpdate(lowCount, scoreValue);
                    }
                    // 单层缓存处理
                    if (lowCount < CardThresholds.singleCacheCount) {
                        // 已缓存 交由上层逻辑控制
                        LoggerUtil.i(tag, "已缓存");
                        return null;
                    }

                    cardCandidate = lowCache;
                    LoggerUtil.i(tag, String.format("选择分数 = %.2f", cardCandidate.getScore()));

                }
            }

        }

        // Every selected frame, whether cached or direct, empties both tiers, so the next call
        // starts a new selection.
        clearMidCache();
        clearLowCache();
        LoggerUtil.i(tag, "end " + cardCandidate.getScore());
        return cardCandidate;
    }

    public void clearMidCache() {
        midCache = null;
        midCount = 0;
    }

    public void clearLowCache() {
        lowCache = null;
        lowCount = 0;
    }

    /**
     * Counts every added frame but keeps only the one with the largest score; on a tie the
     * earlier frame stays.
     */
    public void addMidCache(CardCandidate cardCandidate) {
        midCount++;
        if (null == midCache || midCache.getScore() < cardCandidate.getScore()) {
            midCache = cardCandidate;
        }
    }

    @Override
    public void setListener(ScoreCallback scoreCallback) {
        this.listener = scoreCallback;
    }

    /**
     * Same rule as addMidCache: the count rises on every call and the largest score is retained.
     */
    public void addLowCache(CardCandidate cardCandidate) {
        lowCount++;
        if (null == lowCache || lowCache.getScore() < cardCandidate.getScore()) {
            lowCache = cardCandidate;
        }
    }
}
