/*
 * Wraps one native ID card recognition handle with the same lifecycle as the card capture engine.
 * init copies the model assets and creates the handle, recognize reads fields from a captured card
 * image, and destroy releases the handle. Errors go to the optional callback under category 3.
 * recognize uses the stored handle, so it returns null until init succeeds.
 */
package cn.lansatec;

import android.content.Context;

import lansatec.ocr.api.IdCardApi;
import cn.lansatec.sdk.entity.ocr.CardInfo;
import cn.lansatec.sdk.entity.ocr.IdCardInfo;
import cn.lansatec.util.assets.AssetsUtil;

import java.io.File;

/**
 * 识别身份证块， 输出身份证卡面信息
 */
public class IdCardRecognizer {

    public static final int ERROR_CODE = -1;
    public static final String MODEL_DIR = "id_card_models";

    public ErrorCallback callback;
    public long handle;

    /**
     * 引擎初始化，创建算法句柄
     *
     * @param ctx        上下文
     * @param license    服务端申请的 身份证识别 SDK license
     * @param authString 本地设备认头证文件对应的 authString
     * @return 算法句柄创建结果 0:成功， 非零:失败
     */
    public int init(Context ctx, String license, String authString) {
        String modelDirPath = ctx.getFilesDir().getAbsolutePath() + File.separator;
        // 模型文件拷贝
        AssetsUtil.copyAsset(ctx, MODEL_DIR, modelDirPath);
        // Releasing the old handle first also clears the callback, so the callback must be set
        // again after a repeat init.
        if (0 != handle) {
            destroy();
        }

        HandleRef handleRef = new HandleRef();

        int ret = IdCardApi.getInstance().createHandle(handleRef, license, ctx.getPackageName(), authString, modelDirPath + MODEL_DIR);
        if (0 != ret) {
            reportError(ret, "cwCreateHandle", "createIdCardRecog");
            return ret;
        } else {
            handle = handleRef.getHandle();
            return handle == 0 ? ERROR_CODE : 0;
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

        boolean ret = IdCardApi.getInstance().destroyHandle(handleRef) == 0;
        // The handle and callback are cleared even when the native release fails.
        handle = 0;
        setCallback((ErrorCallback) null);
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
     * 识别身份证卡面信息
     *
     * @param cardInfo 卡面抓拍结果
     * @return 识别结果，失败返回null
     */
    public IdCardInfo recognize(CardInfo cardInfo) {
        if (0 == handle) {
            reportError(ERROR_CODE, "cwRecogBacnkCard", "NULL");
            return null;
        }

        HandleRef handleRef = new HandleRef();
        handleRef.setHandle(handle);

        int ret = -1;
        IdCardOutput cardOutput = new IdCardOutput();
        // cardInfo must not be null. The card type is reduced to two values: 0 stays 0, and any
        // other type, such as 2, is passed as 1; the fifth argument is always 1.
        ret = IdCardApi.getInstance().recognize(handleRef, cardInfo.getCardData(), cardInfo.getCardWidth(), cardInfo.getCardHeight(), 1, cardInfo.getCardType() == 0 ? 0 : 1, cardOutput);
        if (ret == 0) {
            return new IdCardInfo(cardOutput, ret);
        }
        return null;
    }


    public String getVersion() {
        StringBuilder ver = new StringBuilder();

        // Unlike the card capture engine, a failed version query here yields an empty string.
        if (IdCardApi.getInstance().getVersion(ver) == 0) {
            return ver.toString();
        }
        return "";
    }

    private void reportError(int code, String func, String msg) {
        if (null != callback) {
            callback.onError(3, code, func, msg);
        }
    }


    public void setCallback(ErrorCallback callback) {
        this.callback = callback;
    }
}
