package com.dravator.basic.dao.model.params.user;

/**
 * Request body of the "o o base params" call; its fields are the JSON keys sent to the server.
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
