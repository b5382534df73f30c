package app.network;

import com.dravator.basic.dao.model.response.user.ExamListBean;
import com.dravator.basic.dao.model.response.user.ExamScoreListBean;
import com.dravator.basic.dao.model.response.user.ExamSpecialListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The quiz lists of the exam pages: the quizzes of one kind (fixed, random, levels), the special
 * quizzes, and the user's answered quizzes with their scores.
 */
public interface ExamApi {

    @FormUrlEncoded
    @POST("examapi/api/exam/getExamList")
    Call<ExamListBean> getExamList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("examapi/api/exam/getExamSpecialList")
    Call<ExamSpecialListBean> getExamSpecialList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("examapi/api/exam/getQuestionAndAnswer")
    Call<ExamScoreListBean> getQuestionAndAnswer(@FieldMap Map<String, String> params);
}
