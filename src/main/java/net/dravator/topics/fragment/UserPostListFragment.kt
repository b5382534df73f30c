/*
 * loadData first checks whether the viewer may see the list. It then asks postViewModel for page
 * pageNum of that user's posts of the stored type, observing on viewLifecycleOwner. A success
 * replaces or extends the rows, and an error shows the load-error view.
 */
package net.dravator.topics.fragment

import android.os.Bundle
import app.state.UserManager
import net.dravator.topics.base.ResultState

/**
 * One page of a user page: the posts (type "") or questions (type "2") of the user KEY_USER_ID.
 * When the user keeps the list to themselves (KEY_SHOW_LIST false), others see the empty view.
 */
class UserPostListFragment : ScPostListFragment() {

    companion object {
        @JvmStatic
        fun newInstance(userId: String, isShowList: Boolean, type: String): UserPostListFragment {
            return UserPostListFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_USER_ID", userId)
                    putBoolean("KEY_SHOW_LIST", isShowList)
                    putString("KEY_TYPE", type)
                }
            }
        }
    }

    override fun loadData() {
        val userId = arguments?.getString("KEY_USER_ID") ?: ""
        // A missing KEY_SHOW_LIST reads as false, so the list counts as hidden unless the viewer's
        // own id matches userId.
        if (arguments?.getBoolean("KEY_SHOW_LIST") != true && userId != UserManager.getInstance().userId) {
            finishRefreshLayout()
            showEmpty()
            return
        }
        postViewModel.getUserPostList(pageNum, userId, arguments?.getString("KEY_TYPE") ?: "").observe(viewLifecycleOwner) {
            when (it) {
                is ResultState.Success -> {
                    // A missing flag means more pages may follow.
                    noMoreData(it.data?.isNoMoreData ?: false)
                    finishRefreshLayout()
                    val list = it.data?.list ?: mutableListOf()
                    if (isRefresh) postListAdapter.setList(list) else postListAdapter.addData(list)
                    // itemCount counts every row after the set or add, so an empty later page
                    // keeps the earlier rows on screen.
                    if (postListAdapter.itemCount == 0) showEmpty() else emptyLoad.showContent()
                }
                is ResultState.Error -> {
                    // A failed load more steps pageNum back by one before the error view shows.
                    if (!isRefresh) pageNum--
                    finishRefreshLayout()
                    showLoadError(errorMsg = it.message)
                }
                else -> {}
            }
        }
    }
}
