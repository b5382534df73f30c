package com.dravator.basic.dao.model.params.main;

/**
 * Request body of the "open app params" call; its fields are the JSON keys sent to the server.
 */
public class OpenAppParams {
    private String brand;
    private String market;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
