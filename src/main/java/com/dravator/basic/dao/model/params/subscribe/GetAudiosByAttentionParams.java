package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "get audios by attention params" call; its fields are the JSON keys sent to the server.
 */
public class GetAudiosByAttentionParams {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
