/*
 * Shows up to ten news items as a swipeable carousel, with a blurred cover background, date labels
 * and text-to-speech playback. At startup, initBundle reads the list, start position and contentId
 * and locates the start item. initWidget then plays a splash GIF once and, as the GIF fades, binds
 * the carousel, which selects the start page. Each page change updates the labels and background,
 * then either starts speech for the new item (auto-play) or stops the previous item's speech.
 * Playback goes through one ListAudioPlayer shared via VideoPlayerManager; this fragment claims it
 * by storing its own hashCode, and player callbacks copy the speech state into the carousel items.
 */
package app.news.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.basic.common.service.TtsService;
import com.dravator.basic.common.utils.ClickThrottle;
import com.dravator.basic.core.base.BaseBindingFragment;
import com.dravator.basic.core.widget.media.ListAudioPlayer;
import com.dravator.basic.core.widget.media.MediaType;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.news.R;
import com.dravator.basic.news.databinding.FragmentLettersDetailBinding;
import com.dravator.carousel.CarouselView;
import com.dravator.carousel.OnItemClickListener;
import com.dravator.carousel.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import app.banner.BannerItemList;
import live.ui.CarouselAdapter;
import app.channel.DateUtils;
import app.channel.RouteNavigator;
import app.channel.ShareHelper;
import app.player.VideoPlayerManager;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;
import jp.wasabeef.glide.transformations.BlurTransformation;

