/*
 * Submits a user comment, first running a server-side content check when sensitiveState in the
 * app's extended config asks for one. addComment either calls submitComment directly or subscribes
 * ContentCheckObserver to the check request. On a hit, the observer shows a confirmation dialog
 * for state "1" or a blocking toast otherwise; with no hit it submits. submitComment picks one of
 * two endpoints by isPost, and both result observers pass the reply, or an empty
 * AddCommentResponse on error, to the caller's callback on the main thread. A blocked or cancelled
 * comment never invokes the callback.
 */
package com.dravator.basic.dao.utils

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.dao.R
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.params.news.AddCommentParams
import com.dravator.basic.dao.model.response.news.AddCommentResponse
import com.dravator.basic.dao.model.response.news.ContentCheckResponse
import app.dialog.CommonDialog
import app.network.NewsApiService
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

object CommentSubmitter {

    fun addComment(context: Context, params: AddCommentParams, function: (AddCommentResponse) -> Unit) {
        val extendConfigInfo = AppThemeInstance.getInstance().extendConfigInfo
        // A missing config, or any value other than "1" or "2", skips the check and submits
        // directly.
        val sensitiveState = extendConfigInfo?.sensitiveState ?: ""
        if (sensitiveState == "1" || sensitiveState == "2") {
            // The check request reuses the comment's own parameter map, with the comment text
            // added under "content".
            val map = params.getMapNotNull()
            map["content"] = params.txt
            RetrofitManager.getInstance().getRetrofit().create(NewsApiService::class.java).checkContentSupervision(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ContentCheckObserver(params, function, sensitiveState, context))
        } else {
            submitComment(params, function)
        }
    }

    /**
     * Receives the content-check result on the main thread and keeps the original params, callback
     * and context so it can go on to submission.
     */
    class ContentCheckObserver(
        private val params: AddCommentParams, private val function: (AddCommentResponse) -> Unit,
        private val sensitiveState: String, private val context: Context
    ) :
        Observer<ContentCheckResponse> {

        override fun onNext(response: ContentCheckResponse) {
            // Only a successful response with a non-empty list counts as a hit; a failed response
            // or a null or empty list is treated as clean and submitted.
            if (response.isSuccess && response.list != null && response.list.isNotEmpty()) {
                // 检测到敏感词
                if ("1" == sensitiveState) {
                    // When sensitiveState is "1" and a hit comes back, the context given to
                    // addComment must be an Activity or this cast throws ClassCastException.
                    val builder = CommonDialog.CommonDialogBuilder(context as Activity)
                        .setPadding(
                            SizeUtils.dp2px(10f),
                            SizeUtils.dp2px(25f),
                            SizeUtils.dp2px(10f),
                            SizeUtils.dp2px(25f)
                        )
                    builder
                        .setContent("评论内容中含有敏感词，确认发布？")
                        .setLeftText("取消").setLeftTextSize(16).setLeftTextColor(R.color.black_40).setRightText("确认").setRightTextSize(16)
                        .setRightTextColor(R.color.color_theme_blue).setCancelable(false).setCanceledOnTouchOutside(false).setOnDialogActionListener(
                            SensitiveWordConfirmCallback(
                                response,
                                params,
                                function
                            )
                        ).build().show()
                } else {
                    // Reached only for state "2": the comment is dropped and the callback is never
                    // called.
                    ToastUtils2.showInfo("评论内容中含有敏感词，不允许发布")
                }
            } else {
                submitComment(params, function)
            }
        }

        /**
         * Dialog listener for the state "1" path; only onConfirm acts, so cancelling leaves the
         * comment unsent and the callback uncalled.
         */
        class SensitiveWordConfirmCallback(
            private val response: ContentCheckResponse, private val params: AddCommentParams,
            private val function: (AddCommentResponse) -> Unit
        ) : CommonDialog.DialogActionListener {
            override fun onConfirm() {
                val list = response.list
                // 将敏感词用逗号拼接
                var words = ""
                for (word in list) {
                    words += "$word,"
                }
                // Drops the trailing comma, e.g. list [a, b] builds "a,b," and becomes "a,b"; the
                // list is non-empty here because the dialog is only built on a hit, so the string
                // is never empty.
                params.words = words.substring(0, words.length - 1)
                submitComment(params, function)
            }

            override fun onCancel() {
            }

            override fun onInputConfirm(text: String?) {
            }

        }

        override fun onComplete() {
        }

        /**
         * A failed check does not block the comment; it is submitted as if it were clean.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            submitComment(params, function)
        }

        override fun onSubscribe(d: Disposable) {
        }
    }

    /**
     * Public, so callers can also submit without any content check.
     */
    fun submitComment(params: AddCommentParams, function: (AddCommentResponse) -> Unit) {
        if (params.isPost) {
            val map = params.getMapNotNull()
            // The isPost path adds type "1" and uses its own endpoint; the other path sends the
            // params unchanged.
            map["type"] = "1"
            RetrofitManager.getInstance().getRetrofit().create(NewsApiService::class.java).addCityContentComment(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentPostObserver(function))
        } else {
            RetrofitManager.getInstance().getRetrofit().create(NewsApiService::class.java)
                .addContentCommentAsync(params.getMapNotNull())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentGetObserver(function))
        }
    }

    class CommentPostObserver(private val function: (AddCommentResponse) -> Unit) :
        Observer<AddCommentResponse> {
        override fun onNext(response: AddCommentResponse) {
            function(response)
        }

        override fun onComplete() {
        }

        /**
         * Failure is reported as a default-constructed AddCommentResponse, so the caller is still
         * called back and must tell it apart from a real reply.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            function(AddCommentResponse())
        }

        override fun onSubscribe(d: Disposable) {
        }
    }

    class CommentGetObserver(private val function: (AddCommentResponse) -> Unit) :
        Observer<AddCommentResponse> {
        override fun onNext(response: AddCommentResponse) {
            function.invoke(
                response
            )
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            // Same error handling as CommentPostObserver: an empty response still reaches the
            // callback.
            function(AddCommentResponse())
        }

        override fun onSubscribe(d: Disposable) {
        }
    }
}
