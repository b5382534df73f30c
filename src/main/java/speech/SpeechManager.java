package speech;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.TtsService;
import com.dravator.basic.core.widget.media.ListAudioPlayer;
import com.dravator.basic.core.widget.media.MediaType;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.player.VideoPlayerManager;

/**
 * The read-aloud player that the lock screen controls: the app's read-aloud service (TtsService).
 * Its play state is 256 while the service speaks, 16 while it is paused and 0 otherwise; pause
 * and resume pause and resume the service. Next and previous read the neighbouring article of
 * the shared list player ({@link ListAudioPlayer}) that hands the service its texts, where its
 * list has one.
 */
public class SpeechManager {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PAUSED = 16;
    public static final int STATE_PLAYING = 256;

    private static final SpeechManager INSTANCE = new SpeechManager();

    public static SpeechManager Instance() {
        return INSTANCE;
    }

    private static TtsService service() {
        return ARouter.getInstance().navigation(TtsService.class);
    }

    public int getPlayState() {
        TtsService service = service();
        int state = service == null ? 0 : service.getState();
        if (state == 1) {
            return STATE_PLAYING;
        }
        return state == 2 ? STATE_PAUSED : STATE_IDLE;
    }

    public void pause() {
        TtsService service = service();
        if (service != null) {
            service.pauseSpeaking();
        }
    }

    public void resume() {
        TtsService service = service();
        if (service != null) {
            service.resumeSpeaking();
        }
    }

    public void next() {
        readFromList(1);
    }

    public void previous() {
        readFromList(-1);
    }

    /** While the service reads (or is paused), reads the list player's article {@code step} away. */
    private void readFromList(int step) {
        ListAudioPlayer player = VideoPlayerManager.getInstance().getAudioPlayer();
        if (player == null || getPlayState() == STATE_IDLE) {
            return;
        }
        List<NewsItemBean> list = player.getPlayList();
        int position = player.getPlayPosition() + step;
        if (position >= 0 && position < list.size()) {
            player.play(MediaType.voice, list.get(position).getId());
        }
    }
}
