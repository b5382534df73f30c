package com.dravator.basic.dao.model.response.main;

/**
 * Server data "hot words bean"; field names are the JSON keys.
 */
public class HotWordsBean {
    private String name;

    public String getName() {
        return name;
    }
}
