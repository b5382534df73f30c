/*
 * Builds the final result payload from the images that ToygerDataCollectTask put in params, then
 * encrypts it and records the outcome. That task must therefore run first on the same params map.
 * onFaceResult sends a series of SgomHelper commands, including a digest over all images. It then
 * base64-encodes the images into a JSONObject together with config, device and SDK details, and
 * passes the JSON string to ToygerFace.toygerCipher. On cipher code 0, the encrypted text is
 * written to the secure data file and the activity gets SUCCESS; otherwise it gets ENCRYPT_ERROR,
 * a toast and an error event.
 */
package com.drabelio.zeta.android;

import android.os.Build;
import android.widget.Toast;

import com.drabelio.zeta.core.BioSdk;
import com.drabelio.zeta.platform.bean.DeviceInfoBean;
import com.drabelio.zeta.toyger.algorithm.TGCipherResult;
import com.drabelio.zeta.toyger.algorithm.TGCipherType;
import com.drabelio.zeta.toyger.algorithm.ToygerFace;
import com.drabelio.zeta.toyger.face.ToygerFaceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedResultTask extends FaceResultHandler {
    public static final String KEY_MAIN_FACE_IMAGE = "mainFaceImage"; // 主脸
    public static final String FALCON_SENSOR = "falconSensor";

    public static final String TASK_NAME = "GenerateResultDataTask";

    /**
     * Taken from the task context. It supplies the Activity for the file path, package info and
     * toasts, and it receives the result code.
     */
    public ActivityHolder activity;

    public EncryptedResultTask(FaceTaskContext context) {
        super(context);
        activity = context.activity;
    }

    /**
     * The size is the string length in characters divided by 1024 with integer division; for
     * example, 5000 characters report "4kb".
     */
    private void reportEndEncrypt(String blobString) {
        HashMap<String, String> map = new HashMap<>();
        map.put("size", (blobString.length() / 1024) + "kb");
        taskContext.reportEvent("endEncryptData", map);
    }

    /**
     * Writes the encrypted text to the path that FileUtils.getSecureDataPath gives for the current
     * Activity.
     */
    private void saveBlobToFile(String blobString, String fileName) {
        File secureFile = new File(FileUtils.getSecureDataPath(activity.getActivity()));
        Logger.logDebug(TASK_NAME, "save blob to file: " + secureFile);
        FileUtils.writeStringToFile(secureFile, blobString, false);
    }

    /**
     * Puts the payload size and each image's size into one event; putAll runs last, so an image
     * entry named "size" would replace the payload size.
     */
    private void reportStartEncrypt(String blobString, HashMap<String, String> imageSize) {
        HashMap<String,String> map = new HashMap<>();
        map.put("size", (blobString.length() /1024) + "kb");
        map.putAll(imageSize);
        taskContext.reportEvent("startEncryptData", map);
    }

    /**
     * Builds one digest string over every image. The collected images go first, sorted by key in a
     * TreeMap so their order does not depend on ConcurrentHashMap iteration; the photinus images
     * follow in list order. The per-image processBytes results are joined, passed through
     * processBytes again and sent under "info_cache".
     */
    private void buildInfoCache(ArrayList<String> photinusImgKeys , ArrayList<byte[]> photinusImgData , ConcurrentHashMap<String, byte[]> collectImgMap) {
        HashMap<String, Object> map=new HashMap<>();
        // The comparator is plain natural String order, so keys sort as in an ordinary TreeMap.
        Map<String, byte[]> collectImgMap1 = new TreeMap<String, byte[]>(new Comparator<String>() {
            @Override
            public int compare(final String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        collectImgMap1.putAll(collectImgMap);
        StringBuilder sgmodData = new StringBuilder();
        for (Map.Entry<String, byte[]> entry : collectImgMap1.entrySet()) {
            sgmodData.append(SgomHelper.processBytes(entry.getValue()));
        }
        for (byte[] data : photinusImgData) {
            sgmodData.append(SgomHelper.processBytes(data));
        }

        byte[] sigs = sgmodData.toString().getBytes();
        String salvedcalls = SgomHelper.processBytes(sigs);
        map.put("info_cache", salvedcalls);
        SgomHelper.runCommand(1127347459, map);
    }

    @Override
    public void onFaceResult(List<ToygerFaceInfo> faceInfos, Map<String, Object> params) {
        // These three entries are set by ToygerDataCollectTask. If that handler has not run, they
        // are null, and buildInfoCache and the loops below throw a NullPointerException.
        ArrayList<byte[]> photinusImgData = (ArrayList<byte[]>) params.get(ToygerDataCollectTask.KEY_PHOTINUS_IMG_DATA);
        ArrayList<String> photinusImgKeys = (ArrayList<String>) params.get(ToygerDataCollectTask.KEY_PHOTINUS_IMG_KEY);
        ConcurrentHashMap<String, byte[]> collectImgMap = (ConcurrentHashMap<String, byte[]>) params.get(ToygerDataCollectTask.KEY_COLLECT_IMG_MAP);

        StringBuilder imgUploadKeys = new StringBuilder();

        // 提交数据
        JSONObject resultData = new JSONObject();  // 最终提交的数据
        HashMap<String, String> imageSize = new HashMap<>(); // 日志参数

        SgomHelper.runCommand(-1574272955, null);

        HashMap<String, Object> infoCache=new HashMap<>();
        // Adds the "0." prefix to the SELinux mode and sends it under the same info_cache key that
        // buildInfoCache uses next.
        String salvedcalls = "0." + SgomHelper.getSelinuxMode();
        infoCache.put("info_cache", salvedcalls);
        SgomHelper.runCommand(429088411, infoCache);

        buildInfoCache(photinusImgKeys, photinusImgData, collectImgMap);
        SgomHelper.runCommand(-129750822, null);

        // This value reaches the payload only when SgomHelper.hasService() is true, in the block
        // further down.
        String sgmodData = SgomHelper.runCommand(-1910231429, null);

        // Stores each collected image under its own type key as base64 and adds the key to a
        // comma-led list, so keys a and b give ",a,b". A JSONException skips only that one entry.
        for (Map.Entry<String, byte[]> entry : collectImgMap.entrySet()) {
            try {
                String encodeValueStr = ZetaUtil.encodeBase64OrEmpty(entry.getValue());
                resultData.put(entry.getKey(), encodeValueStr);
                imgUploadKeys.append(",").append(entry.getKey());
                imageSize.put(entry.getKey(), (entry.getValue().length / 1024) + "kb");
            } catch (JSONException e) {
                Logger.stackTraceToString(e);
            }
        }

        HashMap<String, String> collectImages = new HashMap<>();
        collectImages.put("collectImg", imgUploadKeys.toString());
        taskContext.reportEvent(TASK_NAME, collectImages);

        ArrayList<String> photinusImgStr = new ArrayList<>();
        // Photinus images use encodeBase64, while collected images use encodeBase64OrEmpty.
        for (byte[] data : photinusImgData) {
            photinusImgStr.add(ZetaUtil.encodeBase64(data));
        }
        // A JSONException anywhere in this chain stops the remaining puts, including sgmodData and
        // clientLog. The partly filled object is still encrypted below.
        try {
            resultData.put("clientCfg", ZetaUtil.toJsonObject(ConfigManager.getInstance().getClientConfig()))
                    .put("securityConfig", ConfigManager.getInstance().getSecurityConfig())
                    .put("metaInfo", MetaInfoProvider.getMetaInfo())
                    .put("deviceInfo",
                            ZetaUtil.toJsonObject(new DeviceInfoBean.Builder()
                                    .packageName(activity.getActivity().getPackageName())
                                    .appVersion(ZetaUtil.getAppVersionName(activity.getActivity()))
                                    .model(Build.MODEL)
                                    .os("android")
                                    .osVersion(SystemInfo.getOsVersion())
                                    .build())
                    )
                    .put("sdkBuildVersion", SdkInfo.VERSION_NAME)
                    .put("falconSensor", ZetaUtil.asString(params.get(FALCON_SENSOR)))
                    .put("photinusColorSequence", ZetaUtil.toJsonArray(photinusImgKeys))
                    .put("photinusImageSequence", ZetaUtil.toJsonArray(photinusImgStr))
                    .put("zetaTraceId", BioSdk.traceId);

            // Entries from getInfo are put last, so one with the same name as an earlier field
            // replaces that field.
            if (SgomHelper.hasService()) {
                resultData.put("sgmodData", sgmodData);
                Map<String, Object> info = SgomHelper.getInfo();
                for (Map.Entry<String, Object> entry : info.entrySet()) {
                    resultData.put(entry.getKey(), entry.getValue());
                }
            }
            if (params.get("clientLog") != null) {
                resultData.put("clientLog", params.get("clientLog"));
            }
        } catch (JSONException e) {
            Logger.stackTraceToString(e);
        }

        // Sizes here use the base64 length; a 3072-byte image becomes 4096 characters and reports
        // "4kb". Index i pairs each key with its image, which works because ToygerDataCollectTask
        // appends to both lists together.
        if (photinusImgKeys != null) {
            for (int i = 0; i < photinusImgKeys.size(); i++) {
                imageSize.put("photinus_" + photinusImgKeys.get(i), (photinusImgStr.get(i).length() / 1024) + "kb");
            }
        }
        String result = resultData.toString(); // 提交数据
        Logger.logDebug(EncryptedResultTask.TASK_NAME, "onToygerSuccess, result length: " + result.length());

        reportStartEncrypt(result, imageSize);

        TGCipherResult cipherResult = ToygerFace.toygerCipher(result, TGCipherType.TGCipherTypeEncryptRedData.getType());
        // Only cipher code 0 counts as success; any other code is reported in the error event and
        // in the toast.
        if (cipherResult.cipherCode == 0) {
            String secureData = cipherResult.cipherContent;

            saveBlobToFile(secureData, "secureData");
            Logger.logDebug(TASK_NAME, "secureData " + secureData);

            reportEndEncrypt(secureData);

            activity.setResultCode(ResultCode.SUCCESS.code);
        } else {
            activity.setResultCode(ResultCode.ENCRYPT_ERROR.code);

            HashMap<String, String> errorParams = new HashMap<>();
            errorParams.put("errorCode", String.valueOf(cipherResult.cipherCode));
            Toast.makeText(activity.getActivity(), "encryt secure data error, errorCode: " + cipherResult.cipherCode, Toast.LENGTH_SHORT).show();
            taskContext.reportEvent("endEncryptData", errorParams);
        }
    }
}
