/*
 * Maps a scan result: data holds one entry per scanned item, and each entry's results give a label
 * and a suggestion. Every field has only a getter, so any list stays null unless the parser fills
 * it.
 */
package com.dravator.basic.dao.model.response.alireview;

import java.util.List;

/**
 * Server data "a li scan result"; field names are the JSON keys.
 */
public class ALiScanResult {
    private List<ALiScanResult.DataBean> data;

    public List<ALiScanResult.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String label;
            private String suggestion;

            public String getLabel() {
                return label;
            }

            public String getSuggestion() {
                return suggestion;
            }
        }
    }
}
