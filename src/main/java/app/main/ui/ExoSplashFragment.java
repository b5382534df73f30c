/*
 * Shows one splash advertisement, either an image or a looping video that starts muted, and
 * reports to its host through AdListener. newInstance puts the ad into the arguments. onCreateView
 * chooses the layout by the ad type and, for video, builds an ExoPlayer that plays the ad through
 * a proxy cache URL. The player reports readiness once with its duration and restarts when it
 * ends. It is paused and resumed with the fragment at a saved position, and released in
 * onDestroyView. The listener is resolved on attach, preferring a parent fragment over the
 * activity, and cleared on detach.
 */
package app.main.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.dravator.basic.common.utils.DownloadUtils;
import com.dravator.basic.common.utils.FileUtils;
import com.dravator.basic.dao.model.response.main.SplashADBean;
import com.dravator.basic.dao.utils.videopreload.HttpProxyCacheUtils;
import com.dravator.basic.main.R;

import java.io.File;

import androidx.media3.common.Player;
import androidx.media3.common.MediaItem;

import app.channel.StatusBarUtils;

public class ExoSplashFragment extends Fragment {
    /**
     * onAdReady fires once per created view, the first time the video becomes ready. onAdClick
     * fires on a tap anywhere on the ad view, and onAdError on a playback error. Image ads never
     * trigger onAdReady or onAdError.
     */
    public interface AdListener {
        void onAdReady(long durationMs);
        void onAdClick(SplashADBean bean);
        void onAdError();
    }

    /**
     * Stays null when neither the parent fragment nor the activity implements AdListener; every
     * callback site checks for null.
     */
    public AdListener listener;

    public static ExoSplashFragment newInstance(SplashADBean bean) {
        ExoSplashFragment f = new ExoSplashFragment();
        Bundle b = new Bundle();
        b.putParcelable("ad_bean", bean);
        f.setArguments(b);
        return f;
    }

    public SplashADBean adBean;
    public ExoPlayer player;
    public PlayerView playerView;
    public RelativeLayout videoBgLayout;
    public ImageView voiceControl;
    /**
     * Starts true, so video plays silently until the voice button is tapped; kept on the fragment,
     * so it outlives a recreated view.
     */
    public boolean muted = true;
    /**
     * Position that onResume seeks to; zero means play from the start.
     */
    public long savedPositionMs = 0L;
    public boolean videoReady = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof AdListener) {
            listener = (AdListener) getParentFragment();
        } else if (context instanceof AdListener) {
            listener = (AdListener) context;
        } else {
            Log.e("ExoSplashFragment", "Parent component must implement SplashAdFragment.AdListener!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            adBean = getArguments().getParcelable("ad_bean");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Without an ad no player is built, so every later player call is skipped by its null
        // check.
        if (adBean == null) return new View(inflater.getContext());

        View v;
        if (adBean.getType() == 2) { // video
            v = inflater.inflate(R.layout.item_splash_ad_video, container, false);
            initVideoPlayer(v);
        } else {
            v = inflater.inflate(R.layout.item_splash_ad_image, container, false);
            loadImage(v.findViewById(R.id.iv_img), adBean.getPath());
        }

        v.setOnClickListener(this::onContentClick);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        videoReady = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // A position of 500 ms or less is not saved on the first pause, so a pause right after
            // start resumes from 0. Once a position is saved, every later pause updates it.
            // Example: a first pause at 300 ms keeps 0; a pause at 1200 ms stores 1200.
            if (savedPositionMs != 0 || player.getCurrentPosition() > 500) {
                savedPositionMs = player.getCurrentPosition();
            }
            player.pause();
            Log.d("ExoSplashFragment", "==> onPause: saved pos " + savedPositionMs);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            // Seeking before play resumes at the saved position, which is 0 again after
            // stopAndResetVideo.
            player.seekTo(savedPositionMs);
            player.play();
            Log.d("ExoSplashFragment", "==> onResume: playing from " + savedPositionMs);
        }
    }

    public final void initVideoPlayer(View v) {
        playerView = v.findViewById(R.id.player);
        videoBgLayout = v.findViewById(R.id.rl_video_bg);
        voiceControl = v.findViewById(R.id.voice_control);

        player = new ExoPlayer.Builder(requireContext()).build();
        playerView.setPlayer(player);
        playerView.setUseController(false);
        player.setVolume(muted ? 0f : 1f);
        player.setVolume(muted ? 0f : 1f);

        updateVoiceIcon();
        voiceControl.setOnClickListener(this::onVoiceToggle);

        // Moves the mute button down by the status bar height; its layout params must be
        // FrameLayout.LayoutParams for this cast.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) voiceControl.getLayoutParams();
        params.topMargin += StatusBarUtils.getStatusBarHeight(requireContext());
        voiceControl.setLayoutParams(params);

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // 3: 就绪, 4: 播放结束
                if (state == 3) {
                    // videoReady limits onAdReady to the first ready state, so rebuffering or the
                    // loop's seek back to 0 does not report again.
                    if (listener != null && !videoReady) {
                        listener.onAdReady(player.getDuration());
                    }
                    voiceControl.setVisibility(View.VISIBLE);
                    videoBgLayout.setVisibility(View.VISIBLE);
                    videoReady = true;
                } else if (state == 4) {
                    // Seeking to 0 and playing again makes the video loop until the fragment
                    // pauses it.
                    player.seekTo(0);
                    player.play();
                }
            }

            @Override
            public void onPlayerError(PlaybackException e) {
                if (listener != null) listener.onAdError();
            }
        });

        preparePlayerSource();
    }

    public final void onVoiceToggle(View v) {
        muted = !muted;
        if (player != null) player.setVolume(muted ? 0f : 1f);
        updateVoiceIcon();
    }

    public final void updateVoiceIcon() {
        if (voiceControl != null) {
            voiceControl.setBackgroundResource(muted ? R.drawable.ic_splash_voice_mute : R.drawable.ic_splash_voice_normal);
        }
    }

    private void onContentClick(View view) {
        notifyAdClick(adBean);
    }

    public final void notifyAdClick(SplashADBean bean) {
        if (listener != null) listener.onAdClick(bean);
    }

    /**
     * Uses a copy already downloaded to the download directory, named by
     * DownloadUtils.getFileName, and otherwise has Glide load the URL directly.
     */
    public final void loadImage(ImageView imageView, String url) {
        if (DownloadUtils.isDownloaded(url, FileUtils.getDownloadDir())) {
            File local = new File(FileUtils.getDownloadDir(), DownloadUtils.getFileName(url));
            Glide.with(imageView.getContext()).load(local).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    /**
     * Plays the ad path through the URL returned by HttpProxyCacheUtils, so the video is fetched
     * via its local proxy. Returns early without an ad or player.
     */
    public final void preparePlayerSource() {
        if (adBean == null || player == null) return;
        String proxyUrl = HttpProxyCacheUtils.getProxy(requireContext().getApplicationContext()).getProxyUrl(adBean.getPath(), false);
        MediaItem mediaItem = MediaItem.fromUri(proxyUrl);
        player.setMediaItem(mediaItem);
        player.prepare();
    }

    /**
     * Rewinds to 0 and clears the saved position, so the next onResume plays from the beginning;
     * until then the player stays paused.
     */
    public void stopAndResetVideo() {
        savedPositionMs = 0;
        if (player != null) {
            player.pause();
            player.seekTo(0);
        }
        if (adBean != null) Log.d("ExoSplashFragment", "==> stopAndResetVideo: reset to 0 for " + adBean.getPath());
    }
}