public class LettersDetailFragment extends BaseBindingFragment<FragmentLettersDetailBinding> implements
        OnPageChangeListener, CarouselAdapter.CarouselPlayListener, View.OnClickListener {

    public ImageView ivBack, ivMore, ivGif, ivBg, ivAutoPlay;
    public TextView tvTimeMd, tvTimeY, tvNum, tvNumAll;
    public CarouselView carouselView;
    /**
     * This is the adapter taken from the carousel's inner RecyclerView after bindCarousel. It is
     * null until then, which is why updateItemState and onResume check it.
     */
    public BannerItemList carouselAdapter;

    /**
     * Holds the items from the "KEY_DATA" argument, cut to the first ten when a contentId is
     * given.
     */
    public List<NewsItemBean> newsList;

    /**
     * Index of the current page in newsList. onPageSelected reads the old value to stop the
     * previous item before overwriting it.
     */
    public int position;

    /**
     * Mirrors the auto-play button icon. A manual play toggle, or opening a detail page, switches
     * it off.
     */
    public boolean autoPlaying;

    /**
     * Set when playback is first requested and never cleared here. onPageSelected starts speech
     * automatically only when both this flag and autoPlaying are true.
     */
    public boolean autoPlayStarted;

    public String contentId;

    /**
     * Every callback does the same thing: it re-reads the shared player and pushes its playing
     * news id and speech state into the carousel items. The listener is attached in startVoicePlay
     * and again in onResume.
     */
    public ListAudioPlayer.AudioPlayerListener playerListener = new ListAudioPlayer.AudioPlayerListener() {

        @Override
        public void onPlaying() {
            ListAudioPlayer listAudioPlayer = VideoPlayerManager.getInstance().getListAudioPlayer();
            if (listAudioPlayer != null) {
                updateItemState(listAudioPlayer.getPlayNewsId(), listAudioPlayer.getTtsService().getState());
            }
        }

        @Override
        public void onCompletion() {
            ListAudioPlayer listAudioPlayer = VideoPlayerManager.getInstance().getListAudioPlayer();
            if (listAudioPlayer != null) {
                updateItemState(listAudioPlayer.getPlayNewsId(), listAudioPlayer.getTtsService().getState());
            }
        }

        @Override
        public void onStopped() {
            ListAudioPlayer listAudioPlayer = VideoPlayerManager.getInstance().getListAudioPlayer();
            if (listAudioPlayer != null) {
                updateItemState(listAudioPlayer.getPlayNewsId(), listAudioPlayer.getTtsService().getState());
            }
        }

        @Override
        public void onPause() {
            ListAudioPlayer listAudioPlayer = VideoPlayerManager.getInstance().getListAudioPlayer();
            if (listAudioPlayer != null) {
                updateItemState(listAudioPlayer.getPlayNewsId(), listAudioPlayer.getTtsService().getState());
            }
        }

        @Override
        public void onStart() {
            ListAudioPlayer listAudioPlayer = VideoPlayerManager.getInstance().getListAudioPlayer();
            if (listAudioPlayer != null) {
                updateItemState(listAudioPlayer.getPlayNewsId(), listAudioPlayer.getTtsService().getState());
            }
        }
    };

    /**
     * Needs viewBinding to exist. initWidget calls it before anything else reads these views or
     * registers click handling.
     */
    private void initViews() {
        ivBack = viewBinding.ivBack;
        ivMore = viewBinding.ivMore;
        ivGif = viewBinding.ivGif;
        ivBg = viewBinding.ivBg;
        ivAutoPlay = viewBinding.ivAutoPlay;
        tvTimeMd = viewBinding.tvTimeMd;
        tvTimeY = viewBinding.tvTimeY;
        carouselView = viewBinding.carouselView;
        tvNum = viewBinding.tvNum;
        tvNumAll = viewBinding.tvNumAll;
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivAutoPlay.setOnClickListener(this);
    }

    public static LettersDetailFragment newInstance(Bundle bundleExtra) {
        LettersDetailFragment fragment = new LettersDetailFragment();
        fragment.setArguments(bundleExtra);
        return fragment;
    }

    /**
     * Called from an item's play control. Manual control cancels auto-play first. It prefers the
     * speech service this page owns and falls back to whichever one the shared player holds; if
     * there is neither, the item state is left unchanged.
     */
    @Override
    public void onPlayToggled(NewsItemBean newsItemBean, boolean isStop) {
        autoPlaying = false;
        ivAutoPlay.setImageResource(R.drawable.ic_letters_auto_play);

        TtsService ttsService = getCurrentTtsService();
        if (ttsService == null) {
            ttsService = getActiveTtsService();
        }

        if (ttsService == null) {
            return;
        }

        // Stopping marks the item 3 and pausing marks it 2. The state is written onto the bean
        // directly, and the adapter refresh then redraws it.
        if (isStop) {
            // 停止播放
            ttsService.stopSpeaking();
            newsItemBean.setState(3);
        } else {
            // 暂停播放
            ttsService.pauseSpeaking();
            newsItemBean.setState(2);
        }

        // 通知播放状态变化
        carouselAdapter.notifyDataSetChanged();
    }

    /**
     * Both paths apply BlurTransformation(20, 4). An empty url loads the bundled default image
     * straight away. A network image that fails to load triggers a second, separate load of the
     * same blurred default.
     */
    public void loadBackground(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.default_bg_letters_detail)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 4)))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            setBackgroundBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });

        } else {
            // 加载网络图片
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 4)))
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            Glide.with(context).asBitmap().load(R.drawable.default_bg_letters_detail).apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 4))).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    setBackgroundBitmap(resource);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });
                            // Returning false leaves Glide's normal failure handling for the first
                            // target in place. The fallback bitmap arrives through its own target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets the loaded bitmap go on to the CustomTarget
                            // below, which sets it as the background.
                            return false;
                        }
                    })
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            setBackgroundBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Returns the speech service only when the shared player was last claimed by this fragment
     * instance, that is when the stored hashCode matches the one set in startVoicePlay. Otherwise
     * it returns null.
     */
    public final TtsService getCurrentTtsService() {
        ListAudioPlayer listAudioPlayer = VideoPlayerManager.getInstance().getListAudioPlayer();
        if (listAudioPlayer != null
                && listAudioPlayer.getPageIdentityHashCode() == this.hashCode()) {
            return listAudioPlayer.getTtsService();
        }
        return null;
    }

    /**
     * Resumes the existing speech rather than starting a new one. The item is marked 1 even when
     * no service is found.
     */
    @Override
    public void onPlayStarted(NewsItemBean newsItemBean) {
        TtsService ttsService = getCurrentTtsService();
        if (ttsService == null) {
            ttsService = getActiveTtsService();
        }
        if (ttsService != null) {
            ttsService.resumeSpeaking();
        }

        newsItemBean.setState(1);
        carouselAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike getCurrentTtsService, this ignores which page owns the player.
     */
    public final TtsService getActiveTtsService() {
        ListAudioPlayer listAudioPlayer = VideoPlayerManager.getInstance().getListAudioPlayer();
        if (listAudioPlayer != null) {
            return listAudioPlayer.getTtsService();
        }
        return null;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string, reformats it with the given pattern and drops one
     * leading zero. For example, a month formatted as "03" becomes "3" and "12" stays as it is. An
     * empty input gives an empty string.
     */
    public final String formatTime(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String targetTime = DateUtils.formatDate(DateUtils.parseDate(time, "yyyy-MM-dd HH:mm:ss"), format);
        if (!TextUtils.isEmpty(targetTime) && targetTime.startsWith("0")) {
            targetTime = targetTime.substring(1);
        }
        return targetTime;
    }

    /**
     * A null or empty list leaves the carousel unbound. The total label uses newsList's size,
     * which is the same list when this is called from the splash animation.
     */
    public final void bindCarousel(List<NewsItemBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // getString needs the fragment to be attached, and this runs from an animation callback
        // that may fire after detach.
        if (isAdded()) {
            tvNumAll.setText(getString(R.string.read_letter_order, newsList.size()));
        }
        CarouselAdapter playListener = new CarouselAdapter(context);
        playListener.setPlayListener(this);
        carouselView.bindData(playListener, list);

        carouselView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                if (data instanceof NewsItemBean) {
                    openNewsDetail((NewsItemBean) data);
                }
            }
        });

        // The adapter is fetched from the carousel's inner RecyclerView and cast to
        // BannerItemList. Later state updates and refreshes go through this reference.
        carouselAdapter = (BannerItemList) ((RecyclerView) carouselView.findViewById(R.id.recyclerView_carousel)).getAdapter();

        carouselView.setCurrentItem(position);
        // Called directly so the labels, background and playback handling are applied to the start
        // page.
        onPageSelected(position);
    }

    /**
     * Auto-play is switched off unless ClickThrottle reports a fast click. Navigation happens
     * either way.
     */
    public void openNewsDetail(NewsItemBean newsItem) {
        // 进入新闻详情页，关闭自动播放
        if (!ClickThrottle.isFastClick() && autoPlaying) {
            autoPlaying = false;
            ivAutoPlay.setImageResource(R.drawable.ic_letters_auto_play);
        }
        RouteNavigator.openNewsItem(context, newsItem);
    }

    @Override
    public void initBundle(Bundle bundleExtra) {
        super.initBundle(bundleExtra);
        if (bundleExtra != null) {
            newsList = bundleExtra.getParcelableArrayList("KEY_DATA");
            position = bundleExtra.getInt("mPosition");
            contentId = bundleExtra.getString("contentId");
            // Runs last because it needs both contentId and newsList and may overwrite the
            // "mPosition" value read just above.
            locateInitialPosition();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initViews();

        carouselView.setOnPageChangeListener(this);

        Glide.with(context)
                .asGif()
                .load(R.drawable.splash_letters_detail)
                .into(new CustomTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                        ivGif.setImageDrawable(resource);
                        resource.setLoopCount(1);
                        resource.start();
                        resource.registerAnimationCallback(new AnimationCallback() {
                            @Override
                            public void onAnimationStart(Drawable drawable) {
                                super.onAnimationStart(drawable);
                            }

                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                ivGif.animate()
                                        .alpha(0f)
                                        .setDuration(200L)
                                        .setInterpolator(new AccelerateInterpolator())
                                        .withStartAction(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (newsList != null && !newsList.isEmpty()) {
                                                    bindCarousel(newsList);
                                                }
                                            }
                                        })
                                        .withEndAction(new Runnable() {
                                            @Override
                                            public void run() {
                                                ivGif.setVisibility(View.GONE);
                                            }
                                        })
                                        .start();
                            }
                        });

                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    @Override
    public void onPlayRequested(NewsItemBean newsItemBean) {
        autoPlayStarted = true;
        startVoicePlay(newsItemBean);
    }

    /**
     * Shares the item on the current page, using its media bean when there is one and otherwise
     * its article bean. Nothing happens without an activity.
     */
    public void shareNews() {
        NewsItemBean newsItemBean = newsList.get(position);
        if (newsItemBean != null && activity != null) {
            NewsArticleBean articleBean = newsItemBean.getArticleBean();
            MediaBean mediaBean = newsItemBean.getMediaBean();
            if (mediaBean != null) {
                ShareHelper.getInstance().showShareDialog(activity, ShareInfo.getShareInfo(mediaBean));
            } else {
                ShareHelper.getInstance().showShareDialog(activity, ShareInfo.getShareInfo(articleBean));
            }
        }
    }

    /**
     * Applies only when both contentId and the list are present; in that case the "mPosition"
     * argument is discarded. The list is cut to ten items, and position becomes the index of the
     * first item whose id matches, or 0. For example, with 15 items and the match at index 4,
     * position is 4. If the match is at index 12, it has been cut off, so position stays 0.
     */
    public final void locateInitialPosition() {
        if (TextUtils.isEmpty(contentId)) return;
        if (newsList == null || newsList.isEmpty()) return;
        position = 0;
        if (newsList.size() > 10) {// 最多只显示10条
            // subList returns a view of the original list, not a copy.
            newsList = newsList.subList(0, 10);
        }
        for (NewsItemBean item : newsList) {
            if (TextUtils.equals(contentId, item.getId())) {
                position = newsList.indexOf(item);
                break;
            }
        }
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        ivBg.setImageBitmap(bitmap);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        OnPageChangeListener.super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /**
     * Only free items with link type 0 can be played. For content type 1 that means the article
     * bean has payAmount 0; for type 11, the media bean has price 0. Any other item returns before
     * the player is touched.
     */
    public void startVoicePlay(NewsItemBean newsItemBean) {
        List<NewsItemBean> newsItemBeans = new ArrayList<>();

        boolean canPlay = false;
        if (newsItemBean.getContentType() == 1) {
            NewsArticleBean articleBean = newsItemBean.getArticleBean();
            if (articleBean != null && (articleBean.getLinkType() == 0) && (articleBean.getPayAmount() == 0)) {
                canPlay = true;
            }
        } else if (newsItemBean.getContentType() == 11) {
            MediaBean mediaBean = newsItemBean.getMediaBean();
            if (mediaBean != null && mediaBean.getLinkType() == 0 && (mediaBean.getPrice() == 0)) {
                canPlay = true;
            }
        }

        if (canPlay) {
            newsItemBeans.add(newsItemBean);
        } else {
            return;
        }


        // The shared player is reused, or created if there is none. The listener and this page's
        // hashCode are set before playback so that callbacks and getCurrentTtsService recognise
        // this page. The playlist holds only this one item.
        ListAudioPlayer listAudioPlayer = VideoPlayerManager.getInstance().getListAudioPlayer();
        if (listAudioPlayer == null) {
            listAudioPlayer = new ListAudioPlayer(context);
        }
        listAudioPlayer.setListener(playerListener);
        listAudioPlayer.setPageIdentityHashCode(this.hashCode());

        listAudioPlayer.startPlaylist(newsItemBeans, 0);
        listAudioPlayer.playById(MediaType.voice, newsItemBean.getId());

        // Stored back in the manager so later calls here and in onResume find the same player.
        VideoPlayerManager.getInstance().setListAudioPlayer(listAudioPlayer);
    }

    /**
     * The item whose id matches gets the given speech state and every other item gets 3, so at
     * most one item's state differs from 3. The refresh is posted 100 ms later on the carousel
     * view.
     */
    public final void updateItemState(String getPlayNewsId, int ttsServiceState) {
        if (carouselAdapter != null) {
            for (NewsItemBean newsItemBean : (List<NewsItemBean>) carouselAdapter.getData()) {
                if (TextUtils.equals(newsItemBean.getId(), getPlayNewsId)) {
                    newsItemBean.setState(ttsServiceState);
                } else {
                    newsItemBean.setState(3);
                }
            }

            carouselView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    carouselAdapter.notifyDataSetChanged();
                }
            }, 100);
        }
    }

    /**
     * On returning to this page, if the shared player is still on the current page's item, the
     * item states are resynced and this page's listener is attached again.
     */
    @Override
    public void onResume() {
        super.onResume();
        ListAudioPlayer listAudioPlayer = VideoPlayerManager.getInstance().getListAudioPlayer();
        if (carouselAdapter != null && listAudioPlayer != null) {
            NewsItemBean item = (NewsItemBean) carouselAdapter.getItemOrNull(position);
            if (item == null) {
                return;
            }
            if (TextUtils.equals(listAudioPlayer.getPlayNewsId(), item.getId())) {
                updateItemState(listAudioPlayer.getPlayNewsId(), listAudioPlayer.getTtsService().getState());
                listAudioPlayer.setListener(playerListener);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            activity.finish();
        } else if (id == R.id.iv_auto_play) {
            TtsService ttsService = getCurrentTtsService();
            // Turning auto-play off pauses speech only when the owned service reports state 1.
            if (autoPlaying) {//暂停播放
                autoPlaying = false;
                ivAutoPlay.setImageResource(R.drawable.ic_letters_auto_play);
                if (ttsService != null && ttsService.getState() == 1) {
                    onPlayToggled(newsList.get(position), false);
                }
            } else {
                autoPlayStarted = true;
                autoPlaying = true;
                ivAutoPlay.setImageResource(R.drawable.ic_letters_playing);
                // When turning auto-play on, speech that is already running is resumed. Otherwise
                // onPageSelected, now seeing both flags true, starts speech for the current item.
                if (ttsService != null && ttsService.getState() == 1) {
                    onPlayStarted(newsList.get(position));
                } else {
                    onPageSelected(position);
                }
            }
        } else if (id == R.id.iv_more) {
            shareNews();
        }
    }

    /**
     * The counter is 1-based, so page 0 shows "1". Month, day and year each lose one leading zero
     * through formatTime.
     */
    @Override
    public void onPageSelected(int position) {

        NewsItemBean newsItemBean = newsList.get(position);
        tvNum.setText(String.valueOf(position + 1));
        String time = newsItemBean.getPublishTime();
        tvTimeMd.setText(getString(R.string.read_time, formatTime(time, "MM"), formatTime(time, "dd")));
        tvTimeY.setText(formatTime(time, "yyyy"));
        loadBackground(newsItemBean.getMCoverImg_s(), context);


        // With auto-play on, each newly selected page starts its own speech, replacing the
        // single-item playlist.
        if (autoPlayStarted && autoPlaying) {
            startVoicePlay(newsItemBean);
            this.position = position;
        } else {
            // If this page owns no speech service, there is nothing to stop, so only the position
            // is recorded.
            TtsService ttsService = getCurrentTtsService();
            if (ttsService == null) {
                this.position = position;
                return;
            }
            int state = ttsService.getState();
            // this.position still holds the previous page at this point. For example, when swiping
            // from page 2 to page 3, item 2 is stopped and marked 3 before position becomes 3.
            if (state == 1) {//正在播放，停止上一条播放
                ttsService.stopSpeaking();
                NewsItemBean lastNews = (NewsItemBean) carouselAdapter.getItemOrNull(this.position);
                if (lastNews != null) {
                    lastNews.setState(3);
                    carouselView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            carouselAdapter.notifyDataSetChanged();
                        }
                    }, 100);
                }
            }

            this.position = position;
        }
    }
}
