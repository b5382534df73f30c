package com.dravator.basic.news.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Another site's live page (its live list holder opens it): only the live list page it varies.
 */
@Route(path = "/news/activity/LiveNewActivity")
public class LiveNewActivity extends LiveNewOnListActivity {
}
