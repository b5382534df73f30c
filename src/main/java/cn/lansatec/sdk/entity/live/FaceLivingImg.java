package cn.lansatec.sdk.entity.live;

import cn.lansatec.CardFrameResult;

/**
 * The best living-face image sample the liveness detector kept, as it returned it (image bytes,
 * size, or an encoded text).
 */
public class FaceLivingImg {
    public final CardFrameResult sample;

    public FaceLivingImg(CardFrameResult sample) {
        this.sample = sample;
    }
}
