package net.dravator.topics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.UserManager
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.response.community.CommunityChannelBean
import com.dravator.basic.dao.model.response.strait.PostListResponse
import net.dravator.topics.base.ResultState

/**
 * "My posts": one page of the signed-in user's posts and the plates to post in. [refreshState]
 * gets [ResultState.Finish] when a page load is over.
 */
class MyReleaseViewModel : ViewModel() {

    val refreshState = MutableLiveData<ResultState<*>>()

    /** One page (from 1) of the user's posts. */
    fun postList(page: Int): LiveData<ResultState<PostListResponse>> {
        val params = BaseParam().mapNotNull
        params["userId"] = UserManager.getInstance().userId ?: ""
        params["pageNum"] = page.toString()
        params["pageSize"] = "20"
        return load(api().getBbsMyPostList(params)) { refreshState.postValue(ResultState.Finish) }
    }

    /** The plates under the channel code rootKey, as the answer's list. */
    fun channelList(rootKey: String): LiveData<ResultState<CommunityChannelBean>> {
        val params = BaseParam().mapNotNull
        params["parentCode"] = rootKey
        return load(api().getBbsPlateList(params))
    }
}
