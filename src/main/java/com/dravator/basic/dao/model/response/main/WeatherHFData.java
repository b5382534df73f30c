/*
 * Current weather holder: a link string, fxLink, and a nested now object with icon, temp and text,
 * all kept as Strings exactly as the JSON sends them.
 */
package com.dravator.basic.dao.model.response.main;

/**
 * Server data "weather hf data"; field names are the JSON keys.
 */
public class WeatherHFData {
    private String fxLink;
    private WeatherHFData.NowBean now;

    public String getFxLink() {
        return fxLink;
    }

    public WeatherHFData.NowBean getNow() {
        return now;
    }

    public static class NowBean {
        private String icon;
        private String temp;
        private String text;

        public String getIcon() {
            return icon;
        }

        public String getTemp() {
            return temp;
        }

        public String getText() {
            return text;
        }
    }
}
