/*
 * Shows the vote, entry or survey detail fragment chosen by the injected contentType: 1 or 8
 * selects vote, 2 or 9 entry, and 3 or 10 survey. Each fragment is built through ARouter with the
 * same bundle and swapped into contentFrame. Any other type, including the default 0, leaves the
 * frame empty. onNewIntent replaces the intent and reruns the selection, so the new fragment
 * replaces the old one. Activity results are forwarded to UMShareAPI, and a login event relaunches
 * this route.
 */
package com.dravator.basic.news.detail

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.socialize.UMShareAPI
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.model.events.LoginSuccessEvent
import com.dravator.basic.news.R
import com.dravator.basic.news.fragment.EntryDetailFragment
import com.dravator.basic.news.fragment.SurveyDetailFragment
import com.dravator.basic.news.fragment.VoteDetailFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/news/voteDetail")
class VoteDetailActivity : BaseActivity<Nothing>() {
    @Autowired(name = "contentId")
    @JvmField
    var contentId: String? = null

    /**
     * Defaults to 0, which matches no branch in initData2, so a launch without this extra shows no
     * fragment.
     */
    @Autowired(name = "contentType")
    @JvmField
    var contentType: Int = 0

    @JvmField
    @Autowired
    var webUrl: String? = null

    /**
     * These keep the last fragment created for each kind; a later intent of another type does not
     * clear the earlier reference.
     */
    var surveyFragment: SurveyDetailFragment? = null
    var entryFragment: EntryDetailFragment? = null
    var voteFragment: VoteDetailFragment? = null

    override fun getLayoutId2(): Int {
        return R.layout.activity_vote_deatil
    }

    /**
     * Tells BaseActivity this screen uses the event bus, which onLoginSuccessEvent depends on.
     */
    override fun isEventBus(): Boolean {
        return true
    }

    override fun initData2() {
        // Must run before the when, which reads the injected contentType.
        ARouter.getInstance().inject(this)
        when (contentType) {
            1, 8 -> {
                val bundle = Bundle()
                bundle.putString("contentId", contentId)
                bundle.putInt("contentType", contentType)
                // webUrl is passed under the key contentUrl, not webUrl.
                bundle.putString("contentUrl", webUrl)
                // The non-null cast throws if the route yields null or another type.
                voteFragment = ARouter.getInstance().build("/news/VoteDetailFragment").with(bundle)
                        .navigation() as VoteDetailFragment
                // commitAllowingStateLoss lets the swap run even after state was saved, such as
                // from onNewIntent, but the change may be dropped if the activity is then
                // restored.
                supportFragmentManager.beginTransaction().replace(R.id.contentFrame, voteFragment!!).commitAllowingStateLoss()
            }
            2, 9 -> {
                val bundle = Bundle()
                bundle.putString("contentId", contentId)
                bundle.putInt("contentType", contentType)
                bundle.putString("contentUrl", webUrl)
                entryFragment = ARouter.getInstance().build("/news/EntryDetailFragment").with(bundle)
                        .navigation() as EntryDetailFragment
                supportFragmentManager.beginTransaction().replace(R.id.contentFrame, entryFragment!!).commitAllowingStateLoss()
            }
            3, 10 -> {
                val bundle = Bundle()
                bundle.putString("contentId", contentId)
                bundle.putInt("contentType", contentType)
                bundle.putString("contentUrl", webUrl)
                surveyFragment = ARouter.getInstance().build("/news/SurveyDetailFragment").with(bundle)
                        .navigation() as SurveyDetailFragment
                supportFragmentManager.beginTransaction().replace(R.id.contentFrame, surveyFragment!!).commitAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        initData2()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so UMShareAPI can complete share or login flows it launched from this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * After login, reopens this route with the same contentId, contentType and webUrl, plus
     * code_flag equal to contentType, then finishes this instance. CLEAR_TOP recreates an
     * existing instance in place instead of stacking a new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        ARouter.getInstance().build("/news/voteDetail")
                .withString("contentId", contentId)
                .withInt("contentType", contentType)
                .withInt("code_flag", contentType)
                .withString("webUrl", webUrl)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()
        finish()
    }
}
