package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "get audios by attention params" request; the field names are the keys sent to the server.
 */
public class GetAudiosByAttentionParams {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
