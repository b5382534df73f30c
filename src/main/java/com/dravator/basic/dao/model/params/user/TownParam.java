package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "town param" call; its fields are the JSON keys sent to the server.
 */
public class TownParam extends BaseParam {
    private String template;

    public TownParam(String template) {
        this.template = template;
    }
}
