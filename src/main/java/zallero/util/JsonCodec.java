/*
 * Keeps a small free list of Gson-holding codecs linked through nextFree, with POOL_LOCK guarding
 * sPool and poolSize. obtain pops the head of the list or builds a new codec. fromJson and toJson
 * each push the codec back after a single conversion, so a caller should not use the same codec
 * for a second call.
 */
package zallero.util;

import com.google.gson.Gson;

public final class JsonCodec {

    public static final Object POOL_LOCK = new Object();

    public static JsonCodec sPool;
    public static int poolSize;

    public final Gson gson;
    public boolean inUse = true;

    public JsonCodec nextFree;

    public JsonCodec() {
        gson = new Gson();
    }

    public static JsonCodec obtain() {
        synchronized (POOL_LOCK) {
            JsonCodec instance = sPool;
            if (instance != null) {
                sPool = instance.nextFree;
                instance.nextFree = null;
                instance.inUse = true;
                poolSize--;
                return instance;
            }
        }
        return new JsonCodec();
    }

    @SuppressWarnings("unchecked")
    public <T> T fromJson(@SuppressWarnings("SameParameterValue") String json, Class<T> classOfT) {
        inUse = true;
        T result = gson.fromJson(json, classOfT);
        inUse = false;
        recycle();
        return result;
    }

    public String toJson(Object object) {
        inUse = true;
        String result = gson.toJson(object);
        inUse = false;
        recycle();
        return result;
    }

    public final void recycle() {
        inUse = false;
        synchronized (POOL_LOCK) {
            // Pushes only while poolSize is 3 or less, so the list holds at most 4 codecs; any
            // extra codec is simply dropped.
            if (poolSize <= 3) {
                nextFree = sPool;
                sPool = this;
                poolSize++;
            }
        }
    }
}
