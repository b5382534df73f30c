/*
 * Calls the burst endpoints of BurstApi and turns each reply into a typed result. The two queries
 * pass the params' non-null map to apiService and hand the Retrofit Call to ResponseHelper.parse
 * with the class to decode into. The upload first packs the text fields and the listed files into
 * one multipart RequestBody and then sends that body the same way.
 */
package com.dravator.basic.dao.manager;

import android.content.Context;

import app.network.BurstApi;
import app.network.ResponseHelper;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RequestBuilder2;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.burst.BurstDetailParams;
import com.dravator.basic.dao.model.params.burst.MyBurstParams;
import com.dravator.basic.dao.model.params.burst.UploadBurstInfoParams;
import com.dravator.basic.dao.model.response.burst.BurstDetailResult;
import com.dravator.basic.dao.model.response.burst.MyBurstResult;
import retrofit2.Call;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BurstManager extends BaseDataManager<BurstApi> {

    public BurstManager(Context context) {
        super(context, BurstApi.class);
    }

    public BurstDetailResult getBurstDetail(BurstDetailParams params) {
        Call<BurstDetailResult> call = apiService.getBurstDetail(params.getMapNotNull());
        return ResponseHelper.parse(BurstDetailResult.class, call);
    }

    public MyBurstResult getMyBurst(MyBurstParams params) {
        Call<MyBurstResult> call = apiService.getMyBurst(params.getMapNotNull());
        return ResponseHelper.parse(MyBurstResult.class, call);
    }

    public CommonResponse uploadBurstInfo(UploadBurstInfoParams params,
                                          RetrofitManager.UploadProgressCallback progressCallback) {
        HashMap<String, Object> files = new HashMap<>();
        // Each path string from params.getFiles() is wrapped in a File here, so the multipart
        // builder gets File objects under the "files" key, not path strings.
        List<File> fileList = new ArrayList<>();
        // A null path list still puts an empty list under "files", so the body is built with the
        // text fields alone.
        if (params.getFiles() != null) {
            for (String path : params.getFiles()) {
                fileList.add(new File(path));
            }
        }
        files.put("files", fileList);
        RequestBody call = RequestBuilder2.buildMultipartBody(params
                .getMapNotNull(), files);
        // The multipart body goes straight to uploadBurstInfo, and the reply is decoded as a plain
        // CommonResponse.
        return ResponseHelper.parse(CommonResponse.class, apiService.uploadBurstInfo(call));
    }
}
