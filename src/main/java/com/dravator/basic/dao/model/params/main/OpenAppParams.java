package com.dravator.basic.dao.model.params.main;

/**
 * Parameters of the "open app params" request; the field names are the keys sent to the server.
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
