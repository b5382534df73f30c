package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "town param" request; the field names are the keys sent to the server.
 */
public class TownParam extends BaseParam {
    private String template;

    public TownParam(String template) {
        this.template = template;
    }
}
