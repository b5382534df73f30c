package com.dravator.basic.main.guide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseViewBindingActivity;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.main.R;
import com.dravator.xinhuasdk.databinding.XinhuaActivityFragmentContainerBinding;

/**
 * The web page ("/main/url"): hosts the web page fragment ("/main/UrlFragment") with this page's
 * extras ("web_bean", "getHtmlTitle", "page_info"); a bare "web_url" (and "title") becomes the
 * page's web bean. {@link #getUrl()} is the address the page opened.
 */
@Route(path = "/main/url")
public class UrlActivity extends BaseViewBindingActivity<XinhuaActivityFragmentContainerBinding> {

    public String url;

    @Override
    public void initData2() {
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        WebBean webBean = args.getParcelable("web_bean");
        if (webBean == null) {
            webBean = new WebBean(4, args.getString("title"), args.getString("web_url"));
            args.putParcelable("web_bean", webBean);
        }
        url = webBean.getUrl();
        Fragment page = (Fragment) ARouter.getInstance().build("/main/UrlFragment").with(args).navigation();
        switchFragment(R.id.fl_content, page);
    }

    public String getUrl() {
        return url;
    }
}
