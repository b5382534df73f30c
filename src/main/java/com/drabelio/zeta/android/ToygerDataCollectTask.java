/*
 * Sorts captured face frames by attr.type into three outputs for later handlers. The main face
 * frame is compressed to JPEG and stored in the image map. Frames whose type starts with
 * "photinus_" go into parallel key and data lists, and every other type goes into the map as raw
 * frame bytes. The results are put into params under the KEY_ constants, where EncryptedResultTask
 * reads them.
 */
package com.drabelio.zeta.android;

import com.drabelio.zeta.toyger.algorithm.TGFrame;
import com.drabelio.zeta.toyger.face.ToygerFaceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ToygerDataCollectTask extends FaceResultHandler {

    public static final String TASK_NAME = "CollectToygerDataTask";
    public static final String KEY_COLLECT_IMG_MAP = "collectImgMap";
    public static final String KEY_PHOTINUS_IMG_KEY = "photinusImgKey";
    public static final String KEY_PHOTINUS_IMG_DATA = "photinusImgData";

    public ToygerDataCollectTask(FaceTaskContext context) {
        super(context);
    }

    @Override
    public void onFaceResult(List<ToygerFaceInfo> faceInfos, Map<String, Object> params) {
        ConcurrentHashMap<String, byte[]> collectImgMap = new ConcurrentHashMap<>();
        ArrayList<byte[]> photinusImgData = new ArrayList<>();
        ArrayList<String> photinusImgKeys = new ArrayList<>();
        for (ToygerFaceInfo info : faceInfos) {
            // Null entries, and entries with no attributes or no frame data, are logged and
            // skipped.
            if (info == null || info.attr == null) {
                Logger.logDebug(TASK_NAME, "innerGenerateBlob, info is null..");
                continue;
            }

            if (info.frame.data == null) {
                Logger.logInfo(TASK_NAME, "innerHandleFinished, info.frame.data is null..");
                continue;
            }

            Logger.logInfo(TASK_NAME, "collectToygerFaceInfos," + "info.attr.type." + info.attr.type);
            // A repeated type overwrites the earlier map entry, so only the last frame of each
            // type is kept; photinus frames instead accumulate.
            if (info.attr.type.equals("mainFaceImage")) {
                HashMap<String, Object> map = new HashMap<>();
                // A digest of the raw frame is sent first; encryptFrame then sends one of the JPEG
                // bytes.
                String salvedcalls = SgomHelper.processBytes(info.frame.data);
                map.put("info_cache", salvedcalls);
                SgomHelper.runCommand(-67947074, map);

                byte[] imgData = encryptFrame(info.frame);
                collectImgMap.put(info.attr.type, imgData);
            } else if (info.attr.type.startsWith("photinus_")) {
                photinusImgData.add(info.frame.data);
                // replaceAll removes every occurrence of the prefix, so "photinus_red" becomes
                // "red". Keys and data are appended together, so their indexes match.
                photinusImgKeys.add(info.attr.type.replaceAll("photinus_", ""));
            } else {
                collectImgMap.put(info.attr.type, info.frame.data);
            }
        }
        params.put(KEY_COLLECT_IMG_MAP, collectImgMap);
        params.put(KEY_PHOTINUS_IMG_KEY, photinusImgKeys);
        params.put(KEY_PHOTINUS_IMG_DATA, photinusImgData);
    }

    /**
     * Compresses the frame to JPEG and reports a digest of the result; the returned bytes are the
     * JPEG itself. Quality is the configured rate times 100, truncated, so the 0.8 fallback gives
     * 80.
     */
    private byte[] encryptFrame(TGFrame frame) {
        // compress rate falls back to 0.8 when no config is set
        int compressRate = (int) ((ConfigManager.getInstance().getConfig() != null
                ? ConfigManager.getInstance().getConfig().imageCompressRate : 0.8F) * 100.0F);
        byte[] imgData = FrameBitmapUtils.bitmapToJpeg(FrameBitmapUtils.frameToBitmap(frame), compressRate);
        HashMap<String, Object> map = new HashMap<>();
        String salvedcalls = SgomHelper.processBytes(imgData);
        map.put("info_cache", salvedcalls);
        SgomHelper.runCommand(1186066869, map);
        return imgData;
    }
}
