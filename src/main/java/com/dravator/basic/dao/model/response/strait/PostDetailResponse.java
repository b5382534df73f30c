package com.dravator.basic.dao.model.response.strait;

/**
 * Server data: one community post, as "obj"; field names are the JSON keys.
 */
public class PostDetailResponse {
    private PostData obj;

    public PostData getObj() {
        return obj;
    }
}
