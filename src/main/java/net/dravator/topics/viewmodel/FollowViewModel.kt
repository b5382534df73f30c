package net.dravator.topics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.UserManager
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.response.strait.PostListResponse
import com.dravator.basic.dao.model.response.strait.StraitFriendListResponse
import com.dravator.basic.dao.model.response.strait.TopicConvListResponse
import net.dravator.topics.base.ResultState

/**
 * The follow tab's loads: whether the signed-in user follows anyone ([haveAttention], a new
 * request on each read), users to follow, the posts of the users followed, and the users and
 * topics followed. [refreshEvent]
 * gets [ResultState.Finish] whenever a load is over.
 */
class FollowViewModel : ViewModel() {

    val refreshEvent = MutableLiveData<ResultState<Nothing>>()

    /** Whether the user follows anyone, as obj.isAttentionUser. */
    val haveAttention: LiveData<ResultState<AttentionState>>
        get() {
            val result = MutableLiveData<ResultState<AttentionState>>(ResultState.Loading)
            load(api().getBbsAttentionUserList(pageParams(1)).map {
                AttentionState(AttentionState.Obj(it.total > 0))
            }) { refreshEvent.postValue(ResultState.Finish) }.observeForever { result.value = it }
            return result
        }

    /** One page (from 1) of users to follow. */
    fun getRecommendFriends(pageNum: Int): LiveData<ResultState<StraitFriendListResponse>> {
        return load(api().getBbsRecommendFriends(pageParams(pageNum))) { refreshEvent.postValue(ResultState.Finish) }
    }

    /** One page (from 1) of the posts of the users followed. */
    fun getPostList(pageNum: Int): LiveData<ResultState<PostListResponse>> {
        return load(api().getBbsAttentionPostList(pageParams(pageNum))) { refreshEvent.postValue(ResultState.Finish) }
    }

    /** The users the signed-in user follows. */
    fun getAttentionUsers(): LiveData<ResultState<StraitFriendListResponse>> = load(api().getBbsAttentionUserList(pageParams(1)))

    /** The topics the signed-in user follows. */
    fun getAttentionTopics(): LiveData<ResultState<TopicConvListResponse>> = load(api().getBbsAttentionTopicList(pageParams(1)))

    private fun pageParams(pageNum: Int): HashMap<String, String> {
        val params = BaseParam().mapNotNull
        params["userId"] = UserManager.getInstance().userId ?: ""
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "20"
        return params
    }
}

/** Whether the signed-in user follows anyone (obj.isAttentionUser). */
class AttentionState(val obj: Obj?) {
    class Obj(val isAttentionUser: Boolean)
}
