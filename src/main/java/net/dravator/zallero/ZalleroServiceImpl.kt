/*
 * Verifies a person's identity through a bound in-app AIDL authentication service and an HTTP
 * backend. startAuth binds the service once and sends it a config as soon as it connects.
 * verifyIdentity then gets a cert token and signature from the backend, fills the shared
 * authRequest, launches authentication on the service and registers a listener. When the listener
 * gets code 10000, pollAuthResult asks the backend for the final outcome, and the caller learns it
 * through the Boolean callback. startAuth must have connected before verifyIdentity is called,
 * because authService stays null until onServiceConnected runs.
 */
package net.dravator.zallero

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.Toast
import cn.obdavio.sdk.zallero.IIdAuthAidlListener
import cn.obdavio.sdk.zallero.IZalleRoAidlInterface
import cn.obdavio.sdk.zallero.entities.AuthRequestContent
import cn.obdavio.sdk.zallero.entities.AuthResultContent
import cn.obdavio.sdk.zallero.entities.LvdtRequestContent
import cn.obdavio.sdk.zallero.entities.ZalleRoConfigBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ServiceUtils
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.service.ZalleroService
import com.dravator.basic.common.utils.DebugLog
import com.dravator.basic.dao.model.params.main.ZalleRoParam
import com.dravator.basic.dao.model.params.main.ZalleRoResultParam
import com.dravator.basic.dao.model.response.user.ZalleroResponse
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.network.ApiService
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The ARouter path under which this implementation of ZalleroService is registered.
 */
@Route(path = "/zallero/ZalleroService")
class ZalleroServiceImpl : ZalleroService {

    // 认证服务接口
    private var authService: IZalleRoAidlInterface? = null

    // 认证请求参数
    private var authRequest: AuthRequestContent = AuthRequestContent()

    private var lvdtRequest: LvdtRequestContent = LvdtRequestContent()

    /**
     * Tag used for the debug log of both result listeners.
     */
    private val logTag = "Zallero"
    /**
     * Set as soon as the bind is requested and never reset in this class, so each instance binds
     * at most once.
     */
    private var isBound = false

    override fun init(context: Context?) {
        // 无需初始化
    }

    /**
     * Runs in two stages: a backend token request, then the AIDL launch. If the token step fails,
     * onResult(false) is called and the service is never touched.
     */
    override fun verifyIdentity(
        context: Context,
        fullName: String,
        idNum: String,
        onResult: (Boolean) -> Unit
    ) {
        // This lambda runs on the main thread, because requestCertToken observes its response
        // there.
        requestCertToken(fullName, idNum, onResult) { certToken, certTokenSignature ->
            // 构建普通认证请求
            authRequest.apply {
                // Same value as the authMode that requestCertToken sends to the backend.
                mode = 66
                this.fullName = fullName
                this.idNum = idNum
                this.certToken = certToken
                this.certTokenSignature = certTokenSignature
            }

            // 发起认证请求
            authService?.launchAuth(authRequest)

            // 设置认证结果回调
            authService?.setIdAuthResultCallback(
                RegularAuthResultListener(certToken, context, onResult)
            )
        }
    }

