package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.params.news.GetChildCommentListParams;
import com.dravator.basic.dao.model.params.news.GetFirstCommentListParams;
import com.dravator.basic.dao.model.params.news.NormalCommentPraiseParams;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.model.response.news.CommentListResult;
import com.dravator.basic.dao.model.response.subscribe.CommentPraiseBean;
import com.dravator.basic.dao.utils.CommentSubmitter;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dravator.basic.dao.model.params.subscribe.MAddChildCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MAddFirstCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MCommentPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.MQueryChildCommentsParams;
import com.dravator.basic.dao.model.params.subscribe.MQueryCommentsParams;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;
import app.network.UserApiService;

import app.event.CommentDeleteEvent;
import app.event.CommentPraiseEvent;
import app.network.NewsApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads, posts, likes and deletes the comments of a news item for the screen that shows them.
 * Answers reach the attached views on the main thread; a view that is not attached is skipped.
 * Likes and deletions are also posted on EventBus, so other screens showing the comment follow.
 */
public class CommentPresenter {
    public final Context context;
    public final NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CompositeDisposable disposables = new CompositeDisposable();
    public CommentListView listView;
    public CommentPraiseView praiseView;
    public CommentAddView addView;
    public boolean destroyed;

    public CommentPresenter(Context context) {
        this.context = context;
    }

    public void setCommentListView(CommentListView listView) {
        this.listView = listView;
    }

    public void setCommentPraiseView(CommentPraiseView praiseView) {
        this.praiseView = praiseView;
    }

    public void setCommentAddView(CommentAddView addView) {
        this.addView = addView;
    }

    /**
     * Top-level comments of a news item, one page; each carries its first replies.
     */
    public void getFirstCommentList(GetFirstCommentListParams params) {
        enqueue(api.getFirstCommentList(params.getMapNotNull()), false);
    }

    /**
     * Replies to one top-level comment, one page.
     */
    public void getChildCommentList(GetChildCommentListParams params) {
        enqueue(api.getChildCommentList(params.getMapNotNull()), true);
    }

    private void enqueue(Call<CommentListResult> call, boolean child) {
        call.enqueue(new Callback<CommentListResult>() {
            @Override
            public void onResponse(Call<CommentListResult> call, Response<CommentListResult> response) {
                CommentListResult result = response.body();
                post(() -> {
                    if (listView == null) {
                        return;
                    }
                    if (result == null) {
                        listView.handleRequestError(response.message(), response.code());
                    } else if (!result.isSuccess()) {
                        listView.handleErrorMsg(response.code(), result._response);
                    } else if (child) {
                        listView.handleNormalChildComments(result);
                    } else {
                        listView.handleNormalComments(result);
                    }
                });
            }

            @Override
            public void onFailure(Call<CommentListResult> call, Throwable t) {
                post(() -> {
                    if (listView != null) {
                        listView.handleRequestError(t.getMessage(), -1);
                    }
                });
            }
        });
    }

