package com.dravator.basic.news.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.news.R;
import com.dravator.basic.news.video.VideoListFragment;

/**
 * Another site's dark video list page: nothing of this site opens it. Hosts the video list with
 * this page's extras.
 */
@Route(path = "/news/VideoListDark")
public class VideoListDarkActivity extends BaseActivity {

    @Override
    public int getLayoutId2() {
        return R.layout.xinhua_activity_fragment_container;
    }

    @Override
    public void initData2() {
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(getIntent().getExtras());
        switchFragment(R.id.fl_content, fragment);
    }
}
