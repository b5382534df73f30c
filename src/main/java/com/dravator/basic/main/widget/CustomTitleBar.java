/*
 * A ConstraintLayout-based top navigation bar that inflates its layout and fills its left, middle
 * and right slots from the top-nav entries of one foot-list item in an AppTheme. Construction
 * inflates and wires the views, sets a default height and installs a layout listener that reports
 * the width left for the middle area. Callers then run bindNavTop or bindNavTopLite:
 * resetNavLayouts hides and collects the slot layouts first, and bindFootItem then shows and tags
 * slots by each entry's tool type. A click on a tagged slot reaches the registered
 * OnNavClickListener with its NavListBean. Animated icons collected while loading are played and
 * stopped through onResume and onPause.
 */
package com.dravator.basic.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.linecorp.apng.ApngDrawable;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.NavTopHelper;
import com.dravator.basic.main.R;

import app.state.UserManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.network.NewsApiService;

import app.channel.RouteNavigator;
import app.channel.WeatherWidgetHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A title bar view; the layout it inflates supplies every child view, and its public fields hold
 * those children so outside code can adjust them after binding.
 */
public class CustomTitleBar extends ConstraintLayout {

    public ConstraintLayout constraintLayout;
    public ImageView navImage1, navImage2;
    public RelativeLayout navLayout1, navLayout2, rightLayout4, rightLayout5;

    public RelativeLayout middleLayout;

    public String avatarIcon;
    public ImageView middleImage, rightImage2, rightImage1;

    public TextView middleTextView;

    public View rootView;
    public FrameLayout customContainer;

    public TextView searchTextView;
    public CustomTitleBar.OnNavClickListener navClickListener;
    public Context context;
    public ViewFlipper hotWordsFlipper;
    public ImageView searchBoxImage;
    public LinearLayout middleContainer;
    public MagicIndicator middleIndicator;
    public RelativeLayout indicatorLayout;
    public LinearLayout tabContentLayout;
    public MagicIndicator contentIndicator;
    public ImageView avatarImage;
    /**
     * Slot layouts in the order resetNavLayouts meets them among constraintLayout's children;
     * bindFootItem addresses slots by index into this list, so the list is valid only after a
     * reset.
     */
    public List<RelativeLayout> navLayouts = new ArrayList<>();

    public ImageView addChannelImage;

    public TextView channelTextView;

    /**
     * Animated icons gathered by loadIconWithFilter so startApng and stopApng can reach them;
     * being a set, a drawable that is loaded twice is held once.
     */
    public Set<ApngDrawable> apngDrawables =  new HashSet<>();

    /**
     * Last positive middle width sent to the width listener; 0 until a layout pass yields one, and
     * replayed to a listener registered later.
     */
    public int middleWidth = 0;

    /**
     * When false, bindFootItem never makes customContainer visible, though it may still hide it.
     */
    public boolean showCustomContainer = true;

    public ImageView weatherImage;
    public CustomTitleBar.OnWidthChangedListener widthChangedListener;

    /**
     * Tab row height captured on the first updateTabLayout call; Integer.MIN_VALUE marks it as not
     * yet captured.
     */
    private int tabBaseHeight = Integer.MIN_VALUE;

