package net.dravator.topics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.state.UserManager
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.common.http.RequestBuilder2
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.response.strait.UploadFileResponse
import io.reactivex.Observable
import java.io.File
import net.dravator.topics.base.ResultState

/**
 * Publishing a community post: uploads its pictures or video one by one, then publishes the
 * post with the uploaded files' ids. Each call answers [ResultState.Loading] first, then
 * [ResultState.Success] or [ResultState.Error].
 */
class CreateDynamicsViewModel : ViewModel() {

    /** Uploads the files at those paths for the plate; answers them all, in order, as list. */
    fun uploadFiles(paths: List<String>, plateCode: String): LiveData<ResultState<UploadFileResponse>> {
        val uploads = Observable.fromIterable(paths).concatMap { path ->
            val params = userParams()
            params["plateCode"] = plateCode
            api().bbsUploadFile(RequestBuilder2.buildMultipartBody(params, hashMapOf<String, Any>("file" to File(path))))
        }.toList().toObservable().map { files -> UploadFileResponse().apply { list = files } }
        return load(uploads)
    }

    /**
     * Publishes a post (or the new version of post id) in the plate, under the topic when one is
     * given; fileIds are the uploaded files' ids, comma-separated.
     */
    fun publishPost(id: String?, plateCode: String?, topicId: String?, title: String, content: String,
                    fileIds: String = ""): LiveData<ResultState<BaseResponse>> {
        val params = userParams()
        id?.let { params["id"] = it }
        params["plateCode"] = plateCode ?: ""
        topicId?.let { params["topicId"] = it }
        params["title"] = title
        params["content"] = content
        params["fileIds"] = fileIds
        return load(api().bbsPublishPost(params))
    }

    /** Publishes a post as [publishPost] does, with its title apart and the place it was written at (address). */
    fun releasePost(id: String?, plateCode: String?, topicId: String?, title: String, content: String, address: String,
                    fileIds: String): LiveData<ResultState<BaseResponse>> {
        val params = userParams()
        id?.let { params["id"] = it }
        params["plateCode"] = plateCode ?: ""
        topicId?.let { params["topicId"] = it }
        params["title"] = title
        params["content"] = content
        params["address"] = address
        params["fileIds"] = fileIds
        return load(api().bbsPublishPost(params))
    }

    private fun userParams(): HashMap<String, String> {
        val params = BaseParam().mapNotNull
        params["userId"] = UserManager.getInstance().userId ?: ""
        return params
    }
}
