package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

/**
 * Stand-in for GSYVideoPlayer's ExoPlayer engine: plays through Android's MediaPlayer like the
 * system engine, as ExoPlayer is not on the class path.
 */
public class Exo2PlayerManager extends SystemPlayerManager {
}
