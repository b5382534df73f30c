/*
 * Attaches the client log to a face result. When an EventTracker service is registered and a log
 * file exists, it reads the file as text, compresses it, Base64-encodes it and stores the result
 * in params under clientLog. An empty log, a missing service or a missing file leaves params
 * untouched.
 */
package com.drabelio.zeta.android;

import android.text.TextUtils;

import com.drabelio.zeta.core.BioSdk;
import com.drabelio.zeta.toyger.face.ToygerFaceInfo;

import java.util.List;
import java.util.Map;

public class ClientLogZipTask extends FaceResultHandler {

  public static final String TAG = "ClientLogZipTask";

  public static final String CLIENT_LOG_KEY = "clientLog";

  public ClientLogZipTask(FaceTaskContext taskContext) {
    super(taskContext);
  }

  @Override
  public void onFaceResult(List<ToygerFaceInfo> list, Map<String, Object> params) {
    if (BioSdk.getInstance().getService(EventTracker.class) == null) {
      return ;
    }

    if (IdGenerator.getLogFile() == null) {
      return;
    }

    String log = FileUtils.readFileToString(IdGenerator.getLogFile());
    if (!TextUtils.isEmpty(log)) {
      // Sizes are logged in whole kilobytes by integer division, so a log of 1500 characters
      // reports 1kb.
      Logger.log(TAG, "log:" + log.length()/1024 + "kb");
      byte[] zippedLog = IdGenerator.compress(log);
      String zippedLog64 = ZetaUtil.encodeBase64(zippedLog);
      Logger.log(TAG, "base64Log:" + zippedLog64.length()/1024 + "kb");
      params.put(CLIENT_LOG_KEY, zippedLog64);
    }
  }
}
