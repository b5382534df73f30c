/*
 * Turns a map of text fields and a map of files into one multipart form body for OkHttp. Text
 * fields become form parts, and each file becomes a part carrying its own name. A File value adds
 * one part, and a collection adds one part per element under the same name. The overload with a
 * callback wraps that same body and counts the bytes as they are written out.
 */
package com.dravator.basic.common.http;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Builds multipart request bodies: the plain fields as form parts, and each file (a File, or a
 * collection of them under one name) as a file part; optionally reporting the upload's progress.
 */
public class RequestBuilder2 {

    /**
     * A field whose name is also a key in files is dropped, so that name is sent only as file
     * parts. Values that are neither a File nor a Collection add nothing. Example: fields
     * {uid:"7", avatar:"x"} and files {avatar:a.jpg, pics:[b.jpg, c.jpg]} give parts uid,
     * avatar(a.jpg), pics(b.jpg), pics(c.jpg).
     */
    public static RequestBody buildMultipartBody(Map<String, String> fields, Map<String, Object> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!files.containsKey(field.getKey())) {
                body.addFormDataPart(field.getKey(), field.getValue());
            }
        }
        for (Map.Entry<String, Object> entry : files.entrySet()) {
            if (entry.getValue() instanceof File) {
                addFile(body, entry.getKey(), (File) entry.getValue());
            } else if (entry.getValue() instanceof Collection) {
                for (Object file : (Collection<?>) entry.getValue()) {
                    addFile(body, entry.getKey(), (File) file);
                }
            }
        }
        return body.build();
    }

    /** The same body, telling progress how many of its bytes are sent, of how many, as it is sent. */
    public static RequestBody buildMultipartBody(Map<String, String> fields, Map<String, Object> files,
                                                 RetrofitManager.UploadProgressCallback progress) {
        RequestBody body = buildMultipartBody(fields, files);
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The total is taken once from the wrapped body before writing starts.
                long total = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    private long sent;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        // Running count: a 1000-byte body written in chunks of 600 and 400 gives
                        // onProgress(600, 1000, false), then onProgress(1000, 1000, true).
                        sent += byteCount;
                        progress.onProgress(sent, total, sent == total);
                    }
                });
                body.writeTo(counted);
                // Okio.buffer holds bytes back, so this flush pushes the last of them through the
                // counting sink; without it the final bytes and the finishing callback would not
                // arrive.
                counted.flush();
            }
        };
    }

    private static void addFile(MultipartBody.Builder body, String name, File file) {
        // Every file part carries the file's own name and the octet-stream type, whatever the file
        // holds.
        body.addFormDataPart(name, file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
    }
}
