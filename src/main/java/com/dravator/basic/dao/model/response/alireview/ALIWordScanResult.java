/*
 * Maps a text scan result as a chain of nested classes. data holds one entry per scanned text,
 * each with its content and results. Each result carries a suggestion and details, each detail
 * carries contexts, and each context carries start and end positions. Values are read down the
 * chain data, results, details, contexts, positions.
 */
package com.dravator.basic.dao.model.response.alireview;

import java.util.List;

/**
 * Server data "ali word scan result"; field names are the JSON keys.
 */
public class ALIWordScanResult {
    private List<ALIWordScanResult.DataBean> data;

    /**
     * There are no setters, so each list in the chain is null unless the parser fills it. A reader
     * walking from data down to positions has to check every level for null before going deeper.
     */
    public List<ALIWordScanResult.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private List<ALIWordScanResult.DataBean.ResultsBean> results;

        public String getContent() {
            return content;
        }

        public List<ALIWordScanResult.DataBean.ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private List<ALIWordScanResult.DataBean.ResultsBean.DetailsBean> details;
            private String suggestion;

            public List<ALIWordScanResult.DataBean.ResultsBean.DetailsBean> getDetails() {
                return details;
            }

            public String getSuggestion() {
                return suggestion;
            }

            public static class DetailsBean {
                private List<ALIWordScanResult.DataBean.ResultsBean.DetailsBean.ContextsBean> contexts;

                public List<ALIWordScanResult.DataBean.ResultsBean.DetailsBean.ContextsBean> getContexts() {
                    return contexts;
                }

                public static class ContextsBean {
                    private List<ALIWordScanResult.DataBean.ResultsBean.DetailsBean.ContextsBean.PositionsBean> positions;

                    public List<ALIWordScanResult.DataBean.ResultsBean.DetailsBean.ContextsBean.PositionsBean> getPositions() {
                        return positions;
                    }

                    public static class PositionsBean {
                        private int endPos;
                        private int startPos;

                        public int getEndPos() {
                            return endPos;
                        }

                        public int getStartPos() {
                            return startPos;
                        }
                    }
                }
            }
        }
    }
}
