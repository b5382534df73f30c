package com.dravator.basic.dao.model.response.main;

/**
 * Server data "channel default data"; field names are the JSON keys.
 */
public class ChannelDefaultData {
    private String defaultCode;

    public String getDefaultCode() {
        return defaultCode;
    }
}
