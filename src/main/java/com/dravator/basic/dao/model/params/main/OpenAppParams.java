package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "open app params" request; the field names are the keys sent to the server.
 */
public class OpenAppParams extends BaseParam {
    private String brand;
    private String market;
    private String version;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