    /**
     * Posts a comment or a reply (through CommentSubmitter, which runs the sensitive-word check).
     * A comment the server shows at once (state 1) is handed over for showing, with the id of the
     * comment it answers; any other is only announced with the server's message.
     */
    public void addComment(AddCommentParams params) {
        CommentSubmitter.INSTANCE.addComment(context, params, response -> {
            if (destroyed || addView == null) {
                return Unit.INSTANCE;
            }
            if (response.isSuccess() && response.getData() != null) {
                CommentBean comment = response.getData();
                if (comment.getState() == 1) {
                    addView.addCommentSuccess(response._response, comment, params.getReplyId());
                } else {
                    addView.addCommentSuccess(response._response, comment, params);
                }
            } else {
                addView.addCommentFailure(response._responseCode, response._response);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Likes (praise true) or unlikes a comment; the answer carries its new like count.
     */
    public void praiseComment(boolean praise, NormalCommentPraiseParams params) {
        HashMap<String, String> map = params.getMapNotNull();
        Call<CommentPraiseBean> call = praise ? api.addContentCommentPraiseCall(map) : api.deleteCommentPraiseCall(map);
        call.enqueue(new Callback<CommentPraiseBean>() {
            @Override
            public void onResponse(Call<CommentPraiseBean> call, Response<CommentPraiseBean> response) {
                CommentPraiseBean bean = response.body();
                post(() -> {
                    if (bean == null || !bean.isSuccess()) {
                        if (listView != null) {
                            listView.handleErrorMsg(response.code(), bean == null ? response.message() : bean._response);
                        }
                        return;
                    }
                    if (praiseView != null) {
                        if (praise) {
                            praiseView.praiseSuccess(bean.getCount(), 0, params.getCommentId());
                        } else {
                            praiseView.delPraiseSuccess(bean.getCount(), 0, params.getCommentId());
                        }
                    }
                    EventBus.getDefault().post(new CommentPraiseEvent(params.getCommentId(), praise, bean.getCount()));
                });
            }

            @Override
            public void onFailure(Call<CommentPraiseBean> call, Throwable t) {
                post(() -> {
                    if (listView != null) {
                        listView.handleRequestError(t.getMessage(), -1);
                    }
                });
            }
        });
    }

    /**
     * Deletes the user's own comment; firstLevel tells a top-level comment from a reply. Every
     * screen hears of it through CommentDeleteEvent.
     */
    public void deleteComment(String commentId, boolean firstLevel) {
        HashMap<String, String> map = new BaseParam().getMap();
        map.put("id", commentId);
        disposables.add(api.deleteMyComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        EventBus.getDefault().post(new CommentDeleteEvent(commentId, firstLevel));
                    } else if (listView != null && !TextUtils.isEmpty(response._response)) {
                        listView.handleErrorMsg(response._responseCode, response._response);
                    }
                }, throwable -> {
                    if (listView != null) {
                        listView.handleRequestError(throwable.getMessage(), -1);
                    }
                }));
    }

    private void post(Runnable runnable) {
        handler.post(() -> {
            if (!destroyed) {
                runnable.run();
            }
        });
    }

    /** Same as {@link #destroy()}. */
    public void detachView() {
        destroy();
    }

    /**
     * Drops the views; answers still on their way are ignored.
     */
    public void destroy() {
        destroyed = true;
        disposables.clear();
        listView = null;
        praiseView = null;
        addView = null;
    }

    /**
     * A screen listing comments: a page of top-level comments or of replies, a server refusal
     * (handleErrorMsg) or a request that failed (handleRequestError).
     */
    public interface CommentListView {
        void handleNormalComments(CommentListResult result);

        void handleNormalChildComments(CommentListResult result);

        void handleErrorMsg(int code, String msg);

        void handleRequestError(String msg, int code);
    }

    /**
     * A screen whose comments can be liked: the comment's new like count after a like or unlike.
     */
    public interface CommentPraiseView {
        void praiseSuccess(int praiseNum, int commentType, String commentId);

        void delPraiseSuccess(int praiseNum, int commentType, String commentId);
    }

    /**
     * A screen that posts comments: shown at once with the id it answers, taken for review with
     * the posted params, or refused. News comment screens get the addComment answers, the comment
     * screens of a media account's content the addM… ones; each implements the kind it posts.
     */
    public interface CommentAddView {
        default void addCommentSuccess(String msg, CommentBean comment, String replyId) {
        }

        default void addCommentSuccess(String msg, CommentBean comment, AddCommentParams params) {
        }

        default void addCommentFailure(int code, String msg) {
        }

        /** A media comment taken for review: not shown yet. */
        default void addMCommentSuccess(String msg) {
        }

        /** A top-level media comment shown at once. */
        default void addMCommentSuccess(String msg, MNewsCommentResponse comment) {
        }

        /** A media reply shown at once, with the id of the top-level comment it sits under. */
        default void addMChildCommentSuccess(String msg, String firstCommentId, MNewsCommentResponse comment) {
        }

        default void addMCommentFailure(int code, String msg) {
        }
    }

    // Comments on a media account's content (mediaapi). They live with the news comments on the
    // server, so likes and deletions take the same calls.

    public final UserApiService userApi = RetrofitManager.getInstance().create(UserApiService.class);
    public Listener mediaListener;
    public CommentPresenterListener mediaPraiseListener;

    public void setViewListener(Listener listener) {
        this.mediaListener = listener;
    }

    public void setResultListener(CommentPresenterListener listener) {
        this.mediaPraiseListener = listener;
    }

    public void setAddCommentListener(CommentAddView addView) {
        this.addView = addView;
    }

    /** A page of a media content's top-level comments, each with its first replies. */
    public void queryComments(MQueryCommentsParams params) {
        enqueueMedia(userApi.getMediaComments(toMap(params)), null);
    }

    /** A page of the replies to one media comment (params' id). */
    public void queryChildComments(MQueryChildCommentsParams params) {
        HashMap<String, String> map = toMap(params);
        enqueueMedia(userApi.getMediaChildComments(map), map.get("id"));
    }

    private void enqueueMedia(Call<MNewsCommentListResponse> call, String commentId) {
        call.enqueue(new Callback<MNewsCommentListResponse>() {
            @Override
            public void onResponse(Call<MNewsCommentListResponse> call, Response<MNewsCommentListResponse> response) {
                MNewsCommentListResponse result = response.body();
                post(() -> {
                    if (mediaListener == null) {
                        return;
                    }
                    if (result == null) {
                        mediaListener.handleRequestError(response.message(), response.code());
                    } else if (commentId == null) {
                        mediaListener.handleMComments(result);
                    } else {
                        mediaListener.handleMChildComments(result, commentId);
                    }
                });
            }

            @Override
            public void onFailure(Call<MNewsCommentListResponse> call, Throwable t) {
                post(() -> {
                    if (mediaListener != null) {
                        mediaListener.handleRequestError(t.getMessage(), -1);
                    }
                });
            }
        });
    }

    public void addFirstComment(MAddFirstCommentParams params) {
        addMediaComment(toMap(params), null);
    }

    public void addChildComment(MAddChildCommentParams params) {
        HashMap<String, String> map = toMap(params);
        addMediaComment(map, map.get("firstCommentId"));
    }

    /** A comment the server shows at once (state 1) is handed over; any other is only announced. */
    private void addMediaComment(HashMap<String, String> map, String firstCommentId) {
        userApi.addMediaCommentForResult(map).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                post(() -> {
                    if (addView == null) {
                        return;
                    }
                    if (body == null) {
                        addView.addMCommentFailure(response.code(), response.message());
                        return;
                    }
                    String msg = body.has("msg") ? body.get("msg").getAsString() : "";
                    JsonElement data = body.get("data");
                    if (!body.has("success") || !body.get("success").getAsBoolean() || data == null || !data.isJsonObject()) {
                        addView.addMCommentFailure(response.code(), msg);
                    } else if (!data.getAsJsonObject().has("state") || data.getAsJsonObject().get("state").getAsInt() != 1) {
                        addView.addMCommentSuccess(msg);
                    } else if (firstCommentId == null) {
                        addView.addMCommentSuccess(msg, new Gson().fromJson(data, MNewsCommentResponse.class));
                    } else {
                        addView.addMChildCommentSuccess(msg, firstCommentId, new Gson().fromJson(data, MNewsCommentResponse.class));
                    }
                });
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                post(() -> {
                    if (addView != null) {
                        addView.addMCommentFailure(-1, t.getMessage());
                    }
                });
            }
        });
    }

    /** Likes (praise true) or unlikes a media comment; the answer carries its new like count. */
    public void praiseComment(boolean praise, MCommentPraiseParams params) {
        HashMap<String, String> map = toMap(params);
        Call<CommentPraiseBean> call = praise ? api.addContentCommentPraiseCall(map) : api.deleteCommentPraiseCall(map);
        call.enqueue(new Callback<CommentPraiseBean>() {
            @Override
            public void onResponse(Call<CommentPraiseBean> call, Response<CommentPraiseBean> response) {
                CommentPraiseBean bean = response.body();
                post(() -> {
                    if (bean == null || !bean.isSuccess()) {
                        if (mediaListener != null) {
                            mediaListener.handleErrorMsg(response.code(), bean == null ? response.message() : bean._response);
                        }
                    } else if (mediaPraiseListener != null) {
                        int level = map.containsKey("level") ? Integer.parseInt(map.get("level")) : 0;
                        if (praise) {
                            mediaPraiseListener.praiseSuccess(bean.getCount(), level, map.get("id"));
                        } else {
                            mediaPraiseListener.delPraiseSuccess(bean.getCount(), level, map.get("id"));
                        }
                    }
                    if (bean != null && bean.isSuccess()) {
                        EventBus.getDefault().post(new CommentPraiseEvent(map.get("id"), praise, bean.getCount()));
                    }
                });
            }

            @Override
            public void onFailure(Call<CommentPraiseBean> call, Throwable t) {
                post(() -> {
                    if (mediaListener != null) {
                        mediaListener.handleRequestError(t.getMessage(), -1);
                    }
                });
            }
        });
    }

    /** Deletes the user's own media comment; level 1 is a top-level comment. */
    public void deleteComment(String commentId, int level) {
        deleteComment(commentId, level == 1);
    }

    /** The fields of a request's params as the form or query map it is sent as, with what every request carries. */
    private static HashMap<String, String> toMap(Object params) {
        HashMap<String, String> map = new BaseParam().getMap();
        for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(params).getAsJsonObject().entrySet()) {
            map.put(entry.getKey(), entry.getValue().getAsString());
        }
        return map;
    }

    /**
     * A media content's comment screen: a page of top-level comments or of one comment's replies
     * (with that comment's id), a server refusal or a request that failed.
     */
    public interface Listener {
        void handleMComments(MNewsCommentListResponse response);

        void handleMChildComments(MNewsCommentListResponse response, String commentId);

        void handleErrorMsg(int code, String msg);

        void handleRequestError(String msg, int code);
    }

    /** A media content's comment screen whose comments can be liked: the new like count. */
    public interface CommentPresenterListener {
        void praiseSuccess(int praiseNum, int level, String commentId);

        void delPraiseSuccess(int praiseNum, int level, String commentId);
    }
}
