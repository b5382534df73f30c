package net.dravator.topics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ChannelApi
import app.state.UserManager
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.response.strait.PostListResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import net.dravator.topics.base.ResultState

/**
 * What a community post list does with its posts and their authors: follows an author, praises or
 * shares a post, and loads one user's posts. Each call answers on a LiveData of its own,
 * [ResultState.Loading] first, then [ResultState.Success] or [ResultState.Error]; the requests
 * carry the signed-in user's id.
 */
class PostViewModel : ViewModel() {

    /** Follows the user (attention true) or drops the follow. */
    fun attentionUser(userId: String, attention: Boolean): LiveData<ResultState<BaseResponse>> {
        val params = userParams()
        params["attentionUserId"] = userId
        params["type"] = if (attention) "1" else "0"
        return load(api().bbsAttentionUser(params))
    }

    /** The same as [attentionUser]. */
    fun attention(userId: String, attention: Boolean): LiveData<ResultState<BaseResponse>> = attentionUser(userId, attention)

    /** Praises the post (praise true) or takes the praise back. */
    fun praisePost(postId: String, praise: Boolean): LiveData<ResultState<BaseResponse>> {
        val params = userParams()
        params["postId"] = postId
        params["type"] = if (praise) "1" else "0"
        return load(api().bbsPraisePost(params))
    }

    /** Counts one share of the post. */
    fun sharePost(postId: String): LiveData<ResultState<BaseResponse>> {
        val params = userParams()
        params["postId"] = postId
        return load(api().bbsSharePost(params))
    }

    /** One page (from 1) of the posts of the user userId; type "2" asks for their questions. */
    fun getUserPostList(pageNum: Int, userId: String, type: String): LiveData<ResultState<PostListResponse>> {
        val params = BaseParam().mapNotNull
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "20"
        params["userId"] = userId
        params["type"] = type
        return load(api().getBbsUserPostList(params))
    }

    private fun userParams(): HashMap<String, String> {
        val params = BaseParam().mapNotNull
        params["userId"] = UserManager.getInstance().userId ?: ""
        return params
    }
}

internal fun api(): ChannelApi = RetrofitManager.getInstance().create(ChannelApi::class.java)

/** Runs the request off the main thread and answers Loading, then Success or Error. */
internal fun <T : Any> load(request: Observable<T>, done: () -> Unit = {}): LiveData<ResultState<T>> {
    val result = MutableLiveData<ResultState<T>>(ResultState.Loading)
    request.subscribeOn(Schedulers.io())
        .subscribe({
            result.postValue(ResultState.Success(it))
            done()
        }, {
            result.postValue(ResultState.Error(it))
            done()
        })
    return result
}
