/*
 * Runs an address picker screen with two modes, a map fragment and a POI search list fragment,
 * switched by whether the search box has focus. The focus listener sets `searching` and starts the
 * show or hide animation, and the end of each animation calls updateSearchLayout, which fixes the
 * final layout and swaps the visible fragment. The animators use sizes measured in the first
 * layout pass, so buildAnimators and the first updateSearchLayout wait for that pass. Text typed
 * into the box goes to the list fragment, which gets PoiSearchController as its callback for
 * asynchronous POI queries and result picks. The confirm button returns the map fragment's
 * selected location to the caller.
 */
package com.dravator.lbsamap.locationPoint;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.dravator.lbsamap.R;
import com.dravator.lbsamap.locationPoint.LocationPointSelect.LocationPageConfig;
import androidx.core.content.ContextCompat;
import map.MapLocationFragment;
import com.dravator.basic.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * note: 地址搜索和选择界面
 */
public class LocationPointActivity extends AppCompatActivity implements View.OnClickListener {

    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    public RelativeLayout titleContainer;
    public TextView cancelTitleView;//取消
    public TextView sureTitleView;//确定

    public RelativeLayout searchTitleContainer;//搜索框容器
    public LinearLayout searchContainer;//搜索编辑框容器
    public TextView searchCancelView;//搜索取消
    public EditText searchEditText;//搜索编辑栏
    public ImageView clearSearchView;//清空搜索文字
    public FrameLayout fragmentContainer;//Fragment容器

    public static final long ANIMATION_DURATION = 200L;//动画播放时长
    /**
     * All five are 0 until the first global layout pass measures the views, so nothing that reads
     * them may run before that.
     */
    public int titleHeight, searchTitleHeight, editWidth, searchPadding, normalPadding;
    public AnimatorSet showAnimatorSet, hideAnimatorSet;
    public ValueAnimator showTitleAnimator, hideTitleAnimator, showPaddingAnimator, hidePaddingAnimator;
    public ObjectAnimator showAlphaAnimator, hideAlphaAnimator;

    public PoiListFragment listFragment;
    public MapLocationFragment mapFragment;
    /**
     * Written only by the search box focus listener. It is read by showFragment,
     * updateSearchLayout and animateSearchMode to choose list mode or map mode.
     */
    public boolean searching;//搜索中

