/*
 * Owns one native card capture handle. init copies the model assets into the app's files directory
 * and creates the handle, captureCard runs a capture on a handle the caller supplies, and destroy
 * releases it. The handle lives in a volatile field, so a thread reading getHandle sees the latest
 * write, and zero means no handle throughout. Failures go to the optional error callback under
 * category 2 instead of being thrown.
 */
package cn.lansatec;

import android.content.Context;

import lansatec.ocr.api.CardCaptureApi;
import cn.lansatec.sdk.entity.ocr.CardInfo;
import cn.lansatec.util.assets.AssetsUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CardCaptureEngine {

    public static final String MODEL_DIR = "card_capture_models";
    public static final int ERROR_CODE = -1;

    public ErrorCallback callback;
    public volatile long handle;

    public CardCaptureEngine() {
    }

    /**
     * 引擎初始化，创建算法句柄
     *
     * @param ctx        上下文
     * @param license    服务端申请的授权卡面识别license
     * @param authString 本地设备认头证文件对应的authString
     * @return 算法句柄创建结果 0:成功， 非零:失败
     */
    public int init(Context ctx, String license, String authString) {
        String modelDirPath = ctx.getFilesDir().getAbsolutePath() + File.separator;
        // 模型文件拷贝
        AssetsUtil.copyAsset(ctx, MODEL_DIR, modelDirPath);
        // Calling init again releases the previous handle first. destroy also clears the error
        // callback, so a callback set before a second init is gone afterwards.
        if (0 != handle) {
            destroy();
        }

        HandleRef handleRef = new HandleRef();

        int ret = CardCaptureApi.getInstance().createHandle(handleRef, license, ctx.getPackageName(), authString, modelDirPath + MODEL_DIR);
        if (0 != ret) {
            reportError(ret, "cwCreateHandle", "cwCreateHandle");
            return ret;
        } else {
            handle = handleRef.getHandle();
            // A zero return code that leaves the handle at zero still counts as failure and is
            // mapped to ERROR_CODE.
            return handle == 0 ? ERROR_CODE :0;
        }
    }

    /**
     * 释放算法句柄
     *
     * @return 是否正常释放句柄
     */
    public boolean destroy() {
        if (0 == handle) {
            reportError(ERROR_CODE, "cwDestroyHandle", "NULL");
            return false;
        }

        HandleRef handleRef = new HandleRef();
        handleRef.setHandle(handle);

        // The field is cleared and the callback dropped even when the native release reports
        // failure, so the same handle cannot be released again through this object.
        boolean ret = CardCaptureApi.getInstance().destroyHandle(handleRef) == 0;
        handle = 0;
        setCallback(null);
        return ret;
    }

    /**
     * 获取算法句柄
     *
     * @return 算法句柄
     */
    public final long getHandle() {
        return handle;
    }


    /**
     * 卡面抓拍，从图像中提取卡面
     *
     * @param h            算法句柄
     * @param frame_data   图像数据
     * @param frame_width  图像宽
     * @param frame_height 图像高
     * @param channels    图像通道数
     * @param stride       图像跨度
     * @param image_format 图像格式
     * @param image_angle  图像角度
     * @param image_mirror 图像镜像
     * @param captureType  抓拍模式
     * @return 卡面抓拍结果，包含检测置信度、状态码、提取的卡面图像及区域；失败返回null
     */
    public CardInfo captureCard(long h, byte[] frame_data, int frame_width, int frame_height, int channels, int stride,
                                int image_format, int image_angle, int image_mirror, int captureType) {
        // This uses the handle h that is passed in, not the field, so callers normally pass
        // getHandle(); a zero handle is reported and yields null.
        if (0 == h) {
            reportError(ERROR_CODE, "cwCaptureCard", "NULL");
            return null;
        }

        HandleRef handleRef = new HandleRef();
        handleRef.setHandle(h);

        int ret = -1;
        CaptureMode mode = new CaptureMode(captureType);
        // The mode is applied to the handle on every call, so each capture runs in the captureType
        // given here rather than in a mode set earlier.
        CardCaptureApi.getInstance().setCaptureMode(handleRef, mode);
        ScoreOutput score = new ScoreOutput();
        ByteArrayOutputStream resultImage = new ByteArrayOutputStream();
        IntOutput imageWidth = new IntOutput();
        IntOutput imageHeight = new IntOutput();
        ByteArrayOutputStream resultBox = new ByteArrayOutputStream();
        IntOutput boxWidth = new IntOutput();
        IntOutput boxHeight = new IntOutput();
        // An exception from the native call is printed and leaves ret at -1, so it ends in the
        // null return below, like any nonzero code.
        try {
            ret = CardCaptureApi.getInstance().captureCard(handleRef, frame_data, frame_width, frame_height, channels, stride,
                    image_format, image_angle, image_mirror, resultImage, imageWidth, imageHeight,
                    score, resultBox, boxWidth, boxHeight);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (ret == 0) {
            CardInfo cardInfo = new CardInfo(captureType, ret, score.getScore(), resultImage.toByteArray(), imageWidth.getValue(), imageHeight.getValue(),
                    resultBox.toByteArray(), boxWidth.getValue(), boxHeight.getValue());
            return cardInfo;
        } else {
            return null;
        }
    }

    /**
     * 获取算法版本
     *
     * @return 版本号
     */
    public String getVersion() {
        StringBuilder ver = new StringBuilder();

        // The native return code is not checked here; the result is whatever the builder holds
        // afterwards, which may be an empty string.
        CardCaptureApi.getInstance().getVersion(ver);
        return ver.toString();
    }

    private void reportError(int code, String func, String msg) {
        if (null != callback) {
            callback.onError(2, code, func, msg);
        }
    }

    public void setCallback(ErrorCallback callback) {
        this.callback = callback;
    }
}