    /**
     * Each constructor ends in bindData, so inflation and wiring happen however the view is
     * created.
     */
    public CustomTitleBar(Context context) {
        super(context);
        bindData(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindData(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindData(context);
    }


    private void bindData(Context context) {
        this.context = context;
        // Inflating with this bar as root attaches the layout and returns the bar itself, so
        // bindViews searches the whole inflated tree; setTopHeight must follow because it uses
        // constraintLayout and customContainer, which bindViews assigns.
        bindViews(LayoutInflater.from(context).inflate(R.layout.layout_nav_top, this));
        setTopHeight(49);
        // Runs after every layout pass of constraintLayout, so the middle width follows slots
        // shown or hidden by later binds.
        constraintLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only slots that are VISIBLE count; a GONE or INVISIBLE slot adds nothing even if
                // it still has a width.
                int leftWidth = 0;
                if (navLayout1.getVisibility() == View.VISIBLE) {
                    leftWidth += navLayout1.getWidth();
                }
                if (navLayout2.getVisibility() == View.VISIBLE) {
                    leftWidth += navLayout2.getWidth();
                }
                int rightWidth = 0;
                if (rightLayout4.getVisibility() == View.VISIBLE) {
                    rightWidth += rightLayout4.getWidth();
                }
                if (rightLayout5.getVisibility() == View.VISIBLE) {
                    rightWidth += rightLayout5.getWidth();
                }
                // The middle area is sized as if both sides were as wide as the wider one, so it
                // stays centred in the bar. For example, a 1080 px bar with 200 px on the left and
                // 150 px on the right leaves 1080 - 2 * 200 = 680 px, minus SizeUtils.dp2px(24). Slots that
                // are not VISIBLE add nothing.
                int realMiddleWidth = v.getWidth() - Math.max(leftWidth, rightWidth) * 2 - SizeUtils.dp2px(24);

                // A width of zero or less, as before the first measure, is dropped and the stored
                // value stays.
                if (realMiddleWidth <= 0) {
                    return;
                }
                // An unchanged width is not re-sent, so the listener fires only when the space
                // really changes.
                if (realMiddleWidth == middleWidth) {
                    return;
                }
                middleWidth = realMiddleWidth;
                if (widthChangedListener != null) {
                    widthChangedListener.onWidthChanged(realMiddleWidth);
                }
            }
        });

    }

    /**
     * Tints white only in dark mode two on sites with none of the five listed flags; otherwise any
     * existing filter is left as it is, not cleared.
     */
    private void setImgColorFilter(ImageView imageView) {
        if (AppThemeInstance.getInstance().isDarkModeTwo()
                && !SiteConfig.isFlagLowerW0()
                && !SiteConfig.isFlagLowerG()
                && !SiteConfig.isFlagLowerH0()
                && !SiteConfig.isFlagLowerV()
                && !SiteConfig.isFlagLowerJ0()
        ) {
            imageView.setColorFilter(Color.WHITE);
        }
    }

    /**
     * Looks each child up by id and routes clicks from the five slot layouts and the add-channel
     * button to onNavClick; views found by id here must exist in layout_nav_top or later calls on
     * them fail.
     */
    private void bindViews(View view) {
        rootView = view.findViewById(R.id.ll_root);
        navImage1 = view.findViewById(R.id.iv_nav_top_1);
        navLayout1 = view.findViewById(R.id.rly_nav_top_1);
        navImage2 = view.findViewById(R.id.iv_nav_top_2);
        navLayout2 = view.findViewById(R.id.rly_nav_top_2);
        middleImage = view.findViewById(R.id.iv_nav_top_middle);
        middleTextView = view.findViewById(R.id.tv_nav_top_middle);
        middleLayout = view.findViewById(R.id.rly_nav_top_middle);
        rightImage2 = view.findViewById(R.id.iv_nav_top_right_2);
        rightLayout5 = view.findViewById(R.id.rly_nav_top_5);
        rightImage1 = view.findViewById(R.id.iv_nav_top_right_1);
        rightLayout4 = view.findViewById(R.id.rly_nav_top_4);
        constraintLayout = view.findViewById(R.id.constrain_layout);
        customContainer = view.findViewById(R.id.flCustomContainer);
        searchTextView = view.findViewById(R.id.search_nav_top_middle);
        hotWordsFlipper = view.findViewById(R.id.vf_hot_words);
        searchBoxImage = view.findViewById(R.id.iv_search_box);
        middleContainer = view.findViewById(R.id.lly_nav_top_middle);
        middleIndicator = view.findViewById(R.id.magic_indicator_nav_top_middle);
        indicatorLayout = view.findViewById(R.id.iv_nav_top_indicator);
        tabContentLayout = view.findViewById(R.id.ll_tab_content);
        contentIndicator = view.findViewById(R.id.magic_indicator_content);
        addChannelImage = view.findViewById(R.id.iv_add_channel);
        channelTextView = view.findViewById(R.id.tv_channel_nav_top_middle);

        navLayout1.setOnClickListener(v -> {
            onNavClick(v);
        });
        navLayout2.setOnClickListener(v -> {
            onNavClick(v);
        });
        middleLayout.setOnClickListener(v -> {
            onNavClick(v);
        });
        rightLayout4.setOnClickListener(v -> {
            onNavClick(v);
        });
        rightLayout5.setOnClickListener(v -> {
            onNavClick(v);
        });

        addChannelImage.setOnClickListener(v -> {
            onNavClick(v);
        });
    }

    /**
     * If a width was already measured, the new listener gets it at once, so registering after the
     * first layout still delivers a value; passing null only clears the listener.
     */
    public void setOnMiddleWidthCalculatedListener(CustomTitleBar.OnWidthChangedListener widthChangedListener) {
        this.widthChangedListener = widthChangedListener;
        if (middleWidth > 0 && widthChangedListener != null) {
            widthChangedListener.onWidthChanged(middleWidth);
        }
    }

    /**
     * Gets the middle width in pixels, only when it is positive and differs from the last value
     * sent.
     */
    public interface OnWidthChangedListener {
        void onWidthChanged(int width);
    }

    /**
     * Turns a click into a callback with the view's bound NavListBean; the tag must be a
     * NavListBean or the cast throws.
     */
    private void onNavClick(View view) {
        // Clicks are dropped with no listener bound, and when FastClickUtils reports a repeat on
        // the same view id.
        if (navClickListener == null || FastClickUtils.isFastClickById(view.getId())) {
            return;
        }
        NavListBean navListBean;
        // An untagged view gets a fresh empty bean, so the listener never receives null.
        if (view.getTag() == null) {
            navListBean = new NavListBean();
        } else {
            navListBean = (NavListBean) view.getTag();
        }
        // The add-channel button is marked by setting its tool type, which also changes the tagged
        // bean itself when a tag exists.
        if (view.getId() == R.id.iv_add_channel) {
            navListBean.setToolType("addChannel");
        }
        navClickListener.onNavClick(view, navListBean);
    }

    /**
     * Rebinds the whole bar: slots are reset before anything is shown, the listener and
     * NavTopHelper state are replaced, the custom container is bound, and then bindFootItem fills
     * the slots for the foot item at position.
     */
    public void bindNavTop(AppTheme appTheme, int position, CustomTitleBar.OnNavClickListener listener) {
        resetNavLayouts();
        this.navClickListener = listener;
        NavTopHelper.resetState();
        NavTopHelper.bindCustomContainer(customContainer, appTheme, position);
        bindFootItem(appTheme, position);

        // The channel label turns white in dark mode two or when checkAppStatus is true; otherwise
        // its colour is left untouched.
        if (AppThemeInstance.getInstance().isDarkModeTwo() || AppThemeInstance.getInstance().checkAppStatus()) {
            channelTextView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Same as bindNavTop but leaves customContainer unbound and the channel label colour
     * unchanged.
     */
    public void bindNavTopLite(AppTheme appTheme, int position, CustomTitleBar.OnNavClickListener listener) {
        resetNavLayouts();
        this.navClickListener = listener;
        NavTopHelper.resetState();
        bindFootItem(appTheme, position);
    }

    public interface OnNavClickListener {
        void onNavClick(View view, NavListBean navListBean);
    }

    public ConstraintLayout getConstrainLayout() {
        return constraintLayout;
    }

    public TextView getTvNavTopMiddle() {
        return middleTextView;
    }

    /**
     * Lays out the bar for footList entry position, which must be a valid index or get throws; the
     * foot item's tool type decides whether the bar shows at all, and its top-nav list fills the
     * slots.
     */
    public final void bindFootItem(AppTheme appTheme, int position) {
        FootListBean footListBean = appTheme.getFootList().get(position);

        // An outlink foot item hides the custom container and shrinks the bar to the status bar
        // height alone.
        if (TextUtils.equals(footListBean.getToolType(), AppTheme.ToolType.outlink.name())) {
            customContainer.setVisibility(View.GONE);
            setTopHeight(0);
        } else if (TextUtils.equals(footListBean.getToolType(), AppTheme.ToolType.qmp.name())) {
            // A qmp foot item also drops to status bar height, but keeps the container, made
            // transparent, and shows it when allowed.
            setTopHeight(0);
            customContainer.setBackgroundResource(R.color.trans);
            if (showCustomContainer) {
                customContainer.setVisibility(View.VISIBLE);
            }

        } else if (footListBean.getTopNav() == null) {
            // No top-nav block at all means the custom container is hidden.
            customContainer.setVisibility(View.GONE);
        } else {
            List<NavListBean> navListBeanList = footListBean.getTopNav().getNavList();
            // With no nav entries, only bbs and burst foot items get a title; on J sites bbs shows
            // the indicator instead, and any other tool type hides the container.
            if (navListBeanList == null || navListBeanList.isEmpty()) {
                if (TextUtils.equals(footListBean.getToolType(), AppTheme.ToolType.bbs.name())) {
                    if (SiteConfig.isFlagJ()) {
                        middleLayout.setVisibility(View.VISIBLE);
                        indicatorLayout.setVisibility(View.VISIBLE);
                        middleIndicator.setVisibility(View.VISIBLE);
                    } else {
                        constraintLayout.setVisibility(View.VISIBLE);
                        middleLayout.setVisibility(View.VISIBLE);
                        setMiddleText(footListBean.getName());
                    }
                } else if (TextUtils.equals(footListBean.getToolType(), AppTheme.ToolType.burst.name())) {
                    // Burst pages without nav entries show a fixed title string.
                    constraintLayout.setVisibility(View.VISIBLE);
                    middleLayout.setVisibility(View.VISIBLE);
                    setMiddleText("我的报料");
                } else {
                    customContainer.setVisibility(View.GONE);
                }
                return;
            }

            // A serve foot item hides the bar's container even when nav entries exist.
            if (TextUtils.equals(footListBean.getToolType(), AppTheme.ToolType.serve.name())) {
                customContainer.setVisibility(View.GONE);
                return;
            }

            if (showCustomContainer) {
                customContainer.setVisibility(View.VISIBLE);
            }

            // Cursor into navLayouts for the next side slot; an item placed in the middle sets it
            // to 3 at the end of its pass, so side items after it start at index 3.
            int leftIndex = 0;
            // Count of entries with a tool type that is not logo, passed to NavTopHelper after the
            // loop; entries skipped later for an empty icon are still counted.
            int size = 0;
            // Set only by a navCenter icon or a centred side item, and handed to NavTopHelper when
            // non-null.
            ImageView centerImageView = null;
            // Example: for logo, navCenter, search with layout 0, personal, all with icons: logo
            // takes slot 0 and leftIndex becomes 1, navCenter fills the middle and leftIndex
            // becomes 3, search takes slot 3, personal takes slot 4, and size ends at 3.
            for (int i = 0; i < navListBeanList.size(); i++) {
                NavListBean navListBean = navListBeanList.get(i);
                String toolType = navListBean.getToolType();
                // Entries with no tool type are skipped and not counted.
                if (TextUtils.isEmpty(toolType)) {
                    continue;
                }
                //获取top导航列表的个数，不算logo
                if (!TextUtils.equals(toolType, AppTheme.ToolType.logo.name())) {
                    size++;
                }
                //中间
                if (TextUtils.equals(toolType, AppTheme.ToolType.navCenter.name())) {
                    // Wemedia type 1, rft type 5 and bbs on J sites show the middle indicator; any
                    // other navCenter shows its name as text, or its icon when one is set.
                    if (TextUtils.equals(footListBean.getToolType(),
                            AppTheme.ToolType.wemedia.name()) && footListBean.getWemediaType() == 1) {
                        middleLayout.setVisibility(View.VISIBLE);
                        indicatorLayout.setVisibility(View.VISIBLE);
                        middleIndicator.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(footListBean.getToolType(),
                            AppTheme.ToolType.rft.name()) && footListBean.getWemediaType() == 5) {
                        middleLayout.setVisibility(View.VISIBLE);
                        indicatorLayout.setVisibility(View.VISIBLE);
                        middleIndicator.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(footListBean.getToolType(),
                            AppTheme.ToolType.bbs.name()) && SiteConfig.isFlagJ()) {
                        middleLayout.setVisibility(View.VISIBLE);
                        indicatorLayout.setVisibility(View.VISIBLE);
                        middleIndicator.setVisibility(View.VISIBLE);
                    } else {
                        if (TextUtils.isEmpty(navListBean.getIcon())) {
                            middleLayout.setVisibility(View.VISIBLE);
                            setMiddleText(navListBean.getName());
                        } else {
                            middleLayout.setVisibility(View.VISIBLE);
                            middleImage.setVisibility(View.VISIBLE);
                            loadIconWithFilter(middleImage, navListBean.getIcon(), true, true);
                            centerImageView = middleImage;
                        }
                    }
                    // Every navCenter item is centred with a fixed width, whichever content it
                    // shows.
                    setLayoutInCenter(R.id.rly_nav_top_middle);
                    middleLayout.setTag(navListBean);
                } else {
                    if (TextUtils.equals(toolType, AppTheme.ToolType.search.name())) {
                        // The single-entry check uses the raw list size, so an entry with an empty
                        // tool type makes the list count as two.
                        if (navListBeanList.size() == 1) {
                            middleLayout.setVisibility(View.VISIBLE);
                            middleLayout.setTag(navListBean);
                            middleContainer.setVisibility(View.VISIBLE);
                            // Search text colour comes from the theme style and is used only on
                            // white-themed sites without the K0 flag.
                            int searchFontColor = ResourceUtils.parseColor(AppThemeInstance.getInstance().getAppTheme().getStyle().getTopNav().getSearchFontColor());
                            int textColor;
                            Drawable bgDrawable;
                            if (AppThemeInstance.getInstance().isDarkModeTwo()) {
                                bgDrawable = ResourceUtils.getDrawable(context, R.drawable.shape_nav_top_search_bg_white10);
                                textColor = Color.WHITE;
                            } else if (AppThemeInstance.getInstance().isWhiteTheme()
                                    && !SiteConfig.isFlagLowerK0()
                            ) {
                                bgDrawable = ResourceUtils.getDrawable(context, R.drawable.shape_nav_top_search_bg_card);
                                textColor = searchFontColor;
                            } else {
                                bgDrawable = ResourceUtils.getDrawable(context, R.drawable.shape_nav_top_search_bg_white30);
                                textColor = Color.WHITE;
                                searchBoxImage.setImageResource(R.mipmap.main_icon_search_white);
                            }
                            searchTextView.setTextColor(textColor);
                            middleContainer.setBackground(bgDrawable);
                            // Applied after the background choice, so on dark mode two sites
                            // without the five excluded flags the search icon turns white.
                            setImgColorFilter(searchBoxImage);
                            if (!TextUtils.isEmpty(navListBean.getIcon())) {
                                loadImage(searchBoxImage, navListBean.getIcon());
                            }
                            // The hot-word request runs only on sites picked by
                            // shouldLoadHotWords.
                            if (shouldLoadHotWords()) {
                                loadSearchHotWords();
                            }
                        } else {
                            // Layout 0 puts the search as an icon in a side slot instead of a
                            // search box in the middle.
                            if (navListBean.getLayout() == 0) {
                                // Index 2 is kept for a centred side item, so a side search jumps
                                // to slot 3.
                                if (leftIndex == 2) {
                                    leftIndex = 3;
                                }
                                // A side search without an icon is skipped and takes no slot.
                                if (TextUtils.isEmpty(navListBean.getIcon())) {
                                    continue;
                                }
                                // Only the first ImageView child in the slot is shown and loaded;
                                // the break stops the scan there.
                                navLayouts.get(leftIndex).setVisibility(View.VISIBLE);
                                navLayouts.get(leftIndex).setTag(navListBean);
                                for (int j = 0; j < navLayouts.get(leftIndex).getChildCount(); j++) {
                                    if (navLayouts.get(leftIndex).getChildAt(j) instanceof ImageView) {
                                        View v = navLayouts.get(leftIndex).getChildAt(j);
                                        v.setVisibility(View.VISIBLE);
                                        ImageView img = (ImageView) v;
                                        // Night mode applies a grey tint, which dark mode two then
                                        // overrides with white, and setImgColorFilter may set
                                        // white again.
                                        if (NightModeManager.getInstance().isNightMode()) {
                                            img.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_d8));
                                        }
                                        if (AppThemeInstance.getInstance().isDarkModeTwo()) {
                                            img.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
                                        }
                                        setImgColorFilter(img);
                                        loadNavIcon(img, navListBean.getIcon(), true);
                                        break;
                                    }
                                }
                                leftIndex++;
                                continue;
                            } else {
                                // Any layout other than 0 shows the search box in the middle, as
                                // for a single search entry, except that H sites get the lighter
                                // box background.
                                middleLayout.setVisibility(View.VISIBLE);
                                middleLayout.setTag(navListBean);
                                middleContainer.setVisibility(View.VISIBLE);
                                int searchFontColor = ResourceUtils.parseColor(AppThemeInstance.getInstance().getAppTheme().getStyle().getTopNav().getSearchFontColor());
                                int textColor;
                                Drawable bgDrawable;
                                if (AppThemeInstance.getInstance().isDarkModeTwo()) {
                                    bgDrawable = ResourceUtils.getDrawable(context, R.drawable.shape_nav_top_search_bg_white10);
                                    textColor = Color.WHITE;
                                } else if (AppThemeInstance.getInstance().isWhiteTheme() && !SiteConfig.isFlagLowerK0()) {
                                    bgDrawable = ResourceUtils.getDrawable(context, R.drawable.shape_nav_top_search_bg_card);
                                    textColor = searchFontColor;
                                } else {
                                    if (SiteConfig.isFlagLowerH()) {
                                        bgDrawable = ResourceUtils.getDrawable(context, R.drawable.shape_nav_top_search_bg_white10);
                                        searchBoxImage.setImageResource(R.mipmap.main_icon_search_white);
                                    } else {
                                        bgDrawable = ResourceUtils.getDrawable(context, R.drawable.shape_nav_top_search_bg_white30);
                                        searchBoxImage.setImageResource(R.mipmap.main_icon_search_white);
                                    }
                                    textColor = Color.WHITE;
                                }
                                middleContainer.setBackground(bgDrawable);
                                searchTextView.setTextColor(textColor);
                                setImgColorFilter(searchBoxImage);
                                if (!TextUtils.isEmpty(navListBean.getIcon())) {
                                    loadImage(searchBoxImage, navListBean.getIcon());
                                }
                                if (shouldLoadHotWords()) {
                                    loadSearchHotWords();
                                }
                            }
                        }
                    } else if (TextUtils.equals(toolType, AppTheme.ToolType.wemedia.name()) ||
                            TextUtils.equals(toolType, AppTheme.ToolType.politic.name()) ||
                            TextUtils.equals(toolType, AppTheme.ToolType.video.name()) ||
                            TextUtils.equals(toolType, AppTheme.ToolType.topic.name()) ||
                            TextUtils.equals(toolType, AppTheme.ToolType.scene.name())
                    ) {
                        // These tool types all use the middle indicator, with the item bound to
                        // the middle layout for clicks.
                        middleLayout.setVisibility(View.VISIBLE);
                        middleLayout.setTag(navListBean);
                        indicatorLayout.setVisibility(View.VISIBLE);
                        middleIndicator.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(toolType, AppTheme.ToolType.channel.name())) {
                        // The middle layout is shown for any channel item, but only a pull channel
                        // tags it, so only a pull channel's middle click carries its bean.
                        middleLayout.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(navListBean.getChannelType(), NavListBean.ChannelType.pull.name())) {
                            // “下拉栏目”
                            channelTextView.setVisibility(View.VISIBLE);
                            middleLayout.setTag(navListBean);
                        } else if (TextUtils.equals(navListBean.getChannelType(), NavListBean.ChannelType.level.name())) {
                            indicatorLayout.setVisibility(View.VISIBLE);
                            middleIndicator.setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals(navListBean.getChannelType(), NavListBean.ChannelType.title.name())) {
                            if (TextUtils.isEmpty(navListBean.getIcon())) {
                                setMiddleText(navListBean.getName());
                            } else {
                                middleImage.setVisibility(View.VISIBLE);
                                setImgColorFilter(middleImage);
                                loadImage(middleImage, navListBean.getIcon());
                            }
                            // Only the title kind recentres the middle layout.
                            setLayoutInCenter(R.id.rly_nav_top_middle);
                        }
                    } else {
                        //左右导航位置
                        if (TextUtils.equals(toolType, AppTheme.ToolType.logo.name())
                                || TextUtils.equals(toolType, AppTheme.ToolType.navImage.name())
                                || TextUtils.equals(toolType, AppTheme.ToolType.personal.name())
                                || TextUtils.equals(toolType, AppTheme.ToolType.epaper.name())
                                || TextUtils.equals(toolType, AppTheme.ToolType.burst.name())
                                || TextUtils.equals(toolType, AppTheme.ToolType.scan.name())
                                || TextUtils.equals(toolType, AppTheme.ToolType.outlink.name())
                                || TextUtils.equals(toolType, AppTheme.ToolType.weather.name())
                        ) {
                            // Side items without an icon are skipped and do not move leftIndex;
                            // side tool types outside this list are also skipped.
                            if (TextUtils.isEmpty(navListBean.getIcon())) {
                                continue;
                            }
                            // Layout 1 places the item in slot 2 and centres that slot; the item
                            // after it then continues from slot 3.
                            if (navListBean.getLayout() == 1) {
                                leftIndex = 2;
                                setLayoutInCenter(navLayouts.get(leftIndex).getId());
                                centerImageView = middleImage;
                            }
                            // A logo responds to clicks only when its isClick is non-zero.
                            if (TextUtils.equals(navListBean.getToolType(), AppTheme.ToolType.logo.name())) {
                                navLayouts.get(leftIndex).setClickable(navListBean.getIsClick() != 0);
                            }

                            // On H sites in an open market, an outlink slot is hidden but still
                            // tagged and still takes its index.
                            if (SiteConfig.isFlagLowerH() && AppThemeInstance.getInstance().isInOpenMarket(context)
                                    && TextUtils.equals(toolType, AppTheme.ToolType.outlink.name())
                            ) {
                                navLayouts.get(leftIndex).setVisibility(View.GONE);
                            } else {
                                navLayouts.get(leftIndex).setVisibility(View.VISIBLE);
                            }

                            navLayouts.get(leftIndex).setTag(navListBean);
                            // The first ImageView child of the slot receives the icon, avatar or
                            // weather image; other children stay hidden.
                            for (int j = 0; j < navLayouts.get(leftIndex).getChildCount(); j++) {
                                if (navLayouts.get(leftIndex).getChildAt(j) instanceof ImageView) {
                                    View v = navLayouts.get(leftIndex).getChildAt(j);
                                    v.setVisibility(View.VISIBLE);
                                    // A personal item binds the avatar view and draws it for the
                                    // current login state through refreshAvatar.
                                    if (TextUtils.equals(navListBean.getToolType(), AppTheme.ToolType.personal.name())) {
                                        avatarImage = (ImageView) v;
                                        avatarIcon = navListBean.getIcon();
                                        refreshAvatar();
                                        NavTopHelper.setAvatarView(avatarImage);
                                    } else if (TextUtils.equals(navListBean.getToolType(), AppTheme.ToolType.weather.name())) {
                                        ImageView img = (ImageView) v;
                                        bindWeatherIcon(img, navListBean);
                                    } else {
                                        // Logos skip the white site tint and are loaded with the
                                        // night-model-only option.
                                        boolean onlyUseNightModel = TextUtils.equals(toolType, AppTheme.ToolType.logo.name());
                                        if (!onlyUseNightModel) {
                                            setImgColorFilter((ImageView) v);
                                        }
                                        loadIconWithFilter((ImageView) v, navListBean.getIcon(), true, onlyUseNightModel);
                                    }
                                    break;
                                }
                            }
                            // Advances only after a slot was filled or deliberately hidden.
                            leftIndex++;
                        }
                        continue;
                    }
                }
                // 之后的左右导航从下标3开始
                leftIndex = 3;
            }
            // Size reaches NavTopHelper only when the loop ran, meaning the foot item had nav
            // entries.
            NavTopHelper.setNavItemCount(size);
            if (centerImageView != null) {
                NavTopHelper.setCenterImage(centerImageView);
            }
        }
    }

    /**
     * Clones the current constraints so other views keep theirs, then centres the given view in
     * the parent at a fixed 260 dp width and applies the set.
     */
    private void setLayoutInCenter(int id) {
        ConstraintSet cs = new ConstraintSet();
        cs.clone(constraintLayout);
        cs.centerHorizontally(id, ConstraintSet.PARENT_ID);
        cs.constrainWidth(id, ScreenUtils2.dp2px(260));
        cs.applyTo(constraintLayout);
    }


    /**
     * Loads an icon with no night-mode filter.
     */
    public void loadImage(ImageView iv, String uri) {
        loadNavIcon(iv, uri, false);
    }

    /**
     * Loads an icon with the given night-mode choice and the night-model-only option off.
     */
    public final void loadNavIcon(ImageView iv, String uri, boolean nightModeFilter) {
        loadIconWithFilter(iv, uri, nightModeFilter, false);
    }

    /**
     * Picks NavTopHelper's updated or plain loader from the theme's update state, then records the
     * view's drawable if it is an ApngDrawable.
     */
    public final void loadIconWithFilter(ImageView iv, String uri, boolean nightModeFilter, boolean onlyUseNightModel) {
        if (AppThemeInstance.getInstance().isHasUpdated()) {
            NavTopHelper.loadUpdatedIcon(iv, uri, nightModeFilter, onlyUseNightModel);
        } else {
            NavTopHelper.loadIcon(iv, uri, nightModeFilter, onlyUseNightModel);
        }
        // Only a drawable already on the view when the loader returns is recorded; one set later
        // by an asynchronous load is not.
        if (iv.getDrawable() != null &&
                iv.getDrawable() instanceof ApngDrawable &&
                !apngDrawables.contains(iv.getDrawable())) {
            apngDrawables.add((ApngDrawable) iv.getDrawable());
        }
    }

    /**
     * Does nothing until a personal item has bound avatarImage, so it can be called at any time.
     */
    public void refreshAvatar() {
        if (avatarImage != null) {
            // Cancels any Glide request still pending on the view so an older image cannot replace
            // the new one.
            Glide.with(context).clear(avatarImage);
            String headImg = null;
            if (UserManager.getInstance().isLoggedIn()) {
                headImg = UserManager.getInstance().getUserInfo().getHeadimg();
            }
            int padding = 0;
            int icon_size = 0;
            icon_size = ScreenUtils2.dp2px(30);

            if (UserManager.getInstance().isLoggedIn()) {
                // Colour 0 gives a fully transparent SRC_ATOP tint, which removes the visible
                // effect of an earlier white filter.
                avatarImage.setColorFilter(0);
                ViewGroup.LayoutParams params = avatarImage.getLayoutParams();
                params.width = icon_size;
                params.height = icon_size;
                avatarImage.setLayoutParams(params);
                padding = ScreenUtils2.dp2px(1);
                avatarImage.setPadding(padding, padding, padding, padding);
                avatarImage.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circle_line_white));
                avatarImage.setImageDrawable(ContextCompat.getDrawable(avatarImage.getContext(), R.drawable.ic_circle_replace));
                // The placeholder is drawn first so the circle never shows the logged-out icon
                // while the head image loads or if it is missing.
                if (!TextUtils.isEmpty(headImg)) {
                    ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, context, avatarImage, headImg, R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
                } else {
                    avatarImage.setImageDrawable(ContextCompat.getDrawable(avatarImage.getContext(), R.drawable.ic_circle_replace));
                }
            } else {
                // The cast holds because the avatar is a child of a slot RelativeLayout, which
                // gives it RelativeLayout params.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                params.height = icon_size;
                avatarImage.setLayoutParams(params);
                avatarImage.setPadding(0, 0, 0, 0);
                avatarImage.setBackground(null);
                // Logged out, the configured personal icon is shown at 30 dp height with its
                // natural width and no circle.
                loadImage(avatarImage, avatarIcon);
                if (AppThemeInstance.getInstance().isDarkModeTwo()) {
                    avatarImage.setColorFilter(Color.WHITE);
                }
            }
        }
    }

    /**
     * Keeps the weather view, tints it white on the listed sites or in dark mode two, then fills
     * it from a forecast fetch on V0 sites or from the nav item elsewhere.
     */
    public final void bindWeatherIcon(ImageView img, NavListBean navListBean) {
        this.weatherImage = img;
        if (SiteConfig.isFlagLowerR0() || SiteConfig.isFlagLowerF()
                || SiteConfig.isFlagC0() || SiteConfig.isFlagLowerJ0()
                || AppThemeInstance.getInstance().isDarkModeTwo()
        ) {
            img.setColorFilter(Color.WHITE);
        }
        if (SiteConfig.isFlagLowerV0()) {
            WeatherWidgetHelper.fetchForecastIntoView(img);
        } else {
            WeatherWidgetHelper.loadWeatherIntoNavView(img, navListBean);
        }
    }

    /**
     * Text is shown in white on dark, app-status or non-white themes, except on W0 sites which use
     * the theme colour; white themes use black on S0 sites and the theme colour otherwise.
     */
    public final void setMiddleText(String text) {
        middleTextView.setVisibility(View.VISIBLE);
        middleTextView.setText(text);
        if (AppThemeInstance.getInstance().isDarkModeTwo() || AppThemeInstance.getInstance().checkAppStatus()
                || !AppThemeInstance.getInstance().isWhiteTheme()) {
            if(SiteConfig.isFlagLowerW0()){
                middleTextView.setTextColor(AppThemeInstance.getInstance().getThemeColor());
            }else{
                middleTextView.setTextColor(Color.WHITE);
            }
        } else {
            if (SiteConfig.isFlagLowerS0()) {
                middleTextView.setTextColor(Color.BLACK);
            } else {
                middleTextView.setTextColor(AppThemeInstance.getInstance().getThemeColor());
            }
        }
    }


    /**
     * Fetches hot words off the main thread and applies them on it, tied to the context's
     * lifecycle through RxLifecycleUtils; errors are ignored, so the bar keeps its static search
     * text.
     */
    public final void loadSearchHotWords() {
        RetrofitManager.getInstance().create(NewsApiService.class)
                .getHotWordsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context)).subscribe(new Observer<List<String>>() {
                    @Override
                    public void onNext(List<String> s) {
                        // Old words are removed first so repeated loads do not pile up in the
                        // flipper.
                        hotWordsFlipper.removeAllViews();
                        if (s != null && s.size() > 0) {
                            hotWordsFlipper.setVisibility(View.VISIBLE);
                            searchTextView.setVisibility(View.GONE);
                            //如果只有一个不滚动
                            if (s.size() == 1) {
                                // A single word stays still instead of flipping.
                                hotWordsFlipper.stopFlipping();
                            } else {
                                hotWordsFlipper.startFlipping();
                            }
                            //热词搜索
                            middleLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This listener replaces the middle layout's own, so a
                                    // hot-word click skips onNavClick, its fast-click check and
                                    // the nav listener, and opens search for foot item 0 with the
                                    // word now shown.
                                    RouteNavigator.openSearchPage(AppThemeInstance.getInstance().getAppTheme().getFootList().get(0), 0, true, ((TextView) hotWordsFlipper.getCurrentView()).getText().toString());
                                }
                            });

                            for (int i = 0; i < s.size(); i++) {
                                TextView textView = new TextView(context);
                                textView.setText(s.get(i));
                                textView.setTextSize(14);
                                textView.setTextColor(ContextCompat.getColor(context, R.color.color_hint));
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                                textView.setSingleLine(true);
                                hotWordsFlipper.addView(textView);
                            }
                        } else {
                            // A null or empty result falls back to the static search text.
                            hotWordsFlipper.setVisibility(View.GONE);
                            searchTextView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Shows the tab row; the add-channel button appears only for position 0, and H sites widen it
     * to 60 dp.
     */
    public void updateTabLayout(int position) {
        tabContentLayout.setVisibility(View.VISIBLE);
        addChannelImage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (SiteConfig.isFlagH()) {
            ViewGroup.LayoutParams params = addChannelImage.getLayoutParams();
            params.width = SizeUtils.dp2px(60);
            addChannelImage.setLayoutParams(params);
        }

        // The first height seen is kept, so later calls grow from that value and not from a height
        // already raised.
        if (tabBaseHeight == Integer.MIN_VALUE) {
            tabBaseHeight = tabContentLayout.getLayoutParams().height;
        }
        int tabHeight = tabBaseHeight;
        if(SiteConfig.isFlagLowerG()){
            ViewGroup.LayoutParams params = tabContentLayout.getLayoutParams();
            // The extra SizeUtils.dp2px(4) is added to the height first seen here, so repeated calls
            // on G or L sites keep the tab bar at the same height.
            tabHeight = tabHeight + SizeUtils.dp2px(4);
            params.height = tabHeight;
            tabContentLayout.setLayoutParams(params);
            tabContentLayout.setPadding(SizeUtils.dp2px(6),0,0,0);
        }
        // L sites add another SizeUtils.dp2px(4); on a site with both G and L, a base of 120 px
        // with 12 px per step becomes 144 px.
        if(SiteConfig.isFlagLowerL()){
            ViewGroup.LayoutParams params = tabContentLayout.getLayoutParams();
            tabHeight = tabHeight + SizeUtils.dp2px(4);
            params.height = tabHeight;
            tabContentLayout.setLayoutParams(params);
        }
        // The magic background wins over colour settings and always whitens the add-channel icon.
        if (shouldUseMagicBg()) {
            tabContentLayout.setBackgroundResource(R.drawable.home_magic_bg);
            addChannelImage.setColorFilter(Color.WHITE);
        } else {
            int color = AppThemeInstance.getInstance().getHomeTitleChannelBackgroundColor();
            if (position == 0) {
                if (SiteConfig.isFlagLowerV() && (AppFeatureConfig.isNewFestive() || AppThemeInstance.getInstance().isDarkModeTwo())) {
                    addChannelImage.setColorFilter(Color.WHITE);
                }
                // A configured colour other than 0 or -1 (the int value of opaque white) fills the
                // row and whitens the icon; with 0 or -1 the background is left as it is.
                if (color != 0 && color != -1) {
                    tabContentLayout.setBackgroundColor(color);
                    addChannelImage.setColorFilter(Color.WHITE);
                }
            } else {
                // Positions other than 0 always get the fixed background resource.
                tabContentLayout.setBackgroundResource(R.color.color_bg_ff_1d1d1e);
            }
        }
    }

    /**
     * Returns the channel label only while it is visible, which in bindFootItem happens only for a
     * pull channel item, and null otherwise.
     */
    public TextView getPullChannelTV() {
        if (channelTextView == null || View.VISIBLE != channelTextView.getVisibility()) {
            return null;
        } else {
            return channelTextView;
        }
    }

    public MagicIndicator getMagicIndicatorNavTopMiddle() {
        return middleIndicator;
    }

    public MagicIndicator getMagicIndicatorContent() {
        return contentIndicator;
    }

    /**
     * Stores the choice for later binds and applies it to the container at once.
     */
    public void setShowFlCustomContainer (boolean isShow) {
        showCustomContainer = isShow;
        customContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 顶部以上部分高度为状态栏高度，占位
     *
     * @param height dp高度
     */
    public void setTopHeight(int height) {
        // The status bar height is added to the bar and used as top padding so the content sits
        // below it; for example, 49 dp at 3x density gives 147 px plus a 72 px status bar, 219 px
        // in all.
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(context);
        ViewGroup.LayoutParams params = constraintLayout.getLayoutParams();
        params.height = ScreenUtils2.dp2px(height) + statusBarHeight;
        constraintLayout.setLayoutParams(params);

        int padding = ScreenUtils2.dp2px(6);
        constraintLayout.setPadding(padding, statusBarHeight, padding, 0);

        // The custom container takes the same total height so it covers the whole bar, status bar
        // area included.
        ViewGroup.LayoutParams containerParams = customContainer.getLayoutParams();
        containerParams.height = params.height;
        customContainer.setLayoutParams(containerParams);
    }

    /**
     * True only on B0, A0 or Y sites.
     */
    public final boolean shouldLoadHotWords() {
        return SiteConfig.isFlagLowerB0() || SiteConfig.isFlagLowerA0() || SiteConfig.isFlagY();
    }

    /**
     * True in dark mode two or the new festive style, on sites with none of the six listed flags.
     */
    public final boolean shouldUseMagicBg() {
        return !SiteConfig.isFlagLowerJ0() && !SiteConfig.isFlagLowerP()  && !SiteConfig.isFlagLowerD()
                && !SiteConfig.isFlagLowerH0() && !SiteConfig.isFlagLowerU0() && !SiteConfig.isFlagLowerV()
                && (AppThemeInstance.getInstance().isDarkModeTwo() || AppFeatureConfig.isNewFestive());
    }

    /**
     * Stops every recorded animated icon; an empty set returns at once.
     */
    public void stopApng() {
        if (apngDrawables.isEmpty()) {
            return;
        }
        for (ApngDrawable apngDrawable : apngDrawables) {
            apngDrawable.stop();
        }
    }

    /**
     * Restarts every recorded animated icon; an empty set returns at once.
     */
    public void startApng() {
        if (apngDrawables.isEmpty()) {
            return;
        }
        for (ApngDrawable apngDrawable : apngDrawables) {
            apngDrawable.start();
        }
    }

    /** The page is shown again: animated icons play. */
    public void onResume() {
        startApng();
    }

    /** The page is left: animated icons stop. */
    public void onPause() {
        stopApng();
    }

    /** The user logged in or out: the avatar is drawn for the new state. */
    public void onLoginChanged() {
        refreshAvatar();
    }

    /**
     * Returns without touching navLayouts when constraintLayout is null.
     */
    private void resetNavLayouts() {
        if (constraintLayout == null) {
            return;
        }
        // Cleared first so a rebind does not append the same slots again and shift their indices.
        navLayouts.clear();
        for (int i = 0; i < constraintLayout.getChildCount(); i++) {
            View view = constraintLayout.getChildAt(i);
            // Each RelativeLayout child and every direct child of it is hidden, so bindFootItem
            // shows only what the current entries ask for; tags from an earlier bind are left in
            // place.
            if (view instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                relativeLayout.setVisibility(View.GONE);
                for (int j = 0; j < relativeLayout.getChildCount(); j++) {
                    relativeLayout.getChildAt(j).setVisibility(View.GONE);
                }
                navLayouts.add(relativeLayout);
            }
        }
    }


}
