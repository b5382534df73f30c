/*
 * Shows a post straight from the intent or after loading it by id, then sets the follow and praise
 * buttons from local rows looked up by kind and id. A follow or praise tap sends the change to the
 * server first; only on success does it write or delete the local row, adjust the post, set
 * changed and redraw the buttons. The override of finish makes any exit through it report a
 * changed post to the caller, and a delete clears that flag so the caller gets only result 66.
 */
package net.dravator.topics.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import app.channel.RouteNavigator
import app.db.entity.AttentionEntity
import app.db.entity.PostPraiseEntity
import app.dialog.CommonDialog
import app.state.UserManager
import com.blankj.utilcode.util.SizeUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.response.strait.PostData
import com.dravator.basic.dao.model.response.strait.PostDetailResponse
import net.dravator.topics.R
import net.dravator.topics.base.ResultState
import net.dravator.topics.databinding.ScActivityPostDetailBinding
import net.dravator.topics.viewmodel.PostViewModel
import net.dravator.topics.viewmodel.api
import net.dravator.topics.viewmodel.load

/**
 * One community post: its author, title, text and pictures, a follow button for its author and a praise button,
 * both kept in the local database as the lists keep them (user follows kind 1, post praise kind 3).
 * It gets the post as KEY_POST_DATA, or loads it by KEY_POST_ID; leaving after a change answers
 * result 67 with the changed post as KEY_POST_DATA. Its author may delete it (result 66).
 */
@Route(path = "/topics/ScPostDetailActivity")
open class ScPostDetailActivity : BaseTitleActivity<ScActivityPostDetailBinding>() {

    private val postViewModel: PostViewModel by viewModels()
    /**
     * Null until show runs; the follow, praise and delete taps do nothing before then.
     */
    var postData: PostData? = null
    /**
     * Set by each successful follow or praise; finish reads it to decide whether to answer 67.
     */
    private var changed = false

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        titleBar.setLeftIcon(0, R.drawable.ic_back_black) { finish() }
        binding.scFollow.setOnClickListener { onFollowClick(it) }
        binding.scPraise.setOnClickListener { onPraiseClick(it) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A given post skips the network load and is shown as it came.
        val given = intent.getParcelableExtra<PostData>("KEY_POST_DATA")
        if (given != null) {
            show(given)
            return
        }
        val params = BaseParam().mapNotNull
        params["postId"] = intent.getStringExtra("KEY_POST_ID") ?: ""
        load(api().getBbsPostDetail(params)).observe(this) { state ->
            when (state) {
                is ResultState.Success<PostDetailResponse> -> state.data?.obj?.let { show(it) }
                is ResultState.Error -> state.handleError()
                else -> {}
            }
        }
    }

    private fun show(post: PostData) {
        postData = post
        binding.tvName.text = post.userName
        ImageLoader.loadImage(0, this, binding.groupScIvAvatar, post.userImg, R.drawable.ic_user_default)
        binding.tvTitle.text = post.title
        binding.tvContent.text = post.content
        // Cleared first so that showing a post again does not stack a second set of pictures.
        binding.llImages.removeAllViews()
        post.files?.forEach { file ->
            val image = ImageView(this)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            // Each picture fills the width at a fixed 160 dp height with 8 dp above it;
            // CENTER_CROP trims what does not fit.
            binding.llImages.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(160f))
                .apply { topMargin = SizeUtils.dp2px(8f) })
            ImageLoader.loadImage(0, this, image, file.path)
        }
        updateButtons()
    }

    private fun updateButtons() {
        val post = postData ?: return
        val database = AppDataBase.getDatabase(this)
        // A kind-1 row for the author's id is what "followed" means here.
        val followed = database.attentionUserDao().query(1, post.userId) != null
        binding.scFollow.setText(if (followed) R.string.sc_attended else R.string.sc_attention)
        // The author's own post hides the follow button, since no one follows themselves.
        binding.scFollow.visibility = if (post.userId == UserManager.getInstance().userId) View.GONE else View.VISIBLE
        // Only the author's own post gets the delete action in the title bar.
        if (post.userId == UserManager.getInstance().userId) titleBar.setRightBtn(getString(R.string.string_delete), 0) { onDeleteClick() }
        // The count comes from postData, which praise taps change locally, not from a reload.
        binding.scPraise.text = post.praiseCount.toString()
        // Selected means this device holds a kind-3 praise row for the post.
        binding.scPraise.isSelected = database.postPraiseDao().query(3, post.id) != null
    }

    private fun onFollowClick(view: View) {
        val post = postData ?: return
        if (!UserManager.getInstance().isLoggedIn) {
            RouteNavigator.openLoginPage(this)
            return
        }
        val dao = AppDataBase.getDatabase(this).attentionUserDao()
        // The direction is read from the local row before the request: no row means follow (true),
        // a row means unfollow.
        val follow = dao.query(1, post.userId) == null
        postViewModel.attentionUser(post.userId, follow).observe(this) {
            if (it is ResultState.Success) {
                // The local row changes only after the server agrees, so a failed request leaves
                // both the row and the button as they were.
                if (follow) dao.insert(AttentionEntity(1, post.userId)) else dao.delete(AttentionEntity(1, post.userId))
                changed = true
                updateButtons()
            }
        }
    }

    private fun onPraiseClick(view: View) {
        val post = postData ?: return
        if (!UserManager.getInstance().isLoggedIn) {
            RouteNavigator.openLoginPage(this)
            return
        }
        val dao = AppDataBase.getDatabase(this).postPraiseDao()
        // Same rule as following: no kind-3 row means praise, a row means remove the praise.
        val praise = dao.query(3, post.id) == null
        postViewModel.praisePost(post.id, praise).observe(this) {
            if (it is ResultState.Success) {
                if (praise) {
                    // post is the same object as postData, so the raised count is the one finish
                    // hands back.
                    post.praiseCount++
                    dao.insert(PostPraiseEntity(3, post.id))
                } else {
                    // The guard keeps the count from going below 0, for example when the post said
                    // 0 but a local praise row existed.
                    if (post.praiseCount > 0) post.praiseCount--
                    dao.delete(PostPraiseEntity(3, post.id))
                }
                changed = true
                updateButtons()
            }
        }
    }

    /** Deletes the user's own post once confirmed; the page then closes answering result 66. */
    private fun onDeleteClick() {
        val post = postData ?: return
        // Nothing is sent until the user confirms in the dialog.
        CommonDialog.CommonDialogBuilder(this).setTitle(R.string.delete_post_tips)
            .setLeftText(R.string.cancel).setRightText(R.string.string_delete)
            .setOnConfirmListener {
                val params = BaseParam().mapNotNull
                params["postId"] = post.id
                load(api().bbsDeletePost(params)).observe(this) {
                    if (it is ResultState.Success) {
                        // Cleared so that finish does not replace result 66 with 67 and a changed
                        // post.
                        changed = false
                        setResult(66)
                        finish()
                    }
                }
            }.build().show()
    }

    override fun finish() {
        if (changed) {
            // For example, praising and then going back answers 67 with the post, its praiseCount
            // one higher than before.
            setResult(67, Intent().putExtra("KEY_POST_DATA", postData))
        }
        super.finish()
    }
}
