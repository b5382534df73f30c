package app.network;

import retrofit2.http.Url;

import retrofit2.http.POST;

import retrofit2.http.FormUrlEncoded;

import retrofit2.http.FieldMap;

import retrofit2.Call;

import okhttp3.ResponseBody;

import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult;

import com.dravator.basic.dao.model.response.rtf.LiveListResult;

import com.dravator.basic.dao.model.response.rtf.EPGBatchListResult;
import com.dravator.basic.dao.model.response.rtf.EPGResult;
import com.dravator.basic.dao.model.response.rtf.ProgramListResult;
import com.dravator.basic.dao.model.response.rtf.RftBaseActivityResult;
import com.dravator.basic.dao.model.response.rtf.ChoiceListResult;
import com.dravator.basic.dao.model.response.rtf.RftProgramNewsListResponse;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The radio/TV calls on the content server: program schedules (EPG), on-demand program lists and
 * the news attached to a program. The paths are this interface's.
 */
public interface VodApiService {

    @GET("rftapi/api/rft/getEPGBatchList")
    Observable<EPGBatchListResult> getEPGBatchList(@QueryMap HashMap<String, String> params);

    @GET("rftapi/api/rft/getVodProgramList")
    Observable<VodProgramListResult> getVodProgramList(@QueryMap HashMap<String, String> params);

    @GET("rftapi/api/rft/getProgramNewsList")
    Observable<RftProgramNewsListResponse> getRftProgramNewsList(@QueryMap HashMap<String, String> params);

    /** One radio/TV live channel with its program. */
    @GET("rftapi/api/rft/getLiveInfo")
    Call<RTFLiveInfoResult> getRTFLiveInfo(@QueryMap HashMap<String, String> params);

    /** The radio/TV live channels. */
    @GET("rftapi/api/rft/getLiveList")
    Call<LiveListResult> getRTFLiveList(@QueryMap HashMap<String, String> params);

    /** One page of a program's on-demand items. */
    @GET("rftapi/api/rft/getProgramList")
    Observable<VodProgramListResult> getProgramList(@QueryMap HashMap<String, String> params);

    /** Same path as getRTFLiveInfo: one radio/TV live channel. */
    @GET("rftapi/api/rft/getLiveInfo")
    Observable<RTFLiveInfoResult> requestLiveInfo(@QueryMap HashMap<String, String> params);

    /** One channel's programme guide for one day. */
    @GET("rftapi/api/rft/getEPG")
    Observable<EPGResult> getEPG(@QueryMap HashMap<String, String> params);

    /** One page of a channel's featured programmes. */
    @GET("rftapi/api/rft/getChoiceList")
    Observable<ChoiceListResult> getChoiceList(@QueryMap HashMap<String, String> params);

    /** One programme's details. */
    @GET("rftapi/api/rft/getProgramInfo")
    Observable<ProgramListResult> getProgramInfo(@QueryMap HashMap<String, String> params);

    /** The activities running on a channel. */
    @GET("rftapi/api/rft/getActivityList")
    Observable<RftBaseActivityResult> getActivityList(@QueryMap HashMap<String, String> params);

    /** Counts one play of a recording. */
    @GET("rftapi/api/rft/addPlayCount")
    Observable<ResponseBody> addPlayCount(@QueryMap HashMap<String, String> params);

    /** One page of a recording's comments: the content comments of its id. */
    @GET("contentapi/api/content/getCommentList")
    Observable<com.dravator.basic.dao.model.response.rtf.RftProgramCommentListResult> getProgramCommentList(@QueryMap HashMap<String, String> params);

    /** Same path as getRTFLiveList: the radio/TV live channels. */
    @GET("rftapi/api/rft/getLiveList")
    Observable<LiveListResult> requestLiveList(@QueryMap HashMap<String, String> params);
}
