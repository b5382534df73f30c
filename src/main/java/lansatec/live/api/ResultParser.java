package lansatec.live.api;

import cn.lansatec.CardFrameResult;
import cn.lansatec.ScoreDetails;

import java.util.Map;

/**
 * Reads the score and image-sample entries out of the value maps the liveness library returns.
 * Missing entries read as 0 (or null for the image and text).
 */
final class ResultParser {

    private ResultParser() {
    }

    /** Fills score1..score19 from the entries "&lt;key&gt;_attr.score1" .. "&lt;key&gt;_attr.score19". */
    static void parseScores(Map<String, Object> values, String key, ScoreDetails scores) {
        float[] read = new float[19];
        for (int i = 0; i < read.length; i++) {
            read[i] = ParamReader.getFloat(values.get(String.format("%s_attr.score%d", key, i + 1)), 0.0f);
        }
        scores.score1 = read[0];
        scores.score2 = read[1];
        scores.score3 = read[2];
        scores.score4 = read[3];
        scores.score5 = read[4];
        scores.score6 = read[5];
        scores.score7 = read[6];
        scores.score8 = read[7];
        scores.score9 = read[8];
        scores.score10 = read[9];
        scores.score11 = read[10];
        scores.score12 = read[11];
        scores.score13 = read[12];
        scores.score14 = read[13];
        scores.score15 = read[14];
        scores.score16 = read[15];
        scores.score17 = read[16];
        scores.score18 = read[17];
        scores.score19 = read[18];
    }

    /** Fills the image sample: "data", "width", "height", "stride", "timestamp" and "text". */
    static void parseSample(Map<String, Object> values, CardFrameResult result) {
        Object data = values.get("data");
        result.imageData = data instanceof byte[] ? (byte[]) data : null;
        result.width = ParamReader.getInt(values.get("width"), 0);
        result.height = ParamReader.getInt(values.get("height"), 0);
        result.stride = ParamReader.getInt(values.get("stride"), 0);
        result.timestamp = ParamReader.getLong(values.get("timestamp"), 0L);
        Object text = values.get("text");
        result.text = text == null ? null : String.valueOf(text);
    }
}
