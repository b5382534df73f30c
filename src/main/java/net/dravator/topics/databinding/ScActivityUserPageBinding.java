/*
 * Gives typed handles to fourteen views of sc_activity_user_page under a FrameLayout root. They
 * are an app bar, a header area with avatar, name, fans and subscribe counts, follow and setting
 * controls, tabs and a pager, and a toolbar with back, title and more controls. inflate builds the
 * tree unattached and hands it to bind. bind looks the ids up in field order and returns a binding
 * only when every one resolves; otherwise it throws, naming the first missing id.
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
 * Binding for sc_activity_user_page, rooted at a FrameLayout. bind sets every field or throws.
 */
public final class ScActivityUserPageBinding implements ViewBinding {
    /**
     * Held privately and exposed by getRoot typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final LinearLayout scUserHeaderBg;

    @NonNull
    public final ImageView groupScIvAvatar;

    @NonNull
    public final TextView scUserName;

    @NonNull
    public final TextView scFansCount;

    @NonNull
    public final TextView scSubscribeCount;

    /**
     * scFollow uses the same id, sc_follow, as the follow labels in the post detail and question
     * detail bindings, but each binding searches only its own tree.
     */
    @NonNull
    public final TextView scFollow;

    /**
     * scSetting is an ImageView, so a layout that puts a text control at sc_setting fails the cast
     * in bind.
     */
    @NonNull
    public final ImageView scSetting;

    @NonNull
    public final TabLayout tlTabs;

    @NonNull
    public final ViewPager2 scViewPager;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivMore;

    /**
     * All fourteen views arrive positionally, and many are TextViews or ImageViews. Reordering
     * arguments at the call in bind would still compile yet bind the wrong views.
     */
    private ScActivityUserPageBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout scUserHeaderBg, @NonNull ImageView groupScIvAvatar, @NonNull TextView scUserName, @NonNull TextView scFansCount, @NonNull TextView scSubscribeCount, @NonNull TextView scFollow, @NonNull ImageView scSetting, @NonNull TabLayout tlTabs, @NonNull ViewPager2 scViewPager, @NonNull RelativeLayout toolbar, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivMore) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.scUserHeaderBg = scUserHeaderBg;
        this.groupScIvAvatar = groupScIvAvatar;
        this.scUserName = scUserName;
        this.scFansCount = scFansCount;
        this.scSubscribeCount = scSubscribeCount;
        this.scFollow = scFollow;
        this.scSetting = scSetting;
        this.tlTabs = tlTabs;
        this.scViewPager = scViewPager;
        this.toolbar = toolbar;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivMore = ivMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScActivityUserPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScActivityUserPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false defers attachment to the addView below, so the root joins parent once, and
        // only when asked.
        View root = inflater.inflate(R.layout.sc_activity_user_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScActivityUserPageBinding bind(@NonNull View rootView) {
        int id;
        // Any lookup that returns null breaks to the throw with id still set. For example, without
        // sc_fans_count, the four views found before it are discarded and the message names
        // sc_fans_count.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.sc_user_header_bg;
            LinearLayout scUserHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (scUserHeaderBg == null) {
                break missingId;
            }

            id = R.id.group_sc_iv_avatar;
            ImageView groupScIvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupScIvAvatar == null) {
                break missingId;
            }

            id = R.id.sc_user_name;
            TextView scUserName = ViewBindings.findChildViewById(rootView, id);
            if (scUserName == null) {
                break missingId;
            }

            id = R.id.sc_fans_count;
            // Each assignment casts the found view to the local's type, so a widget of another
            // type at a listed id throws ClassCastException, not the missing-view error.
            TextView scFansCount = ViewBindings.findChildViewById(rootView, id);
            if (scFansCount == null) {
                break missingId;
            }

            id = R.id.sc_subscribe_count;
            TextView scSubscribeCount = ViewBindings.findChildViewById(rootView, id);
            if (scSubscribeCount == null) {
                break missingId;
            }

            id = R.id.sc_follow;
            TextView scFollow = ViewBindings.findChildViewById(rootView, id);
            if (scFollow == null) {
                break missingId;
            }

            id = R.id.sc_setting;
            ImageView scSetting = ViewBindings.findChildViewById(rootView, id);
            if (scSetting == null) {
                break missingId;
            }

            id = R.id.tl_tabs;
            TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
            if (tlTabs == null) {
                break missingId;
            }

            // The pager and tab strip are only found here; linking them is left to whoever holds
            // the binding.
            id = R.id.sc_view_pager;
            ViewPager2 scViewPager = ViewBindings.findChildViewById(rootView, id);
            if (scViewPager == null) {
                break missingId;
            }

            // toolbar must be a RelativeLayout or a subclass at that id, just as the root cast at
            // the end needs a FrameLayout.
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

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded, so no field of the result is null.
            return new ScActivityUserPageBinding((FrameLayout) rootView, appbarLayout, scUserHeaderBg, groupScIvAvatar, scUserName, scFansCount, scSubscribeCount, scFollow, scSetting, tlTabs, scViewPager, toolbar, ivBack, tvTitle, ivMore);
        }
        // Only a break reaches here; getResourceName renders id as package:type/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
