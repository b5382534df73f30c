/*
 * Binds a news-list entry that shows up to three tabbed panels (morning news, weather, traffic
 * restriction) inside one card. bindData filters the card's entries, inflates one panel per entry
 * into the first, center and end slots, and wires tab clicks through setSelect. The weather panel
 * first asks LocationHelper for a location, then handleWeather fetches live weather for that city
 * code and fills the panel on the main thread. The selectIdx field is shared by every card this
 * binder instance binds, and closing a card records its id in a static set in
 * NewsFragmentPresenter so later binds hide it.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.GDWeatherRsp;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.presenter.main.NewsFragmentPresenter;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.IconLoader;

import location.LocationHelper;

import java.util.List;
import java.util.stream.Collectors;

import app.adapter.NewsAdapter;

import app.network.NewsApiService;

import app.channel.RouteNavigator;
import app.channel.DateUtils;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

public class WeatherStyleCardHolder extends RecyclerItemBinder<NewsAdapter, XYBaseViewHolder, NewsItemBean> {

    /**
     * Index of the highlighted tab; bindData resets it to 0 when it points past the filtered list,
     * and tab clicks overwrite it.
     */
    int selectIdx = 0;

    public WeatherStyleCardHolder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * Falls back to a fixed city code when the location or its address code is missing, so the
     * weather request is always made once the callback runs.
     */
    private void getLocation(Context context, View view, String reason) {
        LocationHelper.INSTANCE.requestLocationAndPermissions(context, "", reason, (lat, lng, location) -> {
            if (location != null && !TextUtils.isEmpty(location.getAddressCode())) {
                handleWeather(view, location.getAddressCode());
            } else {
                handleWeather(view, "130100");
            }
            return null;
        });
    }

    /**
     * Maps a tab index to its title view; every index of 2 or more maps to the end slot, so
     * entries past the third reuse that slot.
     */
    private TextView getTvName(XYBaseViewHolder holder, int i) {
        if (i == 0) {
            return holder.getTextView(R.id.tv_first);
        } else if (i == 1) {
            return holder.getTextView(R.id.tv_center);
        } else {
            return holder.getTextView(R.id.tv_end);
        }
    }

    /**
     * Same index-to-slot mapping as getTvName, for the panel container under each title.
     */
    private ViewGroup getViewContainer(XYBaseViewHolder holder, int i) {
        if (i == 0) {
            return holder.getFrameLayout(R.id.fl_first);
        } else if (i == 1) {
            return holder.getFrameLayout(R.id.fl_center);
        } else {
            return holder.getFrameLayout(R.id.fl_end);
        }
    }

    /*
     * 处理新闻卡片
     */
    private void handleNews(View view, PhotoCarouselCardBean photoCarouselCardBean) {
        // When the bean carries no news item, the inflated panel keeps its layout defaults and
        // gets no click handler.
        NewsItemBean newsItemBean = photoCarouselCardBean.getNewsItemBean();
        if (newsItemBean != null) {
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvSource = view.findViewById(R.id.tv_source);
            String summary = newsItemBean.getSummary();
            // The summary is preferred, and the title is shown only when the summary is null or
            // empty.
            tvTitle.setText(TextUtils.isEmpty(summary) ? newsItemBean.getTitle() : summary);
            tvTime.setText(DateUtils.formatChineseDateWeek(newsItemBean.getPublishTime()));
            tvSource.setText(newsItemBean.getSourceName());

            view.setOnClickListener(v -> {
                RouteNavigator.openNewsItem(view.getContext(), newsItemBean);
            });
        }
    }

    private void handleWeather(View view, String cityCode) {
        TextView tvLocation = view.findViewById(R.id.tv_location);
        TextView tvTemperature = view.findViewById(R.id.tv_temperature);
        TextView tvWeather = view.findViewById(R.id.tv_weather);
        TextView tvHumidity = view.findViewById(R.id.tv_humidity);
        TextView tvWindSpeed = view.findViewById(R.id.tv_wind_speed);
        ImageView ivWeather = view.findViewById(R.id.iv_weather);
        // The request runs on the io scheduler and delivers on the main thread, and bindLifecycle
        // ties it to the context's lifecycle, so the views are set from the UI thread.
        RetrofitManager.getInstance().create(NewsApiService.class)
                .getWeatherInfo("https://restapi.amap.com/v3/weather/weatherInfo?key=YOUR_AMAP_KEY&city=" + cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(tvLocation.getContext()))
                .subscribe(new Observer<GDWeatherRsp>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the panel keeps whatever text it already had.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(GDWeatherRsp gdWeatherRsp) {
                        if (gdWeatherRsp != null) {
                            // Defaults let the panel render even with no live entries; a null city
                            // marks that case.
                            String city = null, temperature = "", weather = "", humidity = "", windpower = "", winddirection = "";
                            List<GDWeatherRsp.Live> lives = gdWeatherRsp.getLives();
                            if (lives != null && !lives.isEmpty()) {
                                // Only the first live record is used.
                                GDWeatherRsp.Live live = lives.get(0);
                                city = live.getCity();
                                temperature = live.getTemperature();
                                weather = live.getWeather();
                                humidity = live.getHumidity();
                                windpower = live.getWindpower();
                                winddirection = live.getWinddirection();
                            }

                            // With no live data, the location line shows a prompt to enable
                            // location instead of a city.
                            tvLocation.setText(city == null ? "请开启定位，获取天气信息" : city);
                            tvTemperature.setText(temperature);
                            tvWeather.setText(String.format("℃ %s", weather));
                            // %% prints a literal percent sign, so a humidity of "45" shows as "湿度
                            // 45%".
                            tvHumidity.setText(String.format("湿度 %s%%", humidity));
                            // Direction comes before power, so "东" and "3" produce "风速 东风3级 ".
                            tvWindSpeed.setText(String.format("风速 %s风%s级 ", winddirection, windpower));
                            // The weather text chooses the background icon name, and ".png" is
                            // appended to form the image to load.
                            IconLoader.loadImage(ivWeather, AppFeatureConfig.getWeatherBackgroundIcon(weather) + ".png");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Both views are first made visible, then only the selected container stays shown; the others
     * become INVISIBLE, which keeps their space in the layout so the card does not change size
     * when tabs switch.
     */
    private void setSelect(XYBaseViewHolder holder, int idx) {
        Context context = holder.mContext;
        TextView textView = getTvName(holder, idx);
        ViewGroup viewGroup = getViewContainer(holder, idx);
        textView.setVisibility(View.VISIBLE);
        viewGroup.setVisibility(View.VISIBLE);
        if (idx == selectIdx) {
            viewGroup.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.BLACK);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_card_channel_title_selected));
        } else {
            viewGroup.setVisibility(View.INVISIBLE);
            textView.setTextColor(ContextCompat.getColor(context, R.color.black_60));
            textView.setTypeface(Typeface.DEFAULT);
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_card_channel_title));
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int i) {
        StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
        // Without a style card there is nothing to bind, and the holder keeps whatever the
        // previous bind left.
        if (styleCardBean == null) return;

        holder.getImageView(R.id.iv_close).setVisibility(styleCardBean.getShowCloseBtn() == 1 ? View.VISIBLE : View.GONE);

        List<PhotoCarouselCardBean> photoCarouselCardBeans = styleCardBean.getPhotoCarouselCardBeans();
        // A card whose id is in the closed set stays hidden on every later bind, even after
        // recycling.
        if (photoCarouselCardBeans == null || photoCarouselCardBeans.isEmpty() || NewsFragmentPresenter.isCloseWeatherStyleCard.contains(styleCardBean.getId())) {
            holder.getView(R.id.rl_item_root).setVisibility(View.GONE);
            return;
        }
        // Only entries with showData equal to 1 become tabs; the emptiness check above is on the
        // unfiltered list.
        List<PhotoCarouselCardBean> list = photoCarouselCardBeans.stream().filter(item -> item.getShowData() == 1).collect(Collectors.toList());
        holder.getView(R.id.rl_item_root).setVisibility(View.VISIBLE);

        holder.setClickListener(R.id.iv_close, v -> {
            // Recording the id before removing the item keeps the card hidden if the same item is
            // bound again later.
            NewsFragmentPresenter.isCloseWeatherStyleCard.add(styleCardBean.getId());
            getAdapter().remove(newsItemBean);
        });

        // 先隐藏Title
        for (int index = 0; index < 3; index++) {
            // A recycled holder may still hold panels and titles from an earlier bind, so all
            // three slots are cleared and hidden before the new entries are laid out.
            getTvName(holder, index).setVisibility(View.GONE);
            getViewContainer(holder, index).removeAllViews();
            getViewContainer(holder, index).setVisibility(View.INVISIBLE);
        }
        // For example, if selectIdx is 2 and only two entries remain, it resets to 0 so some tab
        // is highlighted.
        if (selectIdx >= list.size()) {
            selectIdx = 0;
        }

        // 设置布局
        for (int index = 0; index < list.size(); index++) {
            PhotoCarouselCardBean photoCarouselCardBean = list.get(index);
            ViewGroup viewGroup = getViewContainer(holder, index);
            viewGroup.removeAllViews();
            TextView textView = getTvName(holder, index);

            // The tag carries this tab's index into the click handler, which restyles every tab in
            // the list.
            textView.setTag(index);
            textView.setOnClickListener(v -> {
                selectIdx = (int) textView.getTag();
                for (int idx = 0; idx < list.size(); idx++) {
                    setSelect(holder, idx);
                }
            });

            View view;
            // Type 1 is the morning-news panel, type 2 the weather panel, and any other type the
            // restriction panel, which reuses the news binding.
            switch (photoCarouselCardBean.getDynamicCardType()) {
                case 1:
                    textView.setText("早报");
                    textView.setVisibility(View.VISIBLE);
                    view = LayoutInflater.from(holder.getContext()).inflate(R.layout.layout_jy_zaobao, null);
                    handleNews(view, photoCarouselCardBean);
                    viewGroup.addView(view);
                    break;
                case 2:
                    textView.setText("天气");
                    textView.setVisibility(View.VISIBLE);
                    view = LayoutInflater.from(holder.getContext()).inflate(R.layout.layout_jy_weather, null);
                    view.setOnClickListener(v -> {
                    });
                    viewGroup.addView(view);
                    // The weather panel is added before the location request because the async
                    // callback fills its views later.
                    getLocation(getAdapter().getContext(), view, "我们需要获取您的位置信息，用于为您提供所在城市的实时天气。位置仅用于天气查询，不会存储或共享");
                    break;
                default:
                    textView.setText("限行");
                    textView.setVisibility(View.VISIBLE);
                    view = LayoutInflater.from(holder.getContext()).inflate(R.layout.layout_jy_xianxing, null);
                    handleNews(view, photoCarouselCardBean);
                    viewGroup.addView(view);
                    break;
            }
            // Styles each tab as it is laid out, using the selectIdx already checked against the
            // list size.
            setSelect(holder, index);
            // A single entry with isShowTitle other than 1 hides its title and uses the
            // single-panel background; in every other case the tabbed background is used.
            if (list.size() == 1 && styleCardBean.getIsShowTitle() != 1) {
                // 全部隐藏Title 并更换样式
                textView.setVisibility(View.GONE);
                viewGroup.setBackground(ContextCompat.getDrawable(holder.getContext(), R.drawable.bg_card_single_channel_content_selected));
            } else {
                viewGroup.setBackground(ContextCompat.getDrawable(holder.getContext(), R.drawable.bg_card_channel_content_selected));
            }
        }
    }
}
