package com.dravator.basic.dao.model.params.paper;

/**
 * Request body of the "paper period params" call; its fields are the JSON keys sent to the server.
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
