/*
 * Hosts ShotDetailsFragment for the shot named by the routed SHOT_ID, in a screen with a back
 * button, a share button and a loading empty view. initData2 binds the views, injects shotId, then
 * places the fragment in fl_content; the share button delegates to that fragment. Video playback
 * from VideoPlayerManager is paused, resumed and released with the activity's lifecycle, and the
 * player gets the first chance at a back press.
 */
package com.dravator.basic.me.shot

import android.content.Intent
import android.view.View
import android.widget.ImageButton

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.socialize.UMShareAPI
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.presenter.BasePresenter
import com.dravator.basic.me.R

import app.player.VideoPlayerManager

@Route(path = "/me/ShotDetailActivity")
class ShotDetailsActivity : BaseActivity<BasePresenter<*>>() {

    lateinit var leftView : View
    lateinit var rightView : View
    var leftBtn: ImageButton? = null
    var rightBtn: ImageButton? = null
    lateinit var emptyView: EmptyLayout

    var detailsFragment : ShotDetailsFragment? = null

    @JvmField
    @Autowired(name = "SHOT_ID")
    var shotId: String? = null

    override fun getLayoutId2(): Int {
        return R.layout.activity_shot_detail
    }

    /**
     * leftBtn and leftView are found by the same id, as are rightBtn and rightView, so each pair
     * names one view. Both clicks go to handleClick, which tells them apart by id.
     */
    private fun bindViews(view: View) {
        leftBtn = view.findViewById(R.id.left_btn)
        rightBtn = view.findViewById(R.id.right_btn)
        emptyView = view.findViewById(R.id.empty_view)
        leftView = view.findViewById(R.id.left_btn)
        rightView = view.findViewById(R.id.right_btn)
        leftView.setOnClickListener { v -> onLeftClick(v) }
        rightView.setOnClickListener { v -> onRightClick(v) }
    }

    private fun onLeftClick(view: View) {
        handleClick(view)
    }

    private fun onRightClick(view: View) {
        handleClick(view)
    }

    private fun handleClick(view: View) {
        if (view.id == R.id.left_btn) {
            finish()
        } else if (view.id == R.id.right_btn) {
            detailsFragment?.setShare()
        }
    }

    override fun initData2() {
        // Views come from floatView. Injection runs before newInstance so the fragment receives
        // the routed id rather than null.
        bindViews(floatView)
        ARouter.getInstance().inject(this)
        leftBtn!!.visibility = View.VISIBLE
        rightBtn!!.visibility = View.VISIBLE
        rightBtn!!.setImageResource(R.drawable.ic_share_black)
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING)
        detailsFragment = ShotDetailsFragment.newInstance(shotId)
        detailsFragment?.let {
            switchFragment(R.id.fl_content, it)
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the Umeng share API so share screens it launched can report
        // back.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data)
    }


    override fun onBackPressed() {
        // When the player handles the press, the activity stays open.
        if (VideoPlayerManager.handleBackPressed(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoPlayerManager.releaseAll()
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerManager.pauseAll()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayerManager.resumeAll()
    }

    fun showEmptyView(errorType:Int) {
        emptyView.setErrorType(errorType)
    }

    fun showShareBtn(show:Boolean) {
        rightBtn!!.visibility = if (show) View.VISIBLE else View.GONE
    }

}
