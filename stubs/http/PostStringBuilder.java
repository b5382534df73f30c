package http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

/**
 * Stand-in (identity SDK's HTTP library): builds a POST with a string body.
 */
public class PostStringBuilder {

    String url;
    Object tag;
    String content;
    MediaType mediaType;
    final Map<String, String> headers = new HashMap<>();

    public PostStringBuilder headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public NetRequest build() {
        return new NetRequest(this);
    }
}
