package app.router

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dravator.basic.dao.model.notification.PushBean
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTTransmitMessage

/**
 * The app's push message service (Getui): the site's pushes hand their payload, a [PushBean] in
 * JSON ({"title", "custom": {contentType, id, …}}), to the app when the user taps them, and
 * [PushRouter] opens what they name.
 */
class PushIntentService : GTIntentService() {

    override fun onReceiveMessageData(context: Context, message: GTTransmitMessage) {
        PushRouter.routePush(context, GsonUtils.fromJson(String(message.payload), PushBean::class.java))
    }
}
