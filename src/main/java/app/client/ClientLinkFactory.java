package app.client;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.main.fragment.UrlFragment;
import com.dravator.client.ui.listener.OnReceiveWebTitleListener;

/**
 * The client module's web page (a client link tab, O2OClientActivity): the app's web page
 * fragment on the link, telling its listener each page title. The client module's native pages
 * are not in this build (ClientUtils.isClientUrl is false, so channels never come here); link
 * channels show as web pages.
 */
public class ClientLinkFactory extends UrlFragment {

    private OnReceiveWebTitleListener onReceiveWebTitleListener;

    /** showTitle: the title bar follows the page's title. */
    public static ClientLinkFactory newInstance(String url, boolean showTitle, boolean showBack) {
        ClientLinkFactory fragment = new ClientLinkFactory();
        Bundle bundle = new Bundle();
        bundle.putParcelable("web_bean", new WebBean(3, "", url));
        bundle.putBoolean("getHtmlTitle", showTitle);
        bundle.putBoolean("SHOW_LEFT_BACK", showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ClientLinkFactory newInstance(String url, boolean showTitle) {
        return newInstance(url, showTitle, false);
    }

    public void setOnReceiveWebTitleListener(OnReceiveWebTitleListener listener) {
        onReceiveWebTitleListener = listener;
    }

    @Override
    public void onTitleChanged(String title) {
        super.onTitleChanged(title);
        if (onReceiveWebTitleListener != null) {
            onReceiveWebTitleListener.onReceiveTitle(title);
        }
    }

    /** The client page has no theme color of its own. */
    public String getThemeColor() {
        return null;
    }

    public static Fragment createFragment(String url, boolean showTitle) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("web_bean", new WebBean(3, "", url));
        bundle.putBoolean("getHtmlTitle", showTitle);
        return (Fragment) ARouter.getInstance().build("/main/LinkChannelFragment").with(bundle).navigation();
    }
}
