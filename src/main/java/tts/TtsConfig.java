package tts;

/**
 * The settings of the text-to-speech reader that {@code TtsService.getTtsConfig()} hands out: the
 * speech rate it reads at.
 */
public class TtsConfig {
    private int speechRate;

    public int getSpeechRate() {
        return speechRate;
    }

    public void setSpeechRate(int speechRate) {
        this.speechRate = speechRate;
    }
}
