/*
 * Builds the bottom navigation tabs for a MagicIndicator CommonNavigator, with one FootNavItemView
 * for each entry in the theme's foot list. getTitleView creates each tab, stores its holder by
 * index and wires the navigator's select and deselect callbacks to applySelectedState and
 * applyNormalState. Those two methods load the active or the default icon. When the theme has been
 * updated, the icon comes from a file under the nav icon directory; otherwise it comes from a
 * bundled drawable or mipmap resource. When the foot layout type is 1 and the foot bar hide rule
 * applies, the tab at specialIndex draws its icon into the external specialIconView instead of its
 * own icon view. Clicks go to OnTabClickListener, and setBadgeText updates the badge held by tab
 * 1.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.linecorp.apng.ApngDrawable;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.main.IconTypeUtils;
import com.dravator.basic.main.R;
import com.dravator.basic.main.holder.FootNavItemView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class BottomNavAdapter extends CommonNavigatorAdapter {


    /**
     * Entries shown as tabs, taken from the theme; the constructor rejects a null or empty list,
     * so getCount can read its size directly.
     */
    public List<FootListBean> footList;
    public AppTheme theme;
    /**
     * Badge view of the tab at index 1, captured in getTitleView; it stays null until that tab is
     * built, and setBadgeText does nothing until then.
     */
    public TextView numView;
    public OnTabClickListener listener;
    /**
     * Last tapped tab index, recorded only while a listener is set; -1 means no tap yet.
     */
    public int clickedIndex = -1;
    /**
     * Index currently drawn as selected; while it is -1, getTitleView gives every tab the normal
     * state until the navigator reports a selection.
     */
    public int selectedIndex = -1;
    //使用特殊图标视图显示图标的tab下标
    public int specialIndex = 2;
    /**
     * When true, applyNormalState tints unselected icons and labels with translucent white instead
     * of the theme's default font color.
     */
    public boolean selected;
    /**
     * Context from the most recent getTitleView call; the state methods use it for colors and
     * config checks, so it is null before any tab is built.
     */
    public Context context;
    /**
     * Holders keyed by tab index; rebuilding a tab in getTitleView replaces the entry for that
     * index.
     */
    public HashMap<Integer, FootNavItemView> holders;
    /**
     * View outside the tab row that shows the special tab's icon when the foot bar hide rule
     * applies.
     */
    public ImageView specialIconView;


    public BottomNavAdapter(AppTheme theme, ImageView specialIconView, OnTabClickListener listener) {
        this.theme = theme;
        this.specialIconView = specialIconView;
        this.footList = theme.getFootList();
        holders = new HashMap<>();
        this.listener = listener;
        // Replaces the field's initial 2 with the site-dependent index, 1 or 2, before any tab is
        // built.
        specialIndex = resolveDefaultIndex();
        // The check runs after the fields are assigned, so a theme without foot entries makes the
        // constructor throw and no adapter is returned.
        if (footList == null || footList.size() == 0) {
            throw new NullPointerException("FootList is null,check json data...");
        }
    }

    @Override
    public int getCount() {
        return footList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        this.context = context;
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        FootNavItemView navItem = new FootNavItemView(context, index, theme);
        holders.put(index, navItem);
        // Only tab 1 carries the badge that setBadgeText drives.
        if (index == 1) {
            numView = navItem.numView;
        }
        if (index == selectedIndex) {
            applySelectedState(index, navItem);
        } else {
            applyNormalState(index, navItem);
        }
        commonPagerTitleView.setContentView(navItem.itemView);
        // Lets the item's children draw outside the title view's bounds.
        commonPagerTitleView.setClipChildren(false);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onSelected(int index, int totalCount) {
                // Repeated select callbacks for the same index are skipped, so the icon, which may
                // be an animated GIF or APNG, is not reloaded and restarted.
                if (selectedIndex != index) {
                    selectedIndex = index;
                    applySelectedState(index, navItem);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // selectedIndex is left as is here; the next onSelected overwrites it.
                applyNormalState(index, navItem);
            }

        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only reports the index; a visual selection change arrives later through
                // the navigator's onSelected and onDeselected callbacks.
                if (listener != null) {
                    clickedIndex = index;
                    listener.onTabClick(clickedIndex);
                }
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is drawn under the tabs.
        return null;
    }

    public FootNavItemView getHolder(int index) {
        // Returns null when index is at or beyond the number of stored holders (index 3 with 3
        // holders, for example); otherwise it returns the map entry, which is null for a tab that
        // was never built.
        if (holders == null || holders.size() <= index) {
            return null;
        }
        return holders.get(index);
    }

    /**
     * Resolves the name against the nav icon directory; for example "home.png" becomes
     * "<navIconPath>/home.png". A GIF loops forever (-1) or plays once, depending on the feature
     * flag. An APNG plays once, and any other type is set as a file URI.
     */
    public final void loadIconFile(ImageView iconView, String iconActive) {
        String iconPath =
                AppThemeInstance.getInstance().getNavIconPath() + File.separator + iconActive;
        Uri uri = Uri.fromFile(new File(iconPath));
        if (IconTypeUtils.isGif(iconPath)) {
            loadGifIcon(iconView, iconPath, iconView.getContext(), false, AppFeatureConfig.isFetchTabbarMiddleGifPlayForever() ? -1 : 1);
        } else if (IconTypeUtils.isApng(iconPath)) {
            loadApngIcon(iconView, iconPath, 1);
        } else {
            iconView.setImageURI(uri);
        }
    }

    /**
     * The animation is started before it is attached; any decode failure falls back to setting the
     * same file as a plain image URI.
     */
    public static void loadApngIcon(ImageView iconView, String iconPath, int count) {
        try {
            ApngDrawable apngDrawable = ApngDrawable.Companion.decode(iconPath, null, null);
            apngDrawable.setLoopCount(count);
            apngDrawable.start();
            iconView.setImageDrawable(apngDrawable);
        } catch (Exception e) {
            iconView.setImageURI(Uri.fromFile(new File(iconPath)));
        }
    }

    /**
     * With isldRes set, iconActive is a drawable resource name turned into an id; otherwise it is
     * passed to Glide as given. The loop count is applied in onResourceReady before the frame is
     * shown, and -1 means loop forever. Both callbacks return false, so Glide still performs its
     * normal target handling.
     */
    public static void loadGifIcon(ImageView iconView, String iconActive, Context context, boolean isldRes, int repeatCount) {
        Glide.with(context)
                .asGif()
                .load(isldRes ? ResourceUtils.getDrawableId(context, iconActive) : iconActive)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(repeatCount);
                        return false;
                    }
                }).into(iconView);
    }

    public final void loadIconResource(ImageView iconView, String iconActive) {
        // Maps a file name to a bundled resource name by adding the "nav" prefix and dropping the
        // extension, so "home_active.png" becomes "navhome_active". The name must contain a dot,
        // because substring(0, -1) throws.
        String iconName = "nav" + iconActive.substring(0, iconActive.indexOf("."));
        Context context = iconView.getContext();
        int iconId = ResourceUtils.getDrawableId(context, iconName);
        // Looks in drawables first and falls back to mipmaps when no drawable has that name (id
        // 0).
        if (iconId == 0) {
            iconId = ResourceUtils.getMipmapId(context, iconName);
        }
        // GIF detection uses the file name and loadGifIcon resolves the resource name again, while
        // APNG detection inspects the resolved resource id.
        if (IconTypeUtils.isGif(iconActive)) {
            loadGifIcon(iconView, iconName, context, true, AppFeatureConfig.isFetchTabbarMiddleGifPlayForever() ? -1 : 1);
        } else if (IconTypeUtils.isApngResource(context, iconId)) {
            loadApngResource(context, iconView, iconId, 1);
        } else {
            iconView.setImageResource(iconId);
        }
    }

    /**
     * Resource counterpart of loadApngIcon: decodes from the app resources and falls back to a
     * static setImageResource on any failure.
     */
    public static void loadApngResource(Context context, ImageView iconView, int iconId, int count) {
        try {
            ApngDrawable apngDrawable = ApngDrawable.Companion.decode(context.getResources(), iconId, null, null);
            apngDrawable.setLoopCount(count);
            apngDrawable.start();
            iconView.setImageDrawable(apngDrawable);
        } catch (Exception e) {
            iconView.setImageResource(iconId);
        }
    }

    /**
     * Returns 1 only when one of the two named site configs is active and the app is in an open
     * market; every other case returns 2.
     */
    public final int resolveDefaultIndex() {
        if ((SiteConfig.isWdxc() || SiteConfig.isHuiZhou()) && AppThemeInstance.getInstance().isInOpenMarket(context))
            return 1;
        return 2;
    }

    /**
     * Always false for the Dg site; otherwise true in dark mode two or during the new festive
     * theme.
     */
    public final boolean isNavBackgroundEnabled() {
        if (SiteConfig.isDg())
            return false;
        return AppThemeInstance.getInstance().isDarkModeTwo() || AppFeatureConfig.isNewFestive();
    }

    /**
     * Notifying the navigator makes it rebuild the tabs through getTitleView, so applyNormalState
     * reads the new flag.
     */
    public void setSelectedState(boolean selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    /**
     * A null, empty or "0" text hides the badge; any other text is shown as is.
     */
    public void setBadgeText(String text) {
        if (numView != null) {
            if (TextUtils.isEmpty(text) || TextUtils.equals(text, "0")) {
                numView.setVisibility(View.GONE);
            } else {
                numView.setVisibility(View.VISIBLE);
                numView.setText(text);
            }
        }
    }

    /**
     * Icons come from files once the theme has been updated and from bundled resources before
     * that. On updated sites flagged for a local fifth-tab icon, tab 5 still uses a bundled icon.
     * In either branch, foot type 1 together with the hide rule routes the special tab's icon to
     * specialIconView and leaves the tab's own icon view unchanged.
     */
    public void applySelectedState(int index, FootNavItemView navItem) {
        if (AppThemeInstance.getInstance().isHasUpdated()) {
            int uiType = theme.getFootAcr();
            if (uiType == 1 && AppFeatureConfig.shouldHideFootBar(theme.getFootList(), theme, context) && index == specialIndex) {
                loadIconFile(specialIconView, theme.getFootList().get(index).getIconActive());
            } else {
                if(SiteConfig.isFifthTabLocalIcon() && index == 5)
                {
                    loadIconResource(navItem.iconView,
                            theme.getFootList().get(index).getIconActive());
                }else {
                    loadIconFile(navItem.iconView, theme.getFootList().get(index).getIconActive());
                }
            }
        } else {
            int uiType = theme.getFootAcr();
            if (uiType == 1 && AppFeatureConfig.shouldHideFootBar(theme.getFootList(), theme, context) && index == specialIndex) {
                loadIconResource(specialIconView, theme.getFootList().get(index).getIconActive());
            } else {
                loadIconResource(navItem.iconView, theme.getFootList().get(index).getIconActive());
            }
        }
        // Label color priority: the festive color first, then black for the JingMen site, then the
        // theme color.
        if (AppFeatureConfig.isNewFestive()) {
            navItem.nameView.setTextColor(AppFeatureConfig.getNewFestiveColor());
        } else if (SiteConfig.isJingMen()) {
            navItem.nameView.setTextColor(Color.BLACK);
        } else {
            navItem.nameView.setTextColor(AppThemeInstance.getInstance().getThemeColor());
        }
        // The selected icon gets the nav background image only when isNavBackgroundEnabled allows
        // it; otherwise any earlier background is cleared to transparent.
        if (isNavBackgroundEnabled()) {
            navItem.iconView.setBackgroundResource(R.mipmap.ic_foot_nav_bg);
        } else {
            navItem.iconView.setBackgroundResource(R.color.transparent);
        }
        // Clears any translucent tint that applyNormalState applied while the selected flag was
        // on.
        navItem.iconView.setColorFilter(0);
        navItem.nameView.setSelected(false);
        // The EerDuoSi site also highlights the whole item layout; applyNormalState removes this
        // background again.
        if (SiteConfig.isEerDuoSi() && navItem.navLayout != null)
            navItem.navLayout.setBackgroundResource(R.drawable.bg_tab_selected);

    }

    /**
     * Mirrors applySelectedState with the default icon (getIcon) in place of the active one, using
     * the same file-or-resource routing and the same special-tab rule.
     */
    public final void applyNormalState(int index, FootNavItemView navItem) {
        if (AppThemeInstance.getInstance().isHasUpdated()) {
            int uiType = theme.getFootAcr();
            if (uiType == 1 && AppFeatureConfig.shouldHideFootBar(theme.getFootList(), theme, context) && index == specialIndex) {
                loadIconFile(specialIconView, theme.getFootList().get(index).getIcon());
            } else {
                if(SiteConfig.isFifthTabLocalIcon() && index == 5)
                {
                    loadIconResource(navItem.iconView,
                            theme.getFootList().get(index).getIcon());
                }else {
                    loadIconFile(navItem.iconView, theme.getFootList().get(index).getIcon());
                }
            }
        } else {
            int uiType = theme.getFootAcr();
            if (uiType == 1 && AppFeatureConfig.shouldHideFootBar(theme.getFootList(), theme, context) && index == specialIndex) {
                loadIconResource(specialIconView, theme.getFootList().get(index).getIcon());
            } else {
                loadIconResource(navItem.iconView, theme.getFootList().get(index).getIcon());
            }
        }

        // The theme's default font color is used when present; an empty value falls back to the
        // fixed "#66000000" string.
        String textColor = theme.getStyle().getFootNav().getDefaultFont();
        navItem.iconView.setBackgroundResource(R.color.transparent);
        // With the selected flag on, the icon and label are tinted translucent white; otherwise 0
        // leaves the icon untinted.
        navItem.iconView.setColorFilter(selected ? ContextCompat.getColor(context, R.color.white_p60) : 0);
        navItem.nameView.setSelected(false);
        navItem.nameView.setTextColor(selected ? ContextCompat.getColor(context, R.color.white_p60) : ResourceUtils.parseColor(TextUtils.isEmpty(textColor) ? "#66000000" : textColor));
        if (SiteConfig.isEerDuoSi() && navItem.navLayout != null)
            navItem.navLayout.setBackground(null);
    }


    /**
     * Receives the index of the tab that was tapped.
     */
    public interface OnTabClickListener {
        void onTabClick(int index);
    }


}
