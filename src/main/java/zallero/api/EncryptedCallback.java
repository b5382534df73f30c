package zallero.api;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.BaseGaAuthData;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.BaseGaAuthResp;
import http.NetCallback;
import http.NetRequest;
import okhttp3.Response;
import zallero.callback.ResultCallback;
import zallero.util.JsonCodec;

/**
 * Reads an encrypted verification answer: its envelope ({@link BaseGaAuthResp}) carries the code
 * and message, and its data, AES-encrypted with the request's key, decrypts to the given type.
 * The callback gets the data, the raw answer (callers read the message from it) and the code;
 * an answer that cannot be read gives 10003.
 */
public class EncryptedCallback<T extends BaseGaAuthData> extends NetCallback<String> {

    public final String aes;
    public final Class<T> type;
    public final ResultCallback<T> callback;

    public EncryptedCallback(String aes, Class<T> type, ResultCallback<T> callback) {
        this.aes = aes;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }

    @Override
    public void onError(NetRequest request, Exception e) {
        callback.onError(request, e);
    }

    @Override
    public void onResponse(String raw) {
        BaseGaAuthResp resp;
        try {
            resp = JsonCodec.obtain().fromJson(raw, BaseGaAuthResp.class);
        } catch (Exception e) {
            resp = null;
        }
        if (resp == null) {
            callback.onResult(null, raw, 10003);
            return;
        }
        T data = null;
        if (resp.getData() != null && !resp.getData().isEmpty()) {
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aes.getBytes(), "AES"));
                byte[] plain = cipher.doFinal(Base64.decode(resp.getData(), Base64.NO_WRAP));
                data = JsonCodec.obtain().fromJson(new String(plain, StandardCharsets.UTF_8), type);
            } catch (Exception e) {
                callback.onResult(null, raw, 10003);
                return;
            }
        }
        callback.onResult(data, raw, resp.getCode());
    }
}