    override fun startAuth(context: Context) {
        // Because the flag is set before the connection arrives, a second call while binding is
        // still pending also returns here.
        if (isBound) {
            return // 已经绑定，避免重复绑定
        }
        val intent = Intent("android.intent.action.zallero.service").apply {
            // Limiting the intent to this app's own package makes the bind resolve only to a
            // service inside this app.
            setPackage(context.packageName)
        }
        ServiceUtils.bindService(intent, object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // The config is sent only after this point, since no interface exists before the
                // connection.
                authService = IZalleRoAidlInterface.Stub.asInterface(service)
                // 设置认证配置（仅在服务连接成功后执行）
                authService?.let {
                    val config = ZalleRoConfigBean().apply {
                        this.isDebugMode = false
                    }
                    it.setZalleRoConfig(config)
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                authService = null
            }
        }, 1)
        isBound = true
    }

    /**
     * 申请认证令牌
     */
    private fun requestCertToken(
        fullName: String,
        idNum: String,
        onResult: (Boolean) -> Unit,
        onTokenAcquired: (String, String) -> Unit
    ) {

        // These values go to the backend as the map returned by params.map.
        val params = ZalleRoParam();
        params.authType = "SdkRegular";
        params.authMode = 66;
        params.bizCode = 1;
        params.userName = fullName;
        params.userIdNo = idNum;
        // subscribeOn puts the network call on the io scheduler, and observeOn delivers onNext and
        // onError on the main thread.
        RetrofitManager.getInstance().create(ApiService::class.java).applyCertToken(params.map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ZalleroResponse> {

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    onResult(false)
                }

                // onTokenAcquired is invoked only for a successful response with data. Otherwise,
                // and on error, onResult gets false.
                override fun onNext(zalleroResponse: ZalleroResponse) {
                    if (zalleroResponse.isSuccess && zalleroResponse.data != null) {
                        val certToken = zalleroResponse.data.certToken
                        val certTokenSignature = zalleroResponse.data.certTokenSignature
                        onTokenAcquired(certToken!!, certTokenSignature!!)
                    } else {
                        onResult(false)
                    }

                }

                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}
            })
    }

    // 普通认证结果监听器
    private inner class RegularAuthResultListener(
        private val certToken: String,
        private val context: Context,
        private val callback: (Boolean) -> Unit
    ) : IIdAuthAidlListener.Stub() {
        /**
         * Only code 10000 moves on to polling. Every other code, including a null content whose
         * code is null, shows a toast and reports false.
         */
        override fun onAuthResult(content: AuthResultContent?) {
            val retCode = content?.retCode
            var retMessage = content?.retMessage
            val token = content?.certToken

            DebugLog.debug(
                logTag,
                String.format(
                    Locale.CHINA,
                    "调试：\n\n 返回码: %d\n\n 返回信息: %s\n\nToken: %s",
                    retCode,
                    retMessage,
                    token
                )
            )

            if (retCode == 10000) {
                // The certToken polled here is the one from the backend, not the token carried in
                // content.
                pollAuthResult(context, certToken, callback)
            } else {
                // The listener is a binder stub, so the toast and callback are posted to the main
                // looper. When the message is null or empty, a default text is shown instead.
                Handler(Looper.getMainLooper()).post {
                    if (retMessage.isNullOrEmpty()) {
                        retMessage = "认证失败，请重试"
                    }
                    Toast.makeText(context, retMessage, Toast.LENGTH_SHORT).show()
                    callback(false)
                }
            }
        }
    }

    // 拍照认证结果监听器
    private inner class PhotoAuthResultListener : IIdAuthAidlListener.Stub() {
        /**
         * Only logs the returned code, message and token, and passes no result on.
         */
        override fun onAuthResult(content: AuthResultContent?) {
            val retCode = content?.retCode
            val retMessage = content?.retMessage
            val token = content?.certToken

            DebugLog.debug(
                logTag,
                String.format(
                    Locale.CHINA,
                    "调试：\n\n 返回码: %d\n\n 返回信息: %s\n\nToken: %s",
                    retCode,
                    retMessage,
                    token
                )
            )
        }
    }


    /**
     * 轮询认证结果
     */
    private fun pollAuthResult(context: Context, certToken: String, callback: (Boolean) -> Unit) {
        // IntRef lets the lambdas below update the last result. It stays -1 until a result
        // arrives.
        val lastResult = Ref.IntRef()
        // -1 matches none of the codes checked later, so it takes the plain false branch if no
        // response arrives before completion.
        lastResult.element = -1;
        val params = ZalleRoResultParam();
        params.certToken = (certToken);
        // interval(0, 1s) with take(5) fires five queries at 0 to 4 seconds. flatMap does not wait
        // for earlier replies, so the last value recorded is the last reply to arrive. For
        // example, replies 2, 2, 2, 2, 1 with no 9 end in the failure toast and false.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(5)
            .flatMap { aLong ->
                RetrofitManager.getInstance().create(ApiService::class.java)
                    .queryAuthResult(params.map)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil { zalleroResultResponse ->
                if (zalleroResultResponse.data.result == 9) {
                    Toast.makeText(context, "认证成功", Toast.LENGTH_SHORT).show()
                    // Recording 9 makes doOnComplete skip both branches, so a success reports true
                    // exactly once even though takeUntil also completes the stream.
                    lastResult.element = 9
                    callback(true)
                    true
                } else {
                    lastResult.element = zalleroResultResponse.data.result
                    false
                }
            }.doOnComplete {
                //认证失败提示
                if (lastResult.element == 1
                    || lastResult.element == 0
                ) {
                    // The failure toast is shown only when the last result was 0 or 1. Any other
                    // outcome short of success still reports false below.
                    Toast.makeText(context, "认证失败", Toast.LENGTH_SHORT).show()
                    // This branch covers last results of 0 or 1. Any other code apart from 9
                    // reaches the plain false branch with no toast.
                    callback(false)
                } else if (lastResult.element != 9) {
                    callback(false)
                }
            }.subscribe(Consumer {
                //轮询结果已在上面处理
            }, Consumer { throwable ->
                //请求出错，打印异常
                throwable.printStackTrace()
                // An error ends the stream without running doOnComplete, so false is reported only
                // from here.
                callback(false)
            })
    }

    companion object

}
