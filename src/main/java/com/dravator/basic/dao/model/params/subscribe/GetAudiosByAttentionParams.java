package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get audios by attention params" request; the field names are the keys sent to the server.
 */
public class GetAudiosByAttentionParams extends BaseParam {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
