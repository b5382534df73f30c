package androidx.media3.exoplayer;

import android.content.Context;
import android.view.SurfaceHolder;

import androidx.media3.common.Player;

/** Stand-in for media3 ExoPlayer: a {@link Player}; the builder makes one on the framework MediaPlayer. */
public interface ExoPlayer extends Player {
    void setVideoSurfaceHolder(SurfaceHolder surfaceHolder);

    /** Makes a player. */
    final class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public ExoPlayer build() {
            return new MediaPlayerExoPlayer(mContext);
        }
    }
}
