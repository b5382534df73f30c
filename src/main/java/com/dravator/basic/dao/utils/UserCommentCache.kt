/*
 * Keeps the current user's own posted comments in a process-wide map that is stored as JSON in
 * SpCache under "USER_COMMENT_MAP". The map is loaded once on first use of the object;
 * createComment and removeComments change it in memory and then rewrite the whole stored JSON,
 * while getUserComments reads only from memory. Keys have the form userId_contentId_commentId, so
 * lookups and removals are scoped to whichever user is logged in at call time.
 */
package com.dravator.basic.dao.utils

import android.text.TextUtils
import app.state.UserManager
import app.utils.DeviceUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravator.basic.common.utils.AppContextUtils
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.dao.model.params.news.AddCommentParams
import com.dravator.basic.dao.model.response.news.CommentBean

object UserCommentCache {
    /**
     * This map starts empty when the stored JSON fails to parse.
     */
    lateinit var commentMap: HashMap<String, CommentBean>

    /**
     * Runs on first access to the object; an empty stored string also starts with an empty map.
     */
    init {
        val spHistory = SpCache.getString(AppContextUtils.getAppContext(), "USER_COMMENT_MAP")
        if (TextUtils.isEmpty(spHistory)) {
            commentMap = HashMap()
        } else {
            try {
                val type = object : TypeToken<HashMap<String, CommentBean>>() {}.type
                commentMap = Gson().fromJson<HashMap<String, CommentBean>>(spHistory, type)
            } catch (e: Exception) {
                e.printStackTrace()
                commentMap = HashMap()
            }

        }
    }

    /**
     * 新建评论
     */
    fun createComment(commentId: String, params: AddCommentParams): CommentBean {
        val info = UserManager.getInstance().userInfo
        val bean = CommentBean()
        bean.id = commentId
        bean.txt = params.txt
        bean.username = info.username
        bean.headImg = info.headimg
        bean.contentId = params.contentId
        bean.firstCommentId = params.firstCommentId
        bean.replyId = params.replyId
        bean.replyUsername = params.replyName
        bean.createTime = DeviceUtils2.getCurrentTime()

        // Example: userId 7, contentId 42, commentId 99 give key "7_42_99"; a repeated key
        // overwrites the earlier bean.
        commentMap[UserManager.getInstance().userId + "_" + bean.contentId + "_" + commentId] = bean
        saveComments()
        return bean
    }

    /**
     * 获取指定用户指定新闻的用户评论
     */
    fun getUserComments(contentId: String?): List<CommentBean> {
        val arrayList: MutableList<CommentBean> = ArrayList()
        // A null or empty contentId returns an empty list; results follow HashMap iteration order,
        // not creation time.
        if (contentId != null && contentId.isNotEmpty()) {
            if (!commentMap.isEmpty()) {
                // With contentId "4", the trailing "_" keeps key "7_42_99" from matching.
                for ((key, value) in commentMap) {
                    if (!TextUtils.isEmpty(key)) {
                        // Keys are matched by their exact userId_contentId_ prefix.
                        if (key.startsWith(UserManager.getInstance().userId + "_" + contentId + "_")) {
                            arrayList.add(value)
                        }
                    }
                }
            }
        }
        return arrayList
    }

    /**
     * 删除指定新闻的用户评论
     */
    fun removeComments(newsId: String?, commentIds: String?) {
        if (newsId == null || newsId.isEmpty() || commentIds == null || commentIds.isEmpty()) {
            return
        }
        if (!commentMap.isEmpty()) {
            // commentIds is comma-separated, e.g. "5,9" becomes ["5", "9"]; a value without commas
            // is a single id.
            val list = if (commentIds.contains(",")) commentIds.split(",") else mutableListOf(
                commentIds
            )
            // Removal goes through the iterator so entries can be deleted while walking the map.
            val iterator = commentMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (!TextUtils.isEmpty(entry.key)) {
                    // An entry is removed only if it belongs to the current user and this news
                    // item and its bean id is in the list.
                    if (entry.key.startsWith(UserManager.getInstance().userId + "_" + newsId + "_")
                        && list.contains(entry.value.id)
                    ) {
                        iterator.remove()
                    }
                }
            }
            // Saves whenever the map was non-empty, even if nothing matched.
            saveComments()
        }
    }

    /**
     * 保存
     */
    fun saveComments() {
        // Serialises the whole map into one string on the caller's thread, replacing the
        // previously stored value.
        val context = AppContextUtils.getAppContext()
        val gson = Gson()
        SpCache.putString2(context, "USER_COMMENT_MAP", gson.toJson(commentMap))
    }
}
