package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "o o base params" request; the field names are the keys sent to the server.
 */
public class O2OBaseParams {
    private String application;

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }
}
