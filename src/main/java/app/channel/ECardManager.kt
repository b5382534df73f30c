/*
 * Checks whether the user's e-card payment is open and routes to the matching H5 page, and loads
 * e-card data for other screens. checkEcardAccess sends the pay-status request and hands the
 * result to PayStatusObserver. That observer opens an H5 URL chosen by the result and the type, or
 * shows a dialog when payment is not opened. loadECard posts a sticky ECardData through EventBus:
 * with null data when logged out, or with the response map on success through ECardObserver. A
 * failed status check falls back to the H5 home URL, while a failed load posts nothing.
 */
package app.channel

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.dravator.basic.common.base.BaseResponse3
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.hz.ECardParam
import com.dravator.basic.dao.model.response.hz.ECardData
import app.state.UserManager
import app.dialog.CommonDialog
import org.greenrobot.eventbus.EventBus
import app.api.ECardApi
import app.config.SchemeConfig
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * E-Card Manager, responsible for e-card payment status checking and loading
 */
object ECardManager {

    /**
     * Check E-Card payment status
     * @param context Context
     * @param type Type: 1=pay with the QR code, 2=show the payment code
     * @param userId User ID
     * @param qrCode QR code data (optional, only used when type=1)
     */
    fun checkEcardAccess(context: Context, type: Int, userId: String, qrCode: String = "") {
        val ecardApi = RetrofitManager.getInstance().create(ECardApi::class.java)
        // The request runs on the io scheduler and the callbacks run on the main thread, where
        // PayStatusObserver navigates and builds its dialog.
        ecardApi.checkPayStatus(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PayStatusObserver(type, context, qrCode))
    }

    /**
     * Load E-Card data
     */
    fun loadECard() {
        // EventBus keeps only the latest sticky event per type, so this null-data ECardData
        // replaces any earlier card for later subscribers.
        if (!UserManager.getInstance().isLoggedIn()) {
            EventBus.getDefault().postSticky(ECardData(null))
            return
        }

        val ecardApi = RetrofitManager.getInstance().create(ECardApi::class.java)
        // The parameter object is sent with its defaults; no field is set here.
        val param = ECardParam()
        ecardApi.getECard(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ECardObserver())
    }

    /**
     * E-Card payment status observer
     */
    private class PayStatusObserver(
        private val type: Int,
        private val context: Context,
        private val qrCode: String
    ) : Observer<BaseResponse3<Boolean>> {

        /**
         * Any request or parsing failure lands on the H5 home page, the same place an unsuccessful
         * response goes.
         */
        override fun onError(e: Throwable) {
            RouteNavigator.openUrl(context, SchemeConfig.getH5Url())
        }

        override fun onComplete() {
            // Do nothing
        }

        /**
         * Outcomes: success with true opens the pay page for type 1 or the payment-code page for
         * type 2; success with false shows the dialog for type 1 or 2; other types do nothing; an
         * unsuccessful response opens the H5 home page. For example, qrCode "a b&c" is encoded to
         * "a%20b%26c" so it cannot break the fragment query.
         */
        override fun onNext(response: BaseResponse3<Boolean>) {
            if (response.isSuccess()) {
                if (response.data) {
                    // E-Card opened
                    if (type == 1) {
                        // Pay with the QR code
                        RouteNavigator.openUrl(
                            context,
                            SchemeConfig.getH5Url() + "#/pay?qrCode=${Uri.encode(qrCode)}"
                        )
                    } else if (type == 2) {
                        // Show the payment code
                        RouteNavigator.openUrl(
                            context,
                            SchemeConfig.getH5Url() + "#/?payCode=1"
                        )
                    }
                } else {
                    // E-Card not opened
                    if (type == 1 || type == 2) {
                        // The context must be an Activity; any other Context fails this cast with
                        // a ClassCastException.
                        CommonDialog.CommonDialogBuilder(context as Activity)
                            .setContent("您暂未开通示例号支付")
                            .setContentPadding(40, 40, 40, 40)
                            .setSingleButton(true)
                            .setConfirmText("确认")
                            .setListener(object : CommonDialog.DialogActionListener {
                                // Only confirm navigates; cancel and input are left empty.
                                override fun onConfirm() {
                                    RouteNavigator.openUrl(context, SchemeConfig.getH5Url())
                                }

                                override fun onCancel() {}

                                override fun onInput(content: String?) {}
                            })
                            .build()
                            .showDialog()
                    }
                }
            } else {
                RouteNavigator.openUrl(context, SchemeConfig.getH5Url())
            }
        }

        override fun onSubscribe(d: Disposable) {}
    }

    /**
     * E-Card data observer
     */
    private class ECardObserver : Observer<BaseResponse3<java.util.HashMap<String, String>>> {

        /**
         * A failed load posts nothing, so sticky subscribers keep whatever ECardData was posted
         * before.
         */
        override fun onError(e: Throwable) {
            // Errors are ignored
        }

        override fun onComplete() {
            // Do nothing
        }

        override fun onNext(t: BaseResponse3<java.util.HashMap<String, String>>) {
            // An unsuccessful response is dropped the same way, and the whole map is wrapped as
            // the card data.
            if (t.isSuccess()) {
                val data = ECardData(t.data)
                EventBus.getDefault().postSticky(data)
            }
        }

        override fun onSubscribe(d: Disposable) {}
    }
}
