package com.dravator.basic.dao.model.response.user;

/**
 * Server data "exam detail bean"; field names are the JSON keys.
 */
public class ExamDetailBean {
    private ExamDetailBean.Data data;

    public ExamDetailBean.Data getData() {
        return data;
    }

    public static class Data {
        private String sampleCount;
        private String totalIntegral;

        public String getSampleCount() {
            return sampleCount;
        }

        public String getTotalIntegral() {
            return totalIntegral;
        }
    }
}
