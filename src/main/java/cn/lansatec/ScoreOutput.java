/*
 * Mutable float slot, 0.0 by default, passed into captureCard so the caller can read the detection
 * score with getScore() once the call returns.
 */
package cn.lansatec;

import java.io.Serializable;

public class ScoreOutput implements Serializable {
    public float score = 0.0f;

    public float getScore() {
        return score;
    }

    public ScoreOutput(float score) {
        this.score = score;
    }

    public ScoreOutput() {
    }

    public void setScore(float score) {
        this.score = score;
    }
}
