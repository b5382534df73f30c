package app.client;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.others.WebBean;

/**
 * The channel page of a client-module link. The client module's native pages are not in this
 * build (ClientUtils.isClientUrl is false, so channels never come here); the link shows as a web
 * page, like other link channels.
 */
public class ClientLinkFactory extends Fragment {

    /** The client page itself; its module is absent, so it has no theme color and keeps no back stack. */
    public static ClientLinkFactory newInstance(String url, boolean showTitle, boolean showBack) {
        ClientLinkFactory fragment = new ClientLinkFactory();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getThemeColor() {
        return null;
    }

    public boolean onBackPressed() {
        return false;
    }

    public static Fragment createFragment(String url, boolean showTitle) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("web_bean", new WebBean(3, "", url));
        return (Fragment) ARouter.getInstance().build("/main/LinkChannelFragment").with(bundle).navigation();
    }
}
