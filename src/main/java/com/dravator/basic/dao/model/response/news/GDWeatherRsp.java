/*
 * Holds a weather reply as a list of Live entries, each a set of string readings for one city.
 */
package com.dravator.basic.dao.model.response.news;

import java.util.List;

/**
 * Server data "gd weather rsp"; field names are the JSON keys.
 */
public class GDWeatherRsp {
    /**
     * Stays null if the data has no lives list.
     */
    private List<GDWeatherRsp.Live> lives;

    public List<GDWeatherRsp.Live> getLives() {
        return lives;
    }

    /**
     * Every reading is kept as a String, so a numeric value such as temperature must be parsed
     * before use.
     */
    public static class Live {
        private String city;
        private String humidity;
        private String temperature;
        private String weather;
        private String winddirection;
        private String windpower;

        public String getCity() {
            return city;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        public String getWinddirection() {
            return winddirection;
        }

        public String getWindpower() {
            return windpower;
        }
    }
}
