package app.channel;

import android.content.Context;

import com.dravator.basic.dao.model.params.user.ThirdLoginParams;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Makes the third-party login request from what a platform handed back after it authorised the
 * user (its account data as a map).
 */
public class ThirdLoginParamsFactory {

    public static ThirdLoginParams build(Context context, SHARE_MEDIA platform, Map<String, String> data) {
        return new ThirdLoginParams();
    }
}
