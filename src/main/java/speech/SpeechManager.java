package speech;

/**
 * The read-aloud player that the lock screen controls. Its play state is 256 while playing and
 * 16 while paused; 0 when idle. Nothing in this app queues texts to read, so it starts idle and
 * pause, resume, next and previous only move between those states.
 */
public class SpeechManager {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PAUSED = 16;
    public static final int STATE_PLAYING = 256;

    private static final SpeechManager INSTANCE = new SpeechManager();

    private int playState = STATE_IDLE;

    public static SpeechManager Instance() {
        return INSTANCE;
    }

    public int getPlayState() {
        return playState;
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            playState = STATE_PAUSED;
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            playState = STATE_PLAYING;
        }
    }

    /** There is no queue, so there is no next text. */
    public void next() {
    }

    /** There is no queue, so there is no previous text. */
    public void previous() {
    }
}
