/*
 * Screens text, or an image given by URL, through a remote content-scan HTTP service and reports
 * the outcome through an ImageCheckCallback. scan, scanImage and scanText check the input and,
 * when no credentials are passed, fetch a temporary token and save it before scanning.
 * sendScanRequest builds the JSON task body, the signed header set and the Authorization value,
 * then posts the request asynchronously with OkHttp. A 200 reply goes to the image or text parser,
 * which calls onPass, onHit or onError. Transport failures and other status codes go straight to
 * onError.
 */
package com.dravator.basic.dao.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.params.community.CommentParams;
import com.dravator.basic.dao.model.response.alireview.ALIWordScanResult;
import com.dravator.basic.dao.model.response.alireview.ALiScanResult;
import com.dravator.basic.dao.model.response.alireview.AliTokenResponse;
import com.dravator.basic.dao.model.response.alireview.ImageScanTaskBean;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.network.ApiService;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import dialog.DialogUtils;

/**
 * Has no fields and every method is static, so concurrent scans share no state here.
 */
public class AliContentScanUtils {

    /**
     * HMAC_SHA1加密，并使用Base64编码
     *
     * @param stringToSign 要加密的内容
     * @param accessSecret ALiYun Secret
     * @return Base64编码密文
     * @throws Exception 异常
     */
    public static String hmacSha1Base64(String stringToSign, String accessSecret) throws Exception {
        // 得到key对象
        byte[] keyBytes = accessSecret.getBytes("UTF-8");
        // The UTF-8 bytes of the secret are used directly as the HMAC-SHA1 key.
        SecretKeySpec keys = new javax.crypto.spec.SecretKeySpec(keyBytes, "HmacSHA1");

        // 得到Mac对象并初始化，使用key
        Mac mac = Mac.getInstance("HmacSHA1");
        // Base64.DEFAULT ends its output with a line break, which is why buildAuthorization trims
        // the returned signature.
        mac.init(keys);

        // 字符编码为utf-8
        byte[] bytes = mac.doFinal(stringToSign.getBytes("UTF-8"));
        //Base64编码
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * MD5编码
     *
     * @param text 明文
     * @return Base64编码的MD5摘要
     */
    public static String md5Base64(String text) {
        try {
            // Digests the UTF-8 bytes of the text. The 16-byte MD5 becomes 24 Base64 characters,
            // plus the trailing line break added by Base64.DEFAULT, which sendScanRequest trims
            // off.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(text.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(b, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable, which leaves the Content-MD5 header
        // empty.
        return "";
    }


    /**
     * Forwards to sendScanRequest. scan calls it once usable credentials are in hand.
     */
    public static void submitScan(final AliTokenResponse aliTokenResponse, final String content, final ImageCheckCallback checkCallback, final boolean isImage) {
        sendScanRequest(aliTokenResponse, content, checkCallback, isImage);
    }

    /**
     * Called from the OkHttp callback after a 200 reply to an image scan.
     */
    public static void handleImageScanResponse(Response response,final ImageCheckCallback checkCallback,String content) {
        parseImageScanResult(response,checkCallback,content);
    }

    /**
     * Called from the OkHttp callback after a 200 reply to a text scan.
     */
    public static void handleTextScanResponse(Response response,final ImageCheckCallback checkCallback,String content) {
        parseTextScanResult(response,checkCallback,content);
    }

    /**
     * Keeps only headers whose lower-cased name starts with the prefix. The prefix is compared as
     * given, so it must be lower case to match anything. The TreeMap sorts the names, and a
     * repeated name keeps its last value. For example, x-acs-version and x-acs-signature-nonce
     * come out as the nonce line and then the version line, each written as name:value followed by
     * a newline.
     */
    public static String canonicalizedHeaders(Headers headers, String ACS_HEADER_PREFIX) {
        Map<String, String> headerMap = new TreeMap<String, String>();
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i).toLowerCase();
            String value = headers.value(i);
            if (name.startsWith(ACS_HEADER_PREFIX)) {
                headerMap.put(name, value);
            }
        }

        StringBuilder canonicalizedHeadersBuilder = new StringBuilder();
        Set<Map.Entry<String, String>> entrys = headerMap.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            canonicalizedHeadersBuilder.append(entry.getKey());
            canonicalizedHeadersBuilder.append(':');
            canonicalizedHeadersBuilder.append(entry.getValue());
            canonicalizedHeadersBuilder.append("\n");
        }
        return canonicalizedHeadersBuilder.toString();
    }

    /**
     * Builds a single task: an image is sent in the url field and text in the content field. Gson
     * serializes the bean, and this exact string is later both the request body and the input of
     * Content-MD5.
     */
    public static String buildScanRequestJson(String content, boolean isImage) {
        ImageScanTaskBean scanTask = new ImageScanTaskBean();

        ImageScanTaskBean.TasksBean image = new ImageScanTaskBean.TasksBean();
        if (isImage) {
            image.setUrl(content);
        } else {
            image.setContent(content);
        }

        ArrayList<ImageScanTaskBean.TasksBean> tasks = new ArrayList<>();
        tasks.add(image);

        scanTask.setTasks(tasks);

        // Scenes are porn and terrorism for images and antispam for text.
        ArrayList<String> data = new ArrayList<>();
        if (isImage) {
            data.add("porn");
            data.add("terrorism");
        } else {
            data.add("antispam");
        }
        scanTask.setScenes(data);
        return new Gson().toJson(scanTask);
    }

    /**
     * Reads the whole body once; string() also closes it. Every result whose suggestion is not
     * pass adds its label. If no label is collected, onPass is called; otherwise onHit receives
     * the labels joined by commas, so porn and terrorism give "porn,terrorism". Labels are not
     * deduplicated here. A null or empty data list counts as a pass.
     */
    public static void parseImageScanResult(Response response, ImageCheckCallback checkCallback,String content) {
        try {
            String result = response.body().string();
            Log.e("scanLog", result);
            Gson gson = new Gson();
            ArrayList<String> sceneList = new ArrayList<>();
            ALiScanResult aliScanResult = gson.fromJson(result, ALiScanResult.class);
            if (aliScanResult != null && aliScanResult.getData() != null) {
                for (ALiScanResult.DataBean dataBean : aliScanResult.getData()) {
                    if (dataBean != null && dataBean.getResults() != null && !dataBean.getResults().isEmpty()) {
                        for (ALiScanResult.DataBean.ResultsBean task : dataBean.getResults()) {
                            // TextUtils.equals accepts null, so a result with no suggestion counts
                            // as a hit and adds its label.
                            if (!TextUtils.equals(task.getSuggestion(), "pass")) {
                                sceneList.add(task.getLabel());
                            }
                        }
                    }
                }
            }

            if (sceneList.isEmpty()) {
                checkCallback.onPass(content);
            } else {
                StringBuilder scene = new StringBuilder();
                for (int i = 0; i < sceneList.size(); i++) {
                    scene.append(sceneList.get(i));
                    if (i != sceneList.size() - 1) {
                        scene.append(",");
                    }
                }
                checkCallback.onHit(scene.toString(), content);
            }

        } catch (IOException | JsonSyntaxException e) {
            checkCallback.onError("解析错误", content);
        }
        // Also runs after the parse-error path, so the dialog closes whether or not parsing
        // succeeded.
        DialogUtils.dismiss();
    }


    /**
     * Any result whose suggestion is not pass clears the pass flag. The flagged words are cut out
     * of that data entry's submitted content, using each position's start offset and exclusive end
     * offset.
     */
    public static void parseTextScanResult(Response response, final ImageCheckCallback checkCallback,String content) {
        try {
            String result = response.body().string();
            Log.e("scanLog", "text:" + result);

            ArrayList<String> sceneList = new ArrayList<>();
            ALIWordScanResult aliScanResult = new Gson().fromJson(result, ALIWordScanResult.class);
            // Starts true, so a null or empty data list leads to onPass.
            boolean pass = true;
            if (aliScanResult != null && aliScanResult.getData() != null)
            for (ALIWordScanResult.DataBean dataBean : aliScanResult.getData()) {
                if (dataBean == null || dataBean.getResults() == null) continue;
                for (ALIWordScanResult.DataBean.ResultsBean task : dataBean.getResults()) {
                    if (!TextUtils.equals(task.getSuggestion(), "pass")) {
                        pass = false;
                        if (task.getDetails() == null) continue;
                        for (ALIWordScanResult.DataBean.ResultsBean.DetailsBean taskDetail : task.getDetails()) {
                            if (taskDetail.getContexts() == null) continue;
                            for (ALIWordScanResult.DataBean.ResultsBean.DetailsBean.ContextsBean resultContext : taskDetail.getContexts()) {
                                if (resultContext == null || resultContext.getPositions() == null || resultContext.getPositions().isEmpty())
                                    continue;
                                for (ALIWordScanResult.DataBean.ResultsBean.DetailsBean.ContextsBean.PositionsBean positionsBean : resultContext.getPositions()) {
                                    // For example, content "a bad word" with startPos 2 and endPos
                                    // 5 gives "bad".
                                    Log.e("scanLog", "word" + dataBean.getContent().substring(positionsBean.getStartPos(), positionsBean.getEndPos()));
                                    sceneList.add(dataBean.getContent().substring(positionsBean.getStartPos(), positionsBean.getEndPos()));
                                }
                            }
                        }
                    }
                }
            }

            // Dismisses the dialog before onPass, so it is already closed when the callback runs.
            if (pass) {
                DialogUtils.dismiss();
                checkCallback.onPass(content);
            } else if (sceneList.size() > 0) {
                // Removes duplicates with a linear scan and keeps first-seen order, so bad, ugly,
                // bad becomes "bad,ugly".
                ArrayList<String> removeRepeat = new ArrayList<>();

                for (String word : sceneList) {
                    boolean exist = false;
                    for (String existed : removeRepeat) {
                        Log.e("scanLog", "scene" + word + "---word" + existed);
                        if (TextUtils.equals(word, existed)) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        removeRepeat.add(word);
                    }
                }

                StringBuilder scene = new StringBuilder();
                for (int i = 0; i < removeRepeat.size(); i++) {
                    scene.append(removeRepeat.get(i));
                    if (i != removeRepeat.size() - 1) {
                        scene.append(",");
                    }
                }
                checkCallback.onHit(scene.toString(), content);
            } else {
                // A flagged result with no position data is still a hit, reported with an empty
                // word list.
                checkCallback.onHit("",content);
            }

        } catch (IOException | JsonSyntaxException e) {
            checkCallback.onError("解析错误", content);
        }
        DialogUtils.dismiss();
    }


    /**
     * Creates a new OkHttp client on each call, with a body-level logging interceptor that writes
     * through logObject.
     */
    public static void sendScanRequest(AliTokenResponse tokenResponse, final String content, final ImageCheckCallback salesCheckCallback, final boolean isImage) {
        // Built only once so that the body sent and the body hashed for Content-MD5 are identical.
        final String json = buildScanRequestJson(content, isImage);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(AliContentScanUtils::logObject);
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(interceptor).build();
        //http body
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;"), json);
        // A fresh random nonce makes every request's signed string different.
        String uuid = UUID.randomUUID().toString();
        // trim drops the line break Base64.DEFAULT adds, which must not reach the header value.
        String contentMD5 = md5Base64(json).trim();
        String dateStr = gmtDate();
        // These values are signed: Accept, Content-MD5, Content-Type, Date and all x-acs- headers
        // go into buildStringToSign. Editing any of them changes the signature.
        Headers hds = new Headers.Builder()
                .add("Accept", "application/json")
                .add("Content-Type", "application/json;; charset=utf-8")
                .add("Content-MD5", contentMD5)
                .add("x-acs-security-token", tokenResponse.getCredentials().getSecurityToken())
                .add("Date", dateStr)
                .add("x-acs-signature-method", "HMAC-SHA1")
                .add("x-acs-signature-nonce", uuid)
                .add("x-acs-signature-version", "1.0")
                .add("x-acs-version", "2018-05-09")
                .build();
        // Signed from hds before Authorization exists. The Authorization header is added
        // afterwards, so it is not part of its own signature.
        String authorization = buildAuthorization(hds, tokenResponse.getCredentials().getAccessKeySecret(), tokenResponse.getCredentials().getAccessKeyId(), isImage);
        // The path chosen here must match the one appended in buildStringToSign, or the signature
        // will not match the request.
        final Request httpRequest = new Request.Builder().url("https://green.cn-shanghai.aliyuncs.com" + (isImage ? "/green/image/scan" : "/green/text/scan")).post(requestBody).headers(hds).addHeader("Authorization", authorization).build();
        // enqueue runs these callbacks on an OkHttp background thread, not on the main thread.
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network or IO failure is reported with a fixed message and the original content.
                salesCheckCallback.onError("请求失败", content);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // Only a 200 reply is parsed, and the parser consumes and closes the body.
                if (response.code() == 200) {
                    if (isImage) {
                        handleImageScanResponse(response, salesCheckCallback,content);
                    } else {
                        handleTextScanResponse(response, salesCheckCallback,content);
                    }
                } else {
                    // Closes the unread body to release the connection, then reports the status
                    // code as the error text.
                    response.close();
                    salesCheckCallback.onError(String.valueOf(response.code()), content);
                }
            }
        });
    }

    /**
     * Formats the current time as weekday, day, month, year and time in UTC, followed by a literal
     * GMT. Locale.US keeps the day and month names in English whatever the device language is.
     */
    public static String gmtDate() {
        DateFormat df = new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
        df.setTimeZone(new SimpleTimeZone(0, "GMT"));
        return df.format(new Date()) + " GMT";
    }

    /**
     * Produces a value of the form "acs <key id>:<signature>". trim removes the Base64 line break
     * from the signature.
     */
    public static String buildAuthorization(Headers hds, String securitySecret, String akId, boolean isImage) {
        String signature = null;
        try {
            signature = hmacSha1Base64(buildStringToSign(hds, isImage), securitySecret).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "acs " + akId + ":" + signature;
    }

    // 按签名规则拼接待签名字符串：请求方法、各标准头、x-acs-头与请求路径
    public static String buildStringToSign(Headers hds, boolean isImage) {
        StringBuilder sign = new StringBuilder();
        sign.append("POST").append("\n");
        // Each standard header adds its value, or nothing, followed by a newline. A missing header
        // therefore still leaves its empty line in place.
        if (hds.get("Accept") != null) {
            sign.append(hds.get("Accept"));
        }
        sign.append("\n");
        if (hds.get("Content-MD5") != null) {
            sign.append(hds.get("Content-MD5"));
        }
        sign.append("\n");
        if (hds.get("Content-Type") != null) {
            sign.append(hds.get("Content-Type"));
        }
        sign.append("\n");
        if (hds.get("Date") != null) {
            sign.append(hds.get("Date"));
        }
        sign.append("\n");
        // Every canonical x-acs- line already ends with a newline, so the resource path follows
        // directly and closes the string without a newline.
        sign.append(canonicalizedHeaders(hds, "x-acs-"));
        sign.append(isImage ? "/green/image/scan" : "/green/text/scan");
        return sign.toString();
    }

    /**
     * Receives the logging interceptor's lines and forwards them to DebugLog.
     */
    public static void logObject(final Object salesLog) {
        DebugLog.info(salesLog);
    }

    /**
     * No callback means nothing to report to, so the method returns without doing anything. Empty
     * content fails at once without a request. Missing credentials start a token fetch: a
     * successful token is saved through LocalDataManager and used right away. Otherwise the error
     * callback receives the status code, the server msg, or the failure's cause.
     */
    public static void scan(final AliTokenResponse token, final String content, ImageCheckCallback checkCallback, boolean isImage) {
        if (checkCallback == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            checkCallback.onError("检测词为空", content);
            return;
        }
        if (token==null || token.getCredentials() == null) {
            RetrofitManager.getInstance().create(ApiService.class).getAliToken(new CommentParams().getMapNotNull()).enqueue(new retrofit2.Callback<AliTokenResponse>() {

                @Override
                public void onResponse(retrofit2.Call<AliTokenResponse> call, retrofit2.Response<AliTokenResponse> response) {
                    if (response.code() == 200) {
                        AliTokenResponse aliTokenResponse = response.body();
                        // A 200 reply with no body is still reported as an error carrying the
                        // status code.
                        if (aliTokenResponse != null) {
                            if (aliTokenResponse.isSuccess()) {
                                new LocalDataManager(AppContextUtils.getAppContext()).saveAliToken(aliTokenResponse);
                                submitScan(aliTokenResponse, content, checkCallback,isImage);
                            } else {
                                checkCallback.onError(aliTokenResponse.msg,content);
                            }
                        }else {
                            checkCallback.onError(String.valueOf(response.code()), content);
                        }
                    } else {
                        checkCallback.onError(String.valueOf(response.code()), content);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<AliTokenResponse> call, Throwable t) {
                    checkCallback.onError(String.valueOf(t.getCause()),content);
                }
            });
        }else {
            submitScan(token, content, checkCallback,isImage);
        }
    }

    /**
     * Image variant; content is passed on as the image URL.
     */
    public static void scanImage(final AliTokenResponse token, final String content, ImageCheckCallback checkCallback){
        scan(token,content,checkCallback,true);
    }

    /**
     * Text variant; content is the text to scan.
     */
    public static void scanText(final AliTokenResponse token, final String content, ImageCheckCallback checkCallback){
        scan(token,content,checkCallback,false);
    }
}
