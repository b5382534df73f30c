/*
 * Hosts a web chat page in a UrlFragment, with a native text box and voice button beneath it. When
 * the keyboard's send action fires, the typed text goes to the page through a JavaScript bridge
 * call and the box is cleared. The voice button hides the keyboard, waits 200 ms and runs speech
 * recognition through SttService. The result goes into the box, and the keyboard shows again after
 * another 200 ms.
 */
package com.dravator.basic.main.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.dravator.basic.common.service.SttService
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.core.base.BaseWebViewFragment
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R
import com.dravator.basic.main.databinding.ActivitySmartRobotBinding
import com.dravator.basic.main.fragment.UrlFragment
import org.json.JSONObject

@Route(path = "/main/SmartRobotActivity")
class SmartRobotActivity : BaseViewBindingActivity<ActivitySmartRobotBinding>() {
    override fun isFullScreenStatus() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips adding when a fragment is already current, as after recreation, so only one web
        // page is hosted. In debug mode, debug=true is added to the page query.
        if (currentFragment == null) {
            val webViewFragment: UrlFragment = UrlFragment.newInstance(
                WebBean(
                    4, "智能机器人",
                    "MediaConvergenceXinhua-ROBOT?hideTopView=1&showstatusbar=0"
                            + (if (SiteConfig.isDebugMode()) "&debug=true" else "")
                )
            )
            addFragment(
                R.id.fl_container,
                webViewFragment,
                UrlFragment::class.java.simpleName
            )
        }
        setListeners()
    }

    fun setListeners() {
        binding.inputEdt.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        binding.voiceIv.setOnClickListener { v -> onVoiceClick(v) }
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) { // 监听“发送”按键
            sendMessageToWeb()
            // Send is reported as not handled by returning false, while every other action returns
            // true and counts as consumed.
            return false
        }
        return true
    }

    private fun onVoiceClick(v: View) {
        // 点击语音按钮时，先隐藏软键盘再启动语音识别
        DensityUtils.hideSoftInput(this, binding.inputEdt)
        // The delay lets the keyboard finish closing before recognition starts.
        v.postDelayed({ startVoiceInput() }, 200)
    }

    private fun startVoiceInput() {
        val sttService = ARouter.getInstance().navigation(SttService::class.java)
        // Nothing happens when no SttService is found, because the navigation result is
        // null-checked.
        sttService?.recognizeSpeech(UMSLEnvelopeBuild.mContext) { result ->
            onVoiceResult(result)
        }
    }

    private fun onVoiceResult(result: String?) {
        // Null or empty results are dropped, leaving the box as it was.
        if (!TextUtils.isEmpty(result)) {
            binding.inputEdt.setText(result)
            // 将光标移到文本末尾
            binding.inputEdt.setSelection(result!!.length)
            // 语音识别完成后再显示软键盘
            binding.inputEdt.postDelayed({ this.showSoftInput() }, 200)
        }
    }

    private fun showSoftInput() {
        DensityUtils.showSoftInput(this, binding.inputEdt)
    }

    /**
     * 将输入的消息发送给Web端
     */
    fun sendMessageToWeb() {
        val parameters = JSONObject()
        parameters.put("content", binding.inputEdt.text.toString())

        // For the input hi this builds
        // javascript:window.xhWebJSBridge.nativeCallJS({"actionName":"sendMessage","callbackActionName":"sendMessage","parameters":{"content":"hi"}}).
        // The text is escaped as a JSON string, so quotes in the input do not break the script.
        val jsBridgeSendMessage = String.format(
            "javascript:window.%s.nativeCallJS(%s)",
            "xhWebJSBridge",
            JSONObject().apply {
                put(
                    "actionName",
                    "sendMessage"
                )
                put(
                    "callbackActionName",
                    "sendMessage"
                )
                put("parameters", parameters)
            })

        (currentFragment as BaseWebViewFragment).evaluateJavascript(jsBridgeSendMessage)

        // Clearing happens only after the script is handed to the page, since the content was read
        // into parameters first.
        binding.inputEdt.setText("")
    }
}
