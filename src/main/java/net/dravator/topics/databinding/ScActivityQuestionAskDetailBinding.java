/*
 * Gives typed handles to seventeen views of sc_activity_question_ask_detail under a FrameLayout
 * root. They are an app bar, a header area, an image, a title, content and comment-count labels,
 * two follow labels, a shadow view, tabs and a pager, an opinion label, a share icon, and a
 * toolbar with back, title and more controls. inflate builds the tree unattached and passes it to
 * bind. bind resolves every id in field order and returns a binding only when all seventeen exist;
 * otherwise it throws, naming the first id not found.
 */
package net.dravator.topics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.topics.R;

/**
 * Binding for sc_activity_question_ask_detail, rooted at a FrameLayout. bind sets every field or throws.
 */
public final class ScActivityQuestionAskDetailBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it typed as FrameLayout so callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * appbarLayout is the first id looked up, so a layout without it reports appbar_layout
     * regardless of what else is missing.
     */
    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final LinearLayout scQABg;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvQaTitle;

    @NonNull
    public final TextView scContent;

    @NonNull
    public final TextView tvCommentNum;

    /**
     * scQaFollow and scFollow are two separate TextViews found by different ids, sc_qa_follow and
     * sc_follow.
     */
    @NonNull
    public final TextView scQaFollow;

    /**
     * vShadow is typed as plain View, so any widget with id v_shadow satisfies it.
     */
    @NonNull
    public final View vShadow;

    @NonNull
    public final TabLayout tlTabs;

    @NonNull
    public final ViewPager2 scViewPager;

    @NonNull
    public final TextView tvPassAnOpinion;

    @NonNull
    public final ImageView ivBottomShare;

    /**
     * The view with id toolbar must be a RelativeLayout or a subclass; the assignment cast in bind
     * rejects anything else with ClassCastException.
     */
    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView scFollow;

    @NonNull
    public final ImageView ivMore;

    /**
     * Parameters are positional and many share the TextView or ImageView type. Swapping two of
     * them in the call in bind would still compile and silently bind the wrong views.
     */
    private ScActivityQuestionAskDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout scQABg, @NonNull ImageView ivImage, @NonNull TextView tvQaTitle, @NonNull TextView scContent, @NonNull TextView tvCommentNum, @NonNull TextView scQaFollow, @NonNull View vShadow, @NonNull TabLayout tlTabs, @NonNull ViewPager2 scViewPager, @NonNull TextView tvPassAnOpinion, @NonNull ImageView ivBottomShare, @NonNull RelativeLayout toolbar, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView scFollow, @NonNull ImageView ivMore) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.scQABg = scQABg;
        this.ivImage = ivImage;
        this.tvQaTitle = tvQaTitle;
        this.scContent = scContent;
        this.tvCommentNum = tvCommentNum;
        this.scQaFollow = scQaFollow;
        this.vShadow = vShadow;
        this.tlTabs = tlTabs;
        this.scViewPager = scViewPager;
        this.tvPassAnOpinion = tvPassAnOpinion;
        this.ivBottomShare = ivBottomShare;
        this.toolbar = toolbar;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.scFollow = scFollow;
        this.ivMore = ivMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScActivityQuestionAskDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScActivityQuestionAskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the parent only shapes layout params
        // until the addView below.
        View root = inflater.inflate(R.layout.sc_activity_question_ask_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScActivityQuestionAskDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out to the throw. With tv_comment_num missing, for example, the
        // five views found before it are dropped and the message names tv_comment_num.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.sc_q_a_bg;
            LinearLayout scQABg = ViewBindings.findChildViewById(rootView, id);
            if (scQABg == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_qa_title;
            TextView tvQaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQaTitle == null) {
                break missingId;
            }

            id = R.id.sc_content;
            TextView scContent = ViewBindings.findChildViewById(rootView, id);
            if (scContent == null) {
                break missingId;
            }

            id = R.id.tv_comment_num;
            TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentNum == null) {
                break missingId;
            }

            id = R.id.sc_qa_follow;
            TextView scQaFollow = ViewBindings.findChildViewById(rootView, id);
            if (scQaFollow == null) {
                break missingId;
            }

            id = R.id.v_shadow;
            // Found as a plain View, so no cast can fail for v_shadow; only its absence stops the
            // bind.
            View vShadow = ViewBindings.findChildViewById(rootView, id);
            if (vShadow == null) {
                break missingId;
            }

            id = R.id.tl_tabs;
            // A Material TabLayout; a TabLayout subclass at tl_tabs also passes the cast.
            TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
            if (tlTabs == null) {
                break missingId;
            }

            id = R.id.sc_view_pager;
            // The pager is only found here; bind sets up no adapter and does not link it to the
            // tabs.
            ViewPager2 scViewPager = ViewBindings.findChildViewById(rootView, id);
            if (scViewPager == null) {
                break missingId;
            }

            id = R.id.tv_pass_an_opinion;
            TextView tvPassAnOpinion = ViewBindings.findChildViewById(rootView, id);
            if (tvPassAnOpinion == null) {
                break missingId;
            }

            id = R.id.iv_bottom_share;
            ImageView ivBottomShare = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomShare == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.sc_follow;
            // sc_follow is looked up separately from sc_qa_follow above, and both must be present.
            TextView scFollow = ViewBindings.findChildViewById(rootView, id);
            if (scFollow == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            // Casting the root needs a FrameLayout at the top of the layout, or it throws
            // ClassCastException. The arguments must stay in constructor order.
            return new ScActivityQuestionAskDetailBinding((FrameLayout) rootView, appbarLayout, scQABg, ivImage, tvQaTitle, scContent, tvCommentNum, scQaFollow, vShadow, tlTabs, scViewPager, tvPassAnOpinion, ivBottomShare, toolbar, ivBack, tvTitle, scFollow, ivMore);
        }
        // Only reachable through a break, so id names the failed lookup; getResourceName renders
        // it as package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
