package net.dravator.topics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ChannelApi
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.response.community.CommunityChannelBean
import com.dravator.basic.dao.model.response.strait.PostListResponse
import com.dravator.basic.dao.model.response.strait.TopicConvListResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import net.dravator.topics.base.ResultState

/**
 * Loads the community topic lists for the topic pages and the topic picker. Each load answers on
 * a LiveData of its own with [ResultState.Success] or [ResultState.Error]; [topicState] gets
 * [ResultState.Loading] as each topic load starts, [refreshState] gets [ResultState.Finish]
 * when a picker load is over, and [finishData] when a post page is over. The plates, posts and
 * topics of the topic tab answer Loading first on their own LiveData.
 */
class SideViewModel : ViewModel() {

    private val topicState = MutableLiveData<ResultState<TopicConvListResponse>>()
    private val refreshState = MutableLiveData<ResultState<Nothing>>()

    val finishData = MutableLiveData<ResultState.Finish>()

    fun topicState(): LiveData<ResultState<TopicConvListResponse>> = topicState

    fun refreshState(): LiveData<ResultState<Nothing>> = refreshState

    /** One page (from 1) of the topics of a plate; an empty plateCode asks for all plates. */
    fun loadTopicList(page: Int, plateCode: String): LiveData<ResultState<TopicConvListResponse>> {
        topicState.value = ResultState.Loading
        return topics(page, plateCode) {}
    }

    /** One page of the topics the picker offers for a plate. */
    fun loadTopicConvList(page: Int, plateCode: String): LiveData<ResultState<TopicConvListResponse>> {
        return topics(page, plateCode) { refreshState.postValue(ResultState.Finish) }
    }

    /** The plates under the channel code rootKey, as the answer's list. */
    fun getChannelState(rootKey: String): LiveData<ResultState<CommunityChannelBean>> {
        val params = BaseParam().mapNotNull
        params["parentCode"] = rootKey
        return load(api().getBbsPlateList(params)) {}
    }

    /** One page (from 1) of the posts of a plate. */
    fun getPostList(pageNum: Int, plateCode: String): LiveData<ResultState<PostListResponse>> {
        val params = pageParams(pageNum, plateCode)
        return load(api().getBbsPostList(params)) { finishData.postValue(ResultState.Finish) }
    }

    /** One page (from 1) of the posts of a topic; type is the topic's kind as the page got it. */
    fun getTopicPostList(pageNum: Int, topicId: String, type: Int): LiveData<ResultState<PostListResponse>> {
        val params = pageParams(pageNum, "")
        params.remove("plateCode")
        params["topicId"] = topicId
        params["type"] = type.toString()
        return load(api().getBbsPostList(params)) { finishData.postValue(ResultState.Finish) }
    }

    /** One page of the topics of a plate for the topic tab's head; isHot is not sent. */
    fun getTopics(pageNum: Int, plateCode: String, isHot: Boolean): LiveData<ResultState<TopicConvListResponse>> {
        return load(api().getTopicConvList(pageParams(pageNum, plateCode))) {}
    }

    private fun api(): ChannelApi = RetrofitManager.getInstance().create(ChannelApi::class.java)

    private fun pageParams(pageNum: Int, plateCode: String): HashMap<String, String> {
        val params = BaseParam().mapNotNull
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "20"
        params["plateCode"] = plateCode
        return params
    }

    private fun <T : Any> load(request: Observable<T>, done: () -> Unit): LiveData<ResultState<T>> {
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

    private fun topics(page: Int, plateCode: String, done: () -> Unit): LiveData<ResultState<TopicConvListResponse>> {
        val result = MutableLiveData<ResultState<TopicConvListResponse>>()
        RetrofitManager.getInstance().create(ChannelApi::class.java).getTopicConvList(pageParams(page, plateCode))
            .subscribeOn(Schedulers.io())
            .subscribe({
                result.postValue(ResultState.Success(it))
                done()
            }, {
                result.postValue(ResultState.Error(it))
                done()
            })
        return result
    }
}
