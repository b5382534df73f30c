package net.dravator.topics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ChannelApi
import app.network.UserApiService
import app.state.UserManager
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.dao.model.response.user.UserInfoBean
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.response.strait.TopicConvResponse
import io.reactivex.schedulers.Schedulers
import net.dravator.topics.base.ResultState

/**
 * Loads one community topic for the topic pages, follows it and reads the user's points (a topic
 * takes opinions from users with 100 or more); each load answers on a LiveData of its own,
 * [ResultState.Loading] first, then [ResultState.Success] or [ResultState.Error].
 */
class QuestionAskViewModel : ViewModel() {

    /** The topic of that id, as the answer's obj. */
    fun getTopicInfo(id: String): LiveData<ResultState<TopicConvResponse?>> {
        val result = MutableLiveData<ResultState<TopicConvResponse?>>(ResultState.Loading)
        val params = BaseParam().mapNotNull
        params["id"] = id
        RetrofitManager.getInstance().create(ChannelApi::class.java).getTopicInfo(params)
            .subscribeOn(Schedulers.io())
            .subscribe({ result.postValue(ResultState.Success(it)) }, { result.postValue(ResultState.Error(it)) })
        return result
    }

    /** The same as [getTopicInfo]. */
    fun getTopicDetail(id: String): LiveData<ResultState<TopicConvResponse?>> = getTopicInfo(id)

    /** The signed-in user's account, whose integral is their points. */
    fun getPersonalIntegral(): LiveData<ResultState<UserInfoBean>> {
        val params = BaseParam().mapNotNull
        params["userId"] = UserManager.getInstance().userId ?: ""
        return load(RetrofitManager.getInstance().create(UserApiService::class.java).getUserInfo(params))
    }

    /** Follows the topic (follow true) or drops the follow. */
    fun followTopic(id: String, follow: Boolean): LiveData<ResultState<BaseResponse>> {
        val params = BaseParam().mapNotNull
        params["userId"] = UserManager.getInstance().userId ?: ""
        params["topicId"] = id
        params["type"] = if (follow) "1" else "0"
        return load(api().bbsAttentionTopic(params))
    }
}
