package com.dravator.basic.dao.model.params.paper;

/**
 * Parameters of the "paper period params" request; the field names are the keys sent to the server.
 */
public class PaperPeriodParams {
    private String code;
    private String date;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
