package zallero.api;

import android.util.Base64;

import java.io.IOException;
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
 * The callback gets the data, the raw answer (callers read the message from it) and the code; an
 * answer that cannot be read or decrypted counts as a failed request ({@code onError}).
 */
public class EncryptedCallback<T extends BaseGaAuthData> extends NetCallback<EncryptedCallback.Answer<T>> {

    public final String aes;
    public final Class<T> type;
    public final ResultCallback<T> callback;

    /** A read answer: its raw text, its code and its decrypted data (null when it has none). */
    public static class Answer<T> {
        final String raw;
        final int code;
        final T data;

        Answer(String raw, int code, T data) {
            this.raw = raw;
            this.code = code;
            this.data = data;
        }
    }

    public EncryptedCallback(String aes, Class<T> type, ResultCallback<T> callback) {
        this.aes = aes;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public Answer<T> parseNetworkResponse(Response response) throws Exception {
        String raw = response.body().string();
        BaseGaAuthResp resp = JsonCodec.obtain().fromJson(raw, BaseGaAuthResp.class);
        if (resp == null) {
            throw new IOException("empty answer");
        }
        T data = null;
        if (resp.getData() != null && !resp.getData().isEmpty()) {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aes.getBytes(), "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(resp.getData(), Base64.NO_WRAP));
            data = JsonCodec.obtain().fromJson(new String(plain, StandardCharsets.UTF_8), type);
        }
        return new Answer<>(raw, resp.getCode(), data);
    }

    @Override
    public void onError(NetRequest request, Exception e) {
        callback.onError(request, e);
    }

    @Override
    public void onResponse(Answer<T> answer) {
        callback.onResult(answer.data, answer.raw, answer.code);
    }
}
