/*
 * Hands its one SurfaceView's holder to an ExoPlayer that is set on it, and first unhooks the
 * previous player.
 */
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

/** Stand-in for media3 PlayerView: a surface that shows a player's video. */
public class PlayerView extends FrameLayout {
    private final SurfaceView mSurface;
    private Player mPlayer;
    private boolean mUseController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurface = new SurfaceView(context);
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        if (mPlayer instanceof ExoPlayer) {
            ((ExoPlayer) mPlayer).setVideoSurfaceHolder(null);
        }
        mPlayer = player;
        if (player instanceof ExoPlayer) {
            SurfaceHolder holder = mSurface.getHolder();
            ((ExoPlayer) player).setVideoSurfaceHolder(holder);
        }
    }

    public Player getPlayer() {
        return mPlayer;
    }

    public void setUseController(boolean useController) {
        // The flag is only stored; no controls are ever shown, unlike media3 PlayerView.
        mUseController = useController;
    }

    public boolean getUseController() {
        return mUseController;
    }
}
