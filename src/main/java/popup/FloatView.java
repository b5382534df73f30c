package popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import razerdp.basepopup.BasePopupWindow;

/**
 * The search-feedback float over a search result list (sites with search feedback; this site's
 * SiteConfig.hasSearchFeedback() is false, so it is never shown here): a popup at the bottom
 * edge that the list shows while scrolling down and hides while scrolling up.
 */
public class FloatView extends BasePopupWindow {

    public final String searchKey;

    public FloatView(Activity activity, String searchKey) {
        super(activity);
        this.searchKey = searchKey;
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        return new FrameLayout(getContext());
    }

    public void show() {
        showPopupWindow();
    }
}
