package com.dravator.basic.news.vr.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;

/**
 * The page for a video article tallied "VR" (RouteNavigator and the video holder open it with the
 * article as "data"). This build has no panorama player, so it plays the article's video in the
 * single video page and closes.
 */
@Route(path = "/news/VRVideoActivity")
public class VRVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsArticleBean article = getIntent().getParcelableExtra("data");
        if (article != null) {
            ARouter.getInstance().build("/news/videoSingleDetail")
                    .withString("videoUrl", article.getPlayUrl())
                    .withString("videoImg", article.getCoverImg())
                    .navigation(this);
        }
        finish();
    }
}