    public LocationPageConfig pageConfig;//配置参数
    @ColorRes
    public int titleTextColor;//标题字体颜色

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_point);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        initBundle(getIntent().getExtras());//获取积传过来的数据
        initViews();
        setupListeners();
    }

    /**
     * 获取传过来的参数
     */
    private void initBundle(Bundle bundle) {
        if (bundle != null) {
            pageConfig = bundle.getParcelable("BUNDLE_CONFIG_KEY");
            // A theme color of 0 means no color was given, and initViews then keeps the layout's
            // own text colors.
            titleTextColor = pageConfig.getThemeColor();
        }
    }

    private void initViews() {
        searchTitleContainer = findViewById(R.id.ll_container_location_search_title);
        titleContainer = findViewById(R.id.rl_container_location_title);
        searchContainer = findViewById(R.id.rl_container_location_search);
        cancelTitleView = findViewById(R.id.tv_location_title_cancel);
        sureTitleView = findViewById(R.id.tv_location_title_sure);
        searchEditText = findViewById(R.id.et_location_search);
        searchCancelView = findViewById(R.id.tv_location_search_cancel);
        fragmentContainer = findViewById(R.id.fl_container_fragment);
        clearSearchView = findViewById(R.id.iv_clear_search_text);

        // The IME search key only closes the keyboard and consumes the event. Searching itself is
        // driven by the text watcher, not by this key.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    DensityUtils.hideSoftInput(LocationPointActivity.this, searchEditText);
                    return true;
                }
                return false;
            }
        });

        //设置主题颜色
        if (titleTextColor != 0) {
            cancelTitleView.setTextColor(ContextCompat.getColor(this, titleTextColor));
            sureTitleView.setTextColor(ContextCompat.getColor(this, titleTextColor));
            searchCancelView.setTextColor(ContextCompat.getColor(this, titleTextColor));
        }


        //获取view的宽高信息
        searchEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Measured sizes are only known after layout, so all size-dependent setup happens here
            // once and not in onCreate.
            @Override
            public void onGlobalLayout() {
                //移除layout change监听
                searchEditText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //使用获取到的数据
                editWidth = searchEditText.getMeasuredWidth();
                searchTitleHeight = searchTitleContainer.getMeasuredHeight();
                titleHeight = titleContainer.getMeasuredHeight();
                searchPadding = DensityUtils.dp2px(LocationPointActivity.this, 8.0F);//8个dp作为编辑框左边距
                // Worked example: if editWidth is 600 and DensityUtils.dp2px for 40 dp returns
                // 120, normalPadding is 600 / 2 - 120 = 180.
                normalPadding = editWidth / 2 - DensityUtils.dp2px(LocationPointActivity.this, 40.0F);//普通模式下的左边距（编辑框宽度的一半减去40dp）

                //创建动画
                buildAnimators();

                //初始化界面
                updateSearchLayout();
            }
        });
    }


    //创建动画
    public final void buildAnimators() {
        //显示搜索时标题隐藏的动画
        showTitleAnimator = ValueAnimator.ofInt(0, -titleHeight);
        // Each frame sets the container's top margin to the animated value. The margin runs from 0
        // down to -titleHeight, which slides the container up by the title's height.
        showTitleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // One LayoutParams field per listener is reassigned and written back on each frame.
            // setLayoutParams is what makes the new margin take effect.
            public LinearLayout.LayoutParams layoutParams;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animValue = (int) animation.getAnimatedValue();
                layoutParams = (LinearLayout.LayoutParams) searchTitleContainer.getLayoutParams();
                layoutParams.topMargin = animValue;
                searchTitleContainer.setLayoutParams(layoutParams);
            }
        });

        //显示搜索编辑框时的左边距缩小动画
        showPaddingAnimator = ValueAnimator.ofInt(normalPadding, searchPadding);
        showPaddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @SuppressLint({"RtlSetPadding", "RtlGetPadding"})
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animValue = (int) animation.getAnimatedValue();
                // Only the left padding moves. The other three sides are read back from the view
                // so they stay unchanged.
                searchEditText.setPadding(animValue, searchEditText.getPaddingTop(), searchEditText.getPaddingRight(), searchEditText.getPaddingBottom());
            }
        });

        //显示搜索时搜索按钮的渐变动画
        showAlphaAnimator = ObjectAnimator.ofFloat(searchCancelView, "alpha", 0f, 1f);


        //动画集合播放显示搜索的动画
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end the layout is set to its exact final values and the visible fragment
                // is swapped. The switch to the list therefore comes after the animation, not
                // before it.
                updateSearchLayout();
            }
        });
        // The three animators run together under one interpolator and one 200 ms duration, so the
        // title slide, the padding shrink and the cancel fade finish at the same moment.
        showAnimatorSet.play(showTitleAnimator).with(showPaddingAnimator).with(showAlphaAnimator);
        showAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimatorSet.setDuration(ANIMATION_DURATION);


        //显示标题时的显示动画
        hideTitleAnimator = ValueAnimator.ofInt(-titleHeight, 0);
        hideTitleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public LinearLayout.LayoutParams layoutParams;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animValue = (int) animation.getAnimatedValue();
                layoutParams = (LinearLayout.LayoutParams) searchTitleContainer.getLayoutParams();
                layoutParams.topMargin = animValue;
                searchTitleContainer.setLayoutParams(layoutParams);
            }
        });

        //显示标题时左边距的增大动画
        hidePaddingAnimator = ValueAnimator.ofInt(searchPadding, normalPadding);
        hidePaddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @SuppressLint({"RtlGetPadding", "RtlSetPadding"})
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animValue = (int) animation.getAnimatedValue();
                searchEditText.setPadding(animValue, searchEditText.getPaddingTop(), searchEditText.getPaddingRight(), searchEditText.getPaddingBottom());
            }
        });

        //隐藏搜索时搜索按钮的渐隐动画
        hideAlphaAnimator = ObjectAnimator.ofFloat(searchCancelView, "alpha", 1f, 0f);

        //动画集合播放隐藏搜索的动画
        hideAnimatorSet = new AnimatorSet();
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Here updateSearchLayout sets searchCancelView to GONE after its fade to 0 alpha,
                // and it switches back to the map fragment.
                updateSearchLayout();
            }
        });
        // Same grouping and timing as the show set, with each value range reversed.
        hideAnimatorSet.play(hideTitleAnimator).with(hidePaddingAnimator).with(hideAlphaAnimator);
        hideAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        hideAnimatorSet.setDuration(ANIMATION_DURATION);
    }

    public final void setupListeners() {
        cancelTitleView.setOnClickListener(this);
        sureTitleView.setOnClickListener(this);
        searchCancelView.setOnClickListener(this);
        clearSearchView.setOnClickListener(this);

        //搜索框焦点变化监听
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //保存有焦点状态
                searching = hasFocus;
                //搜索切换
                animateSearchMode(true);
                if (hasFocus) {
                    //主动弹出软键盘
                    DensityUtils.showSoftInput(LocationPointActivity.this, searchEditText);
                } else {
                    //清空搜索框内容
                    searchEditText.setText("");
                    //隐藏软键盘
                    DensityUtils.hideSoftInput(LocationPointActivity.this, searchEditText);
                }
            }
        });

        //搜索框文字变化监听
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Leading and trailing spaces are trimmed, so a box that holds only spaces counts
                // as empty and hides the clear button.
                String keyword = s.toString().trim();
                // The list fragment exists only after search mode has been shown once. Text
                // changes before that reach no search.
                if (listFragment != null) {
                    //主动搜索
                    listFragment.searchKeyword(keyword);
                }

                //清空按钮的显示与隐藏
                if (TextUtils.isEmpty(keyword)) {
                    clearSearchView.setVisibility(View.GONE);
                } else {
                    clearSearchView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 显示fragment
     */
    public final void showFragment(){
        //创建fragment管理器
        if(fragmentManager == null){
            fragmentManager = getSupportFragmentManager();
        }
        //创建事务
        fragmentTransaction = fragmentManager.beginTransaction();
        //隐藏所有的fragemnt
        hideFragments(fragmentTransaction);

        //显示需要显示的fragment
        if(searching){
            // Each fragment is created lazily and added once. Later calls only show the existing
            // instance, so its state such as past results or map position is kept.
            if(listFragment == null){
                listFragment = new PoiListFragment();
                // The callback is a new PoiSearchController, an inner class, so it reaches this
                // activity's search box and map fragment.
                listFragment.setPoiListCallback(new PoiSearchController());
                if(pageConfig != null){
                    Bundle bundle = new Bundle();
                    // The page config goes to each fragment under the same key the activity read
                    // it from. When no config was passed, the fragments get no arguments.
                    bundle.putParcelable("BUNDLE_CONFIG_KEY",pageConfig);
                    listFragment.setArguments(bundle);
                }
                fragmentTransaction.add(R.id.fl_container_fragment,listFragment);
            }else{
                fragmentTransaction.show(listFragment);
            }
        }else{
            if(mapFragment == null){
                mapFragment = new MapLocationFragment();
                if(pageConfig != null){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("BUNDLE_CONFIG_KEY",pageConfig);
                    mapFragment.setArguments(bundle);
                }
                fragmentTransaction.add(R.id.fl_container_fragment,mapFragment);
            }else{
                fragmentTransaction.show(mapFragment);
            }
        }

        //提交事务
        fragmentTransaction.commit();
    }

    /**
     * 隐藏所有fragment
     */
    public final void hideFragments(FragmentTransaction fragmentTransaction) {
        if(fragmentTransaction != null){
            if(mapFragment != null){
                fragmentTransaction.hide(mapFragment);
            }
            if(listFragment != null){
                fragmentTransaction.hide(listFragment);
            }
        }
    }

    /**
     * 更新UI
     */
    @SuppressLint({"RtlSetPadding", "RtlGetPadding"})
    public final void updateSearchLayout() {
        //显示交互界面
        showFragment();

        //隐藏搜索取消按钮
        searchCancelView.setVisibility(View.GONE);

        //是否显示搜索标题头部
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchTitleContainer.getLayoutParams();

        if (searching) {
            //以搜索模式显示
            //隐藏搜索头部container的顶部边距
            layoutParams.topMargin = -titleHeight;

            //搜索按钮显示
            searchCancelView.setVisibility(View.VISIBLE);

            //更改搜索编辑框缩小左边距
            searchEditText.setPadding(searchPadding, searchEditText.getPaddingTop(), searchEditText.getPaddingRight(), searchEditText.getPaddingBottom());
        } else {
            //以普通模式显示
            //显示搜索头部container的顶部边距
            layoutParams.topMargin = 0;

            //更改搜索编辑框到初始状态的左边距
            searchEditText.setPadding(normalPadding, searchEditText.getPaddingTop(), searchEditText.getPaddingRight(), searchEditText.getPaddingBottom());
        }

        //更新布局
        searchTitleContainer.setLayoutParams(layoutParams);
    }

    /**
     * 执行显隐动画
     */
    public final void animateSearchMode(boolean run) {
        // With run set to false the mode is applied at once with no animation. Both animation
        // paths also end in updateSearchLayout.
        if (run) {
            if (searching) {
                // The cancel button must be VISIBLE before the fade-in starts, or its alpha change
                // would not be seen. In the hide path it stays visible while it fades out.
                searchCancelView.setVisibility(View.VISIBLE);
                showAnimatorSet.start();
            } else {
                hideAnimatorSet.start();
            }
        } else {
            updateSearchLayout();
        }
    }

    /**
     * 按键事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The cancel button finishes with no result set, so the caller gets the default canceled
        // result.
        if (id == R.id.tv_location_title_cancel) {
            //关闭当前搜索界面
            finish();
        } else if (id == R.id.tv_location_title_sure) {
            //获取中心位置的地址信息
            LocationPointEntity entity;
            if(mapFragment != null){
                entity = mapFragment.getSelectedLocation();
            }else{
                // When the map fragment was never created, the result bundle holds null under the
                // result key and is still returned with RESULT_OK.
                entity = null;
            }

            //告知调用者需要更新显示信息
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_RESULT_KEY",entity);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);

            //关闭当前搜索界面
            finish();
        } else if (id == R.id.tv_location_search_cancel) {
            //结束搜索
            searchEditText.clearFocus();
        } else if (id == R.id.iv_clear_search_text) {
            //清空搜索框的内容
            searchEditText.setText("");
        }
    }

    /**
     * 获取当前经纬度区域编码
     * @return 经纬度编码
     */
    public final String getCityCode(){
        // The city code comes from the map fragment's current location. An empty string is
        // returned when there is no map fragment or no location yet, and searchPoi uses that value
        // as the query's city.
        if(mapFragment != null){
            Inner_3dMap_location location = mapFragment.getCurrentLocation();
            if(location != null){
                return location.getCityCode();
            }
        }
        return "";
    }

    /**
     * 搜索接口 & 回调
     */
    public class PoiSearchController implements PoiListFragment.PoiListCallback, PoiSearch.OnPoiSearchListener {
        //查询条件
        public PoiSearch.Query query;
        //搜索实体
        public PoiSearch poiSearch;
        //查询结果集合
        public List<LocationPointEntity> results = new ArrayList<>();


        /**
         * Each call builds a new Query and PoiSearch and replaces `query`. Only the response whose
         * query equals this newest one is applied, and responses to earlier calls are dropped in
         * onPoiSearched.
         */
        @Override
        public void searchPoi(String keyword, int currentPage) {
            //初始化查询条件
            query = new PoiSearch.Query(keyword, "", getCityCode());
            //设置每页最多返回多少条poiItem
            query.setPageSize(20);
            //仅在当前城市内搜索
            query.setCityLimit(true);
            //不按距离排序
            query.setDistanceSort(false);
            //请求第几页
            query.setPageNum(currentPage);

            //初始化搜索
            poiSearch = new PoiSearch(LocationPointActivity.this, query);
            //设置监听回调
            poiSearch.setOnPoiSearchListener(this);

            //异步搜索信息
            poiSearch.searchPOIAsyn();
        }

        @Override
        public void onPoiSearched(PoiResult poiResult, int errorCode) {
            // One list instance is reused for every response and handed to the fragment, so
            // clearing it here also empties the list the fragment last received. A response to an
            // older query is ignored before that, so the current results stay.
            if (errorCode == 1000 && !poiResult.getQuery().equals(query)) {
                return;
            }
            results.clear();
            // Two cases end in setSearchResults(null): any error code other than 1000, or an
            // empty page.
            if (errorCode == 1000) {
                // After the early return above, a response with code 1000 always reaches this
                // point carrying the current query.
                if (poiResult.getQuery().equals(query)) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem poiItem : poiItems) {
                            // Each item is converted in the order the page returns it, so the list
                            // shows at most 20 entries per page, as set in searchPoi.
                            results.add(convertPoiItem(poiItem));
                        }
                        if (listFragment != null) {
                            listFragment.setSearchResults(results);
                        }
                    }else{
                        if (listFragment != null) {
                            listFragment.setSearchResults(null);
                        }
                    }
                }else{
                    if (listFragment != null) {
                        listFragment.setSearchResults(null);
                    }
                }
            }else{
                if (listFragment != null) {
                    listFragment.setSearchResults(null);
                }
            }

        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }

        @Override
        public void onLocationSelected(LocationPointEntity location, String keyword) {
            // A null pick is ignored. Otherwise clearing focus switches back to map mode through
            // the focus listener before the map moves to the chosen place.
            if (location == null) {
                return;
            }
            //清除焦点
            searchEditText.clearFocus();
            if (mapFragment != null) {
                //更新当前显示位置
                mapFragment.moveToLocation(location, keyword);
            }
        }

        /**
         * 格式转化
         *
         * @param poiItem 传统数据对象
         * @return 转化后的数据对象
         */
        private LocationPointEntity convertPoiItem(PoiItem poiItem) {
            // Returns null for a null item. When the item has no LatLonPoint, latitude and
            // longitude stay at 0.0. addressInfo is never set here, so getAddressInfo builds it
            // later from the four parts copied below.
            LocationPointEntity entity = null;

            if (poiItem != null) {
                entity = new LocationPointEntity();
                entity.setAddressName(poiItem.getTitle());
                entity.setProvinceName(poiItem.getProvinceName());
                entity.setCityName(poiItem.getCityName());
                entity.setAdName(poiItem.getAdName());
                entity.setAddresSnippet(poiItem.getSnippet());
                LatLonPoint point = poiItem.getLatLonPoint();
                if (point != null) {
                    entity.setLatitude(point.getLatitude());
                    entity.setLongitude(point.getLongitude());
                }
            }

            return entity;
        }
    }
}
