package app.network;

import java.io.IOException;

import io.reactivex.Observable;
import jsonutil.JsonParser;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs a server request on the calling (background) thread and gives back its answer. When the
 * request fails or brings nothing, the answer is an empty instance of the expected class, so
 * callers always get an object to read.
 */
public final class ResponseHelper {

    private ResponseHelper() {
    }

    /** Runs {@code call}, whose body Retrofit has already turned into {@code clazz}. */
    public static <T> T parse(Class<T> clazz, Call<T> call) {
        try {
            Response<T> response = call.execute();
            if (response.body() != null) {
                return response.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return empty(clazz);
    }

    /** Waits for the first answer of {@code observable}. */
    public static <T> T parse(Class<T> clazz, Observable<T> observable) {
        try {
            return observable.blockingFirst();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return empty(clazz);
    }

    /** Runs {@code call}, whose body is the JSON text of a {@code clazz}. */
    public static <T> T execute(Class<T> clazz, Call<String> call) {
        try {
            Response<String> response = call.execute();
            if (response.body() != null) {
                T result = JsonParser.fromJson(response.body(), clazz);
                if (result != null) {
                    return result;
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return empty(clazz);
    }

    private static <T> T empty(Class<T> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz + " has no public no-argument constructor", e);
        }
    }
}
