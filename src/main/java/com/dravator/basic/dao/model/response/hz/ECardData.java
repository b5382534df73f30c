package com.dravator.basic.dao.model.response.hz;

import java.util.HashMap;

/**
 * Server data "e card data"; field names are the JSON keys.
 */
public class ECardData {
    private HashMap<String, String> data;

    public ECardData(HashMap<String, String> data) {
        this.data = data;
    }
}
