package com.dravator.basic.dao.model.response.paper;

import java.io.Serializable;
import java.util.List;

/**
 * Server data "paper edition": one page of a paper period with its articles; field names are the
 * JSON keys.
 */
public class PaperEditionBean implements Serializable {
    private List<PaperArticleResult> articleList;

    public List<PaperArticleResult> getArticleList() {
        return articleList;
    }
}
