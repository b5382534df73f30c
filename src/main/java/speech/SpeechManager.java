package speech;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.TtsService;

/**
 * The read-aloud player that the lock screen controls: the app's read-aloud service (TtsService).
 * Its play state is 256 while the service speaks, 16 while it is paused and 0 otherwise; pause
 * and resume pause and resume the service. The service reads one text at a time, so there is no
 * next or previous text.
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

    /** There is no queue, so there is no next text. */
    public void next() {
    }

    /** There is no queue, so there is no previous text. */
    public void previous() {
    }
}
