/*
 * Finishes a successful liveness pass on the manager's executor. The best-face JPEG is reduced to
 * a thumbnail and re-encoded. The outcome is recorded with Builder.setFaceResult (1 when bytes
 * came out, 2 otherwise) and posted to manager.listener on the main thread. The listener is nulled
 * after use, so these posts call it once.
 */
package app.zallero.capture;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import authflow.support.AuthUtils;
import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.entity.LiveInfo;
import zallero.util.BitmapUtils;

/**
 * 活体检测结果处理逻辑
 */
public class FaceResultTask implements Runnable {

    public final LivenessManager manager;
    public final LiveInfo liveInfo;
    public final byte[] faceImage;
    public final String hackParams;

    public FaceResultTask(LivenessManager manager, LiveInfo liveInfo, byte[] faceImage, String hackParams) {
        this.manager = manager;
        this.liveInfo = liveInfo;
        this.faceImage = faceImage;
        this.hackParams = hackParams;
    }

    @Override
    public void run() {
        // 缩略为150x200，选项2回收解码出的原图
        byte[] src = BitmapUtils.toJpegBytes(ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeByteArray(faceImage, 0, faceImage.length), 150, 200, 2));
        // Null or empty bytes count as failure and are reported as -2, the same code
        // LivenessManager uses when the best face is missing.
        if (src != null && src.length != 0) {
            Builder.setFaceResult(AuthUtils.getAppContext(),1);

            // The listener is read and cleared on the main looper, the same thread
            // LivenessManager's other callbacks post to.
            manager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (manager.listener != null) {
                        manager.listener.onSuccess(src, hackParams);
                        manager.listener = null;
                    }
                }
            });
        } else {
            Builder.setFaceResult(AuthUtils.getAppContext(),2);
            manager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (manager.listener != null) {
                        manager.listener.onFailure(-2, null);
                        manager.listener = null;
                    }
                }
            });
        }
    }
}
