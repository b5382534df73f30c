/*
 * Starts a camera scan from an activity or fragment and routes the scanned text. Every entry point
 * first asks for camera permission, then looks up the ScanService through the router and hands the
 * result either to a caller's callback or to handleScanResult. handleScanResult checks the text
 * against rules in a fixed order: activity sign-in prefix, 22-digit card number, the AnHui code
 * URL, e-card markers, then the client exchange links. The first match wins, and any other text is
 * opened as a URL. The two verify paths call ApiService on the io scheduler and show a result
 * dialog or a toast on the main thread.
 */
package app.channel

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import app.config.SchemeConfig
import app.dialog.CommonDialog
import app.network.ApiService
import app.state.UserManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.service.ScanService
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.core.R
import com.dravator.basic.core.base.ActivityResultBaseFragment
import com.dravator.basic.core.base.BaseActivityKt
import com.dravator.basic.core.base.requestCameraPermission
import com.dravator.basic.dao.model.params.user.VerifyAnHuiParams
import com.dravator.basic.dao.model.params.user.VerifyQrCodeParams
import com.dravator.basic.dao.model.response.user.VerifyAnHuiCodeResponse
import com.dravator.basic.dao.model.response.user.VerifyCodeResponse
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.client.ClientUtils
import com.dravator.client.ui.fragment.AbsBaseFragmentKt
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ScanResultHandler {
    companion object {
        /** The scan entry points that pages reach as `ScanResultHandler.actions`. */
        @JvmField
        val actions = Actions()

        /**
         * Scans and routes the result through handleScanResult, using the activity itself as the
         * context for any page or dialog that follows.
         */
        fun startScanActivity(activity: Activity) {
            scanForActivity(activity) { result -> handleScanResult(activity, result) }
        }

        fun startScanBaseActivity(baseActivity: BaseActivityKt) {
            scanForBaseActivity(baseActivity) { result -> handleScanResult(baseActivity, result) }
        }

        fun startScanFragment(baseFragment: ActivityResultBaseFragment) {
            // requireActivity() throws if the fragment is not attached, and the cast throws
            // ClassCastException unless the host activity is a BaseActivityKt.
            scanForFragment(baseFragment) { result -> handleScanResult(baseFragment.requireActivity() as BaseActivityKt, result) }
        }

        /**
         * The scan* methods differ only in where the Activity comes from. The callback gets the
         * raw scanned text, and handleScanResult is not called.
         */
        fun scanForActivity(activity: Activity, callback: (String) -> Unit) {
            checkCameraPermission(activity, callback)
        }

        fun scanForBaseActivity(activity: BaseActivityKt, callback: (String) -> Unit) {
            checkCameraPermission(activity, callback)
        }

        fun scanForFragment(baseFragment: ActivityResultBaseFragment, callback: (String) -> Unit) {
            val activity = baseFragment.requireActivity()
            checkCameraPermission(activity, callback)
        }

        fun scanForAbsFragment(baseFragment: AbsBaseFragmentKt, callback: (String) -> Unit) {
            val activity = baseFragment.requireActivity()
            checkCameraPermission(activity, callback)
        }

        /**
         * If permission is denied, the scanner never opens and the callback never runs. Nothing
         * reports the denial to the caller.
         */
        private fun checkCameraPermission(activity: Activity, callback: (String) -> Unit) {
            requestCameraPermission(activity) { granted ->
                if (granted) {
                    // The scan service is looked up through the router on each scan rather than
                    // kept in a field.
                    val scanService = ARouter.getInstance().navigation(ScanService::class.java)
                    scanService.scanQrCode(activity, callback)
                }
            }
        }

        fun handleScanResult(activity: Activity, result: String?) {
            // Null or empty text is dropped without any message.
            if (result.isNullOrEmpty()) {
                return
            }

            // Handle activity sign-in scan results (only for sites where SiteConfig.supportsActivitySignIn() is true)
            if (result.startsWith("cpc-activity:") && SiteConfig.supportsActivitySignIn()) {
                val activityId = result.substring("cpc-activity:".length)
                // When the text is exactly "cpc-activity:", the id is empty, so nothing returns
                // here and the text goes on to the later checks.
                if (!TextUtils.isEmpty(activityId)) {
                    val signInUrl = "MediaConvergenceXinhua-Civilization#/activity-sign-in?hideTopView=1&fromScan=1&activityId=$activityId"
                    RouteNavigator.openUrl(activity, signInUrl)
                    return
                }
            }

            // For example, "9212345678901234567890" (22 digits) is verified as a card. A 21-digit
            // value, or one with a space around it, goes on to the next checks.
            if (isCardNumber(result)) {
                verifyQrCode(activity, result)
                return
            }

            if (isAfmQrcode(result)) {
                verifyAnHuiCode(activity, result)
                return
            }

            // Either marker sends the text here, whatever else it holds. When the user is not
            // logged in, the access check waits for the login callback and reads m2oId only then.
            if (result.contains(SchemeConfig.eCardMarker()) || result.contains(SchemeConfig.eCardAltMarker())) {
                if (UserManager.getInstance().isLoggedIn()) {
                    val m2oId = UserManager.getInstance().userInfo.m2oId
                    ECardManager.checkEcardAccess(activity, 1, m2oId, result)
                } else {
                    RouteNavigator.loginWithCallback(activity) {
                        val m2oId = UserManager.getInstance().userInfo.m2oId
                        ECardManager.checkEcardAccess(activity, 1, m2oId, result)
                    }
                }
                return
            }

            // An empty or null answer from ClientUtils sends the raw scanned text to openUrl
            // unchanged.
            var scanResult = ClientUtils.handleO2OClientScanResult(result)
            if (TextUtils.isEmpty(scanResult)) {
                RouteNavigator.openUrl(activity, result)
            } else {
                when {
                    ClientUtils.isClientExchangeUrl(scanResult) -> {
                        // Each exchange runs only if checkLoginAndBind returns true. Otherwise
                        // this method does nothing more with the scan.
                        if (RouteNavigator.checkLoginAndBind()) {
                            ClientUtils.exchangeLottery(activity, scanResult, UserManager.getInstance().userInfo.phone)
                        }
                    }
                    ClientUtils.isIntegralExchangeUrl(scanResult) -> {
                        if (RouteNavigator.checkLoginAndBind()) {
                            ClientUtils.exchangeIntegralGoods(activity, scanResult, UserManager.getInstance().userInfo.phone, "YOUR_APP_KEY", "YOUR_APP_SECRET")
                        }
                    }
                    ClientUtils.isEntryExchangeUrl(scanResult) -> {
                        if (RouteNavigator.checkLoginAndBind()) {
                            ClientUtils.exchangeEntry(activity, scanResult, UserManager.getInstance().userInfo.phone, "YOUR_APP_KEY", "YOUR_APP_SECRET")
                        }
                    }
                    else -> {
                        if (!AppFeatureConfig.isFullScreenParamDisabled()) {
                            scanResult += if (scanResult.contains("?")) "&" else "?"
                            scanResult += "hideTopView=1&isFullScreen=1"
                        }
                        RouteNavigator.openUrl(activity, scanResult)
                    }
                }
            }
        }

        /**
         * Needs both the https prefix and this exact substring, so an http link or a query with
         * the same parts in another order falls through to the later checks.
         */
        fun isAfmQrcode(result: String): Boolean {
            return result.startsWith("https") && result.contains("isScan=A10&id=afm:qrcode")
        }

        fun verifyAnHuiCode(activity: Activity, result: String) {
            val params = VerifyAnHuiParams()
            params.type = "02"
            params.requestInfo = result

            // The request runs on the io scheduler, and the observer's callbacks run on the main
            // thread, which the dialog and toast need.
            RetrofitManager.getInstance().create(ApiService::class.java).verifyAnHuiCode(params.mapNotNull)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AnHuiVerifyObserver(activity))
        }

        /**
         * On failure the server's msg is shown as a toast; network errors are logged and a generic
         * toast is shown.
         */
        class AnHuiVerifyObserver(private val activity: Activity) : Observer<VerifyAnHuiCodeResponse> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: VerifyAnHuiCodeResponse) {
                // On success, the user's name, card number, phone and address from data fill a
                // single-button dialog, one field per line.
                if (t.isSuccess) {
                    val data = t.data
                    // Holds the dialog so the show listener can style its content text
                    val commonDialog = Ref.ObjectRef<CommonDialog?>()
                    val dialog = CommonDialog.CommonDialogBuilder(activity)
                        .setSingleButton(true)
                        .setWidth(300f)
                        .setConfirmText("确定")
                        .setConfirmTextSize(16)
                        .setConfirmTextColor(R.color.black)
                        .setTitle("信息")
                        .setTitleColor(R.color.black)
                        .setTitleSize(16)
                        .setTitlePadding(50, 50, 50, 20)
                        .setContent("姓名：" + data.userName + "\n卡号：" + data.userCardNo + "\n电话：" + data.userPhone + "\n地址：" + data.userPlace)
                        .setContentSize(16)
                        .setContentColor(R.color.theme_first_text_color)
                        .setContentPadding(50, 0, 50, 60)
                        .setOnShowListener { di ->
                            val dialogText = commonDialog.element?.getContentTextView()
                            dialogText?.apply {
                                // Applied when the dialog shows, so the multi-line content is
                                // start-aligned with 1.4 line spacing.
                                gravity = Gravity.START
                                setLineSpacing(0f, 1.4f)
                            }
                        }
                        .build()

                    // Set after build() and before showDialog(), so the show listener, which was
                    // created before the dialog existed, finds the dialog when it runs.
                    commonDialog.element = dialog
                    dialog.showDialog()
                } else {
                    ToastUtils2.showInfo(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                ToastUtils2.showInfo("网络异常，请稍后重试")
            }

            override fun onComplete() {}
        }

        // Codes of 22 digits starting with 92
        fun isCardNumber(result: String): Boolean {
            // matches() with ^ and $ requires the whole text to be the code, with nothing before
            // or after it.
            val pattern = Pattern.compile("^92\\d{20}$")
            return pattern.matcher(result).matches()
        }

        fun verifyQrCode(activity: Activity, result: String) {
            // sceneCode is always this fixed value. Only the scanned text varies, sent as qrCode.
            val params = VerifyQrCodeParams()
            params.sceneCode = "34000001"
            params.qrCode = result

            RetrofitManager.getInstance().create(ApiService::class.java).verifyQrCode(params.map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VerifyCodeObserver(activity))
        }

        /**
         * Follows the same flow as AnHuiVerifyObserver, but the dialog shows the two fields read
         * from the response. A failed response toasts its msg, and a network error logs the stack
         * trace and shows the generic toast.
         */
        class VerifyCodeObserver(private val activity: Activity) : Observer<VerifyCodeResponse> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: VerifyCodeResponse) {
                if (t.isSuccess) {
                    // Holds the dialog so the show listener can style its content text
                    val commonDialog = Ref.ObjectRef<CommonDialog?>()
                    val dialog = CommonDialog.CommonDialogBuilder(activity)
                        .setSingleButton(true)
                        .setWidth(300f)
                        .setConfirmText("确定")
                        .setConfirmTextSize(16)
                        .setConfirmTextColor(R.color.black)
                        .setTitle("信息")
                        .setTitleColor(R.color.black)
                        .setTitleSize(16)
                        .setTitlePadding(50, 50, 50, 20)
                        .setContent("姓名：" + t.getAac003() + "\n身份证：" + t.getAac002())
                        .setContentSize(16)
                        .setContentColor(R.color.theme_first_text_color)
                        .setContentPadding(50, 0, 50, 60)
                        .setOnShowListener { di ->
                            val dialogText = commonDialog.element?.getContentTextView()
                            dialogText?.apply {
                                gravity = Gravity.START
                                setLineSpacing(0f, 1.4f)
                            }
                        }
                        .build()

                    // As in AnHuiVerifyObserver, the ref must be filled before showDialog() so the
                    // show listener can reach the content view.
                    commonDialog.element = dialog
                    dialog.showDialog()
                } else {
                    ToastUtils2.showInfo(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                ToastUtils2.showInfo("网络异常，请稍后重试")
            }

            override fun onComplete() {}
        }
    }

    /** Scanning from a page: the scan goes to handleScanResult, or to the page's own callback. */
    class Actions {
        /**
         * Routes the scan through handleScanResult. The two-argument overload hands the text to
         * the caller's callback instead.
         */
        fun startScan(fragment: ActivityResultBaseFragment) = startScanFragment(fragment)

        fun startScan(fragment: ActivityResultBaseFragment, callback: (String) -> Unit) =
            scanForFragment(fragment, callback)

        /**
         * Behaves the same as the one-argument startScan.
         */
        fun openScanner(fragment: ActivityResultBaseFragment) = startScanFragment(fragment)
    }
}
