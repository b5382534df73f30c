package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "exam score list bean"; field names are the JSON keys.
 */
public class ExamScoreListBean extends BaseResponse {
    private List<Score> list;

    public List<Score> getList() {
        return list;
    }

    /** One answered quiz: its title and the score the user got. */
    public static class Score {
        private String title;
        private String score;

        public String getTitle() {
            return title;
        }

        public String getScore() {
            return score;
        }
    }
}
