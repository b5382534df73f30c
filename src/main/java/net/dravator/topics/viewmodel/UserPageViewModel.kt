package net.dravator.topics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.state.UserManager
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.response.strait.UserPageResponse
import net.dravator.topics.base.ResultState

/**
 * The user page's loads: the user's page (name, picture, fans, follows, whether their list is
 * public), following them, and the visibility of the signed-in user's own list.
 */
class UserPageViewModel : ViewModel() {

    /** The page of the user userId, as obj. */
    fun fetchUserPage(userId: String): LiveData<ResultState<UserPageResponse>> {
        val params = BaseParam().mapNotNull
        params["userId"] = userId
        return load(api().getBbsUserPage(params))
    }

    /** Follows the user (isSub true) or drops the follow. */
    fun toggleFollow(userId: String, isSub: Boolean): LiveData<ResultState<BaseResponse>> {
        val params = BaseParam().mapNotNull
        params["userId"] = UserManager.getInstance().userId ?: ""
        params["attentionUserId"] = userId
        params["type"] = if (isSub) "1" else "0"
        return load(api().bbsAttentionUser(params))
    }

    /** Makes the signed-in user's post list public (1) or visible to them only (0). */
    fun saveShowList(showList: Int): LiveData<ResultState<BaseResponse>> {
        val params = BaseParam().mapNotNull
        params["userId"] = UserManager.getInstance().userId ?: ""
        params["isShowList"] = showList.toString()
        return load(api().bbsSaveShowList(params))
    }
}
