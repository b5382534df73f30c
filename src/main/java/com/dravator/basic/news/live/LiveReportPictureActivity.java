package com.dravator.basic.news.live;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Another site's page of a live report's pictures ("/news/LiveReportPictureActivity"): nothing of
 * this site opens it (report pictures open in the picture viewer), so it is only the page itself.
 */
@Route(path = "/news/LiveReportPictureActivity")
public class LiveReportPictureActivity extends Activity {
}
