package com.dravator.basic.news.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Another site's list of coming live broadcasts (newer live header's preview "more"): only the
 * live list page it varies.
 */
@Route(path = "/news/activity/LiveNewPreviewActivity")
public class LiveNewPreviewActivity extends LiveNewOnListActivity {
}
