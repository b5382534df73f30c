/*
 * Loads the comment list for postId when the page starts and again after each successful send,
 * replacing every row each time. The send button checks sign-in first, then trims the text and
 * posts it with the user id and post id. Only a successful send clears the box and reloads, so a
 * failed send keeps what the user typed.
 */
package net.dravator.topics.activity

import android.os.Bundle
import android.view.View
import app.channel.RouteNavigator
import app.state.UserManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.response.strait.PostCommentData
import net.dravator.topics.base.ResultState
import net.dravator.topics.databinding.ScActivityPostCommentBinding
import net.dravator.topics.viewmodel.api
import net.dravator.topics.viewmodel.load

/**
 * The comments of a community post (KEY_POST_ID), newest first, and, when the post takes
 * comments (KEY_OPEN_COMMENT), a box to add one; signing in comes first, and a blank comment is
 * not sent.
 */
@Route(path = "/topics/PostCommentActivity")
class PostCommentActivity : BaseTitleActivity<ScActivityPostCommentBinding>() {

    /**
     * Lazy, so the intent is read only once the activity has one; a missing id is sent as "".
     */
    private val postId by lazy { intent.getStringExtra("KEY_POST_ID") ?: "" }

    /**
     * Uses the two-line system row: the commenter's name above, the comment's text below.
     */
    val commentAdapter = object : BaseQuickAdapter<PostCommentData, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(holder: BaseViewHolder, item: PostCommentData) {
            holder.setText(android.R.id.text1, item.userName)
            holder.setText(android.R.id.text2, item.content)
        }
    }

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        binding.recyclerView.adapter = commentAdapter
        // Defaults to true, so the input box shows when the extra is absent.
        binding.llInput.visibility = if (intent.getBooleanExtra("KEY_OPEN_COMMENT", true)) View.VISIBLE else View.GONE
        binding.tvSend.setOnClickListener { onSendClick(it) }
    }

    override fun initData2() {
        super.initData2()
        loadComments()
    }

    private fun loadComments() {
        val params = BaseParam().mapNotNull
        params["contentId"] = postId
        // A success without a list clears the rows, errors go to handleError, and other states
        // such as loading are ignored.
        load(api().getBbsPostCommentList(params)).observe(this) {
            when (it) {
                is ResultState.Success -> commentAdapter.setList(it.data?.list ?: mutableListOf())
                is ResultState.Error -> it.handleError()
                else -> {}
            }
        }
    }

    private fun onSendClick(view: View) {
        // The tap only opens the login page; the typed text stays for the next tap.
        if (!UserManager.getInstance().isLoggedIn) {
            RouteNavigator.openLoginPage(this)
            return
        }
        val content = binding.etComment.text.toString().trim()
        // The trim comes first, so input that is only spaces counts as blank and nothing is sent.
        if (content.isEmpty()) {
            return
        }
        val params = BaseParam().mapNotNull
        // A null user id is sent as "" rather than leaving the key out.
        params["userId"] = UserManager.getInstance().userId ?: ""
        params["contentId"] = postId
        params["content"] = content
        load(api().bbsAddPostComment(params)).observe(this) {
            // Clearing and reloading on success shows the new comment in the list the server
            // returns.
            if (it is ResultState.Success) {
                binding.etComment.setText("")
                loadComments()
            }
        }
    }
}
