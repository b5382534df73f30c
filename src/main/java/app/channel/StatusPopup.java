/*
 * Shows a popup anchored to the bottom of a host activity, with public, submit, delete and cancel
 * actions for one media item. The window is dimmed to half opacity while it is open. At
 * construction, it looks for the item's id in the current user's media list. Under the PAIPAI
 * service of a matching entry it looks for the paipaiExamine rule, and that rule's value decides
 * whether the public button is visible. Public, submit and delete only notify the listener;
 * cancel, outside touches and dismiss restore full opacity.
 */
package app.channel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.user.MediaIdListBean;
import com.dravator.basic.dao.model.response.user.MediaServiceBean;
import com.dravator.basic.dao.model.response.user.RuleBean;
import com.dravator.luck.picture.lib.tools.ScreenUtils;

import app.state.UserManager;

import java.util.List;

public class StatusPopup extends PopupWindow implements View.OnClickListener {

    public interface StatusListener {
        void onPublic();

        void onSubmit();

        void onDelete();
    }

    public Activity activity;
    public MediaBean media;
    public TextView publicButton;
    public TextView submitButton;
    public TextView deleteButton;
    public TextView cancelButton;
    public StatusListener listener;

    public StatusPopup(Activity activity, MediaBean media) {
        this.activity = activity;
        this.media = media;
        setFocusable(true);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_short_status, null);
        publicButton = view.findViewById(R.id.status_public);
        submitButton = view.findViewById(R.id.status_submit);
        deleteButton = view.findViewById(R.id.status_delete);
        cancelButton = view.findViewById(R.id.status_cancel);
        publicButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setContentView(view);
        setWidth(DensityUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity, 30));
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // Dimming starts here at construction, not in show.
        setWindowAlpha(activity, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
        // User info is read from UserManager once, so the public button reflects the user's media
        // list at construction time.
        List<MediaIdListBean> mediaId = UserManager.getInstance().getUserInfo().getMediaList();
        // A null or empty media list leaves the public button with the visibility set in the
        // layout.
        if (mediaId != null && mediaId.size() > 0) {
            for (int i = 0; i < mediaId.size(); i++) {
                // Every matching media entry is visited, so a later match can override the result
                // of an earlier one.
                if (TextUtils.equals(media.getMediaId(), mediaId.get(i).getMediaId())) {
                    List<MediaServiceBean> mediaServiceBeans = mediaId.get(i).getServiceList();
                    for (int j = 0; j < mediaServiceBeans.size(); j++) {
                        MediaServiceBean mediaServiceBean = mediaServiceBeans.get(j);
                        if (TextUtils.equals(mediaServiceBean.getCode(), "PAIPAI")) {
                            List<RuleBean> pairRules = mediaServiceBean.getRule();
                            for (int k = 0; k < pairRules.size(); k++) {
                                RuleBean ruleBean = pairRules.get(k);
                                if (TextUtils.equals(ruleBean.getCode(), "paipaiExamine")) {
                                    // A rule value of 0 shows the public button and any other
                                    // value hides it. For example, a value of 1 sets GONE.
                                    publicButton.setVisibility(ruleBean.getValue() == 0 ? View.VISIBLE : View.GONE);
                                    // The break leaves only the rule loop, so later PAIPAI
                                    // services and later matching media entries are still scanned.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The popup is anchored to the bottom of the decor view, 15 dp above the edge.
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtils.dip2px(activity, 15));
    }

    @Override
    public void dismiss() {
        // Opacity is reset here, and the dismiss listener sets it to 1f again.
        setWindowAlpha(activity, 1f);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The action buttons do not dismiss the popup; the listener must close it if needed. With
        // no listener set, these taps do nothing.
        if (v.getId() == R.id.status_public) {
            if (listener != null) {
                listener.onPublic();
            }
        } else if (v.getId() == R.id.status_submit) {
            if (listener != null) {
                listener.onSubmit();
            }
        } else if (v.getId() == R.id.status_delete) {
            if (listener != null) {
                listener.onDelete();
            }
        } else if (v.getId() == R.id.status_cancel) {
            dismiss();
            setWindowAlpha(activity, 1f);
        }
    }
}
