/*
 * Takes frames from the video on a background thread, then fills the track on the UI thread. The
 * chosen frame is kept in selectedFrame for saveCover. initData captures videoPath, which
 * initArguments read from the bundle, at the moment it starts the thread. A loading overlay covers
 * the screen until the frames arrive.
 */
package com.dravator.basic.core.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseViewBindingActivity;
import com.dravator.basic.core.databinding.ActivityVideoCoverSelectBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a cover for a video (opened by RouteNavigator.openVideoCoverSelect with
 * "extra_video_path"): frames taken along the video fill the track at the bottom, the tapped one
 * shows in the preview (the first one at the start). Save writes the chosen frame as a JPEG in
 * the cache and answers RESULT_OK with its path in "extra_cover_path"; cancel or back answers
 * RESULT_CANCELED with no data.
 */
@Route(path = "/core/activity/VideoCoverSelectActivity")
public class VideoCoverSelectActivity extends BaseViewBindingActivity<ActivityVideoCoverSelectBinding> {

    public static final String EXTRA_VIDEO_PATH = "extra_video_path";
    public static final String EXTRA_COVER_PATH = "extra_cover_path";
    /** How many frames the track shows, evenly spread over the video's duration. */
    public static final int FRAME_COUNT = 8;

    public String videoPath;
    public final List<Bitmap> frames = new ArrayList<>();
    /**
     * Null until a frame is shown. saveCover does nothing while it stays null, for example when no
     * frame could be taken.
     */
    public Bitmap selectedFrame;

    @Override
    public boolean initArguments(Bundle bundle) {
        if (bundle != null) {
            videoPath = bundle.getString(EXTRA_VIDEO_PATH);
        }
        return super.initArguments(bundle);
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        binding.tvCancel.setOnClickListener(v -> finish());
        binding.tvSave.setOnClickListener(v -> saveCover());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        binding.llLoadingOverlay.setVisibility(View.VISIBLE);
        // Copied into a local so the thread uses the path as it was when loading began.
        final String path = videoPath;
        new Thread(() -> {
            List<Bitmap> taken = takeFrames(path);
            // Frames are decoded off the UI thread, and the views are only touched once
            // runOnUiThread brings the result back.
            runOnUiThread(() -> showFrames(taken));
        }).start();
    }

    /** Frames at FRAME_COUNT even steps of the video's duration; none when the video can't be read. */
    private static List<Bitmap> takeFrames(String path) {
        List<Bitmap> taken = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds, while getFrameAtTime takes microseconds. A
            // missing duration gives 0, so every request then asks for time 0.
            long durationUs = duration == null ? 0 : Long.parseLong(duration) * 1000;
            for (int i = 0; i < FRAME_COUNT; i++) {
                // Step i asks for duration × i / 8. For a 10 s video that is 0, 1.25 s, up to 8.75
                // s, so the last frame comes before the end. CLOSEST_SYNC returns the nearest sync
                // frame, so neighbouring steps can return the same picture.
                Bitmap frame = retriever.getFrameAtTime(durationUs * i / FRAME_COUNT, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // A frame that cannot be taken is skipped, so the list may hold fewer than
                // FRAME_COUNT.
                if (frame != null) {
                    taken.add(frame);
                }
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable path or a non-numeric duration, ends the loop and
            // keeps the frames taken so far.
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed on both success and failure.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return taken;
    }

    private void showFrames(List<Bitmap> taken) {
        // The activity may have started finishing while the thread ran; the frames are then not
        // shown.
        if (isFinishing()) {
            return;
        }
        binding.llLoadingOverlay.setVisibility(View.GONE);
        frames.clear();
        frames.addAll(taken);
        LinearLayout track = new LinearLayout(this);
        track.setOrientation(LinearLayout.HORIZONTAL);
        for (final Bitmap frame : frames) {
            ImageView thumb = new ImageView(this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setImageBitmap(frame);
            thumb.setOnClickListener(v -> selectFrame(frame));
            // A width of 0 with weight 1 gives each thumbnail an equal share of the track's width.
            track.addView(thumb, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Clears any earlier track before the new one is added.
        binding.flTrackContainer.removeAllViews();
        binding.flTrackContainer.addView(track);
        if (!frames.isEmpty()) {
            // The first frame is preselected so Save works without a tap.
            selectFrame(frames.get(0));
        }
    }

    private void selectFrame(Bitmap frame) {
        selectedFrame = frame;
        binding.ivPreview.setImageBitmap(frame);
    }

    private void saveCover() {
        if (selectedFrame == null) {
            return;
        }
        // The timestamp in the name makes each save a new file in the cache directory.
        File cover = new File(getCacheDir(), "video_cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // JPEG at quality 90. try-with-resources closes the stream before the result is sent.
            selectedFrame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            // If the write fails, the screen stays open and no result is set.
            return;
        }
        Intent data = new Intent();
        // The result carries the video path alongside the cover path.
        data.putExtra(EXTRA_VIDEO_PATH, videoPath);
        data.putExtra(EXTRA_COVER_PATH, cover.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
