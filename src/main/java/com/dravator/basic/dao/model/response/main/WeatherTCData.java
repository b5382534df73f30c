/*
 * Holds an int code and a list of DataDTO entries. The DataDTO field names fcst_text and fcst_type
 * keep the underscores of the JSON keys, so renaming them would stop the parser from filling them.
 */
package com.dravator.basic.dao.model.response.main;

import java.util.List;

/**
 * Server data "weather tc data"; field names are the JSON keys.
 */
public class WeatherTCData {
    private int code;
    private List<WeatherTCData.DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<WeatherTCData.DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String fcst_text;
        private int fcst_type;

        public String getFcst_text() {
            return fcst_text;
        }

        public int getFcst_type() {
            return fcst_type;
        }
    }
}
