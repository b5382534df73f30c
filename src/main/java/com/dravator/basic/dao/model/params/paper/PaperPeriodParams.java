package com.dravator.basic.dao.model.params.paper;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "paper period params" request; the field names are the keys sent to the server.
 */
public class PaperPeriodParams extends BaseParam {
    private String code;
    private String date;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
