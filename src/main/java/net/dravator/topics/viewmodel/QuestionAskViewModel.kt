package net.dravator.topics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ChannelApi
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.response.strait.TopicConvResponse
import io.reactivex.schedulers.Schedulers
import net.dravator.topics.base.ResultState

/**
 * Loads one community topic for the topic pages; each load answers on a LiveData of its own,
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
}
