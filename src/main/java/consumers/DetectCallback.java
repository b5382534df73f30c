package consumers;

import android.util.Pair;

/**
 * Hears the outcome of a face check through whichever vendor ran it: on success, the first
 * vendor's (face image, parameters) and the second vendor's (biz id, meta result), the unused one
 * being (null, null); on failure, the vendor, its error code and message.
 */
public interface DetectCallback {
    void onResult(Pair<byte[], String> first, Pair<String, String> second);

    void onFailure(String vendor, int code, String msg);
}
