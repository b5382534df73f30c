package com.dravator.basic.dao.utils;

import com.dravator.basic.dao.model.response.main.SplashADResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PopNewsBean;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Turns the content server's news JSON into the list models. A news list is an object with
 * success, pageNum, pageSize, pages, total, version and "list", whose items carry the
 * NewsItemBean fields under their own names. A failed call or an empty body gives an empty,
 * unsuccessful result, never null. The splash ad file (picList, videoList) and the pop-up news
 * files ("data") are read the same way.
 */
public class NewsResponseParser {

    private static final Gson GSON = new Gson();

    public static NewsContentResult parseNewsContent(Response<ResponseBody> response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            return new NewsContentResult();
        }
        return parseNewsContent(response.body());
    }

    public static NewsContentResult parseNewsContent(ResponseBody body) throws IOException {
        return parseNewsContent(body.string());
    }

    public static NewsContentResult parseNewsContent(String json) {
        NewsContentResult result = json == null || json.trim().isEmpty() ? null : GSON.fromJson(json, NewsContentResult.class);
        return result == null ? new NewsContentResult() : result;
    }

    /** Same as parseNewsContent, for a list read as an Observable body. */
    public static NewsContentResult toNewsContentResult(ResponseBody body) throws IOException {
        return parseNewsContent(body);
    }

    /** Same as parseNewsContent, for the published list files. */
    public static NewsContentResult parse(ResponseBody body) throws IOException {
        return parseNewsContent(body);
    }

    /** One news item given as a JSON object; null when there is none. */
    public static NewsItemBean parseNewsItem(JSONObject obj) {
        return obj == null ? null : GSON.fromJson(obj.toString(), NewsItemBean.class);
    }

    /** The splash ad file; an empty result when the call failed or the body is empty. */
    public static SplashADResult parseSplashAd(Response<ResponseBody> response) throws IOException {
        String json = response.isSuccessful() && response.body() != null ? response.body().string() : null;
        SplashADResult result = json == null || json.trim().isEmpty() ? null : GSON.fromJson(json, SplashADResult.class);
        return result == null ? new SplashADResult() : result;
    }

    /** A pop-up news file; a bean without data when the call failed or the body is empty. */
    public static PopNewsBean parsePopNews(Response<ResponseBody> response) throws IOException {
        String json = response.isSuccessful() && response.body() != null ? response.body().string() : null;
        PopNewsBean result = json == null || json.trim().isEmpty() ? null : GSON.fromJson(json, PopNewsBean.class);
        return result == null ? new PopNewsBean() : result;
    }

    /** Same as parseNewsContent(ResponseBody), as the recommendation calls name it. */
    public static NewsContentResult parseNewsBody(ResponseBody body) throws IOException {
        return parseNewsContent(body);
    }

    /** A recommended list as the feeds use it: the parsed list as it is. */
    public static NewsContentResult processNewsResult(NewsContentResult result) {
        return result;
    }
}
