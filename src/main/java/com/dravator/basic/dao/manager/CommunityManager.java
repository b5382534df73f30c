/*
 * Sends the community, neighbor post, comment, follow, street and channel requests through
 * CommunityApi and decodes each reply. Every request method builds its query map from a params
 * object with getMapNotNull, gets a call from the shared api field, and passes that call to
 * ResponseHelper.execute with the class to decode into. The decoded object goes back to the
 * caller. Most calls are Call<String>; the neighbor post goes out as an upload call built with the
 * files. Only the praise-detail method changes the decoded value before returning it.
 */
package com.dravator.basic.dao.manager;

import android.content.Context;

import app.network.CommunityApi;
import app.network.ResponseHelper;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RequestBuilder2;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.community.CancelFollowCommunityParams;
import com.dravator.basic.dao.model.params.community.CommentParams;
import com.dravator.basic.dao.model.params.community.CommentPraiseParams;
import com.dravator.basic.dao.model.params.community.CommunityChannelParams;
import com.dravator.basic.dao.model.params.community.CommunityListParams;
import com.dravator.basic.dao.model.params.community.CommunitySearchParams;
import com.dravator.basic.dao.model.params.community.FollowCommunityParams;
import com.dravator.basic.dao.model.params.community.NeighborDetailedCommentParams;
import com.dravator.basic.dao.model.params.community.NeighborDetailedParams;
import com.dravator.basic.dao.model.params.community.NeighborPublicParams;
import com.dravator.basic.dao.model.params.community.RequestGroupStreetListParams;
import com.dravator.basic.dao.model.params.community.RequestMyStreetParams;
import com.dravator.basic.dao.model.params.community.RequestSpecifyStreetParams;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.response.community.CommunityChannelBean;
import com.dravator.basic.dao.model.response.community.CommunityDetailResponse;
import com.dravator.basic.dao.model.response.community.CommunityListBean;
import com.dravator.basic.dao.model.response.community.NeighborDetailedBean;
import com.dravator.basic.dao.model.response.community.SpecifyStreetResponse;
import com.dravator.basic.dao.model.response.community.StreetGroupListResponse;
import com.dravator.basic.dao.model.response.community.StreetListResponse;
import retrofit2.Call;
import upload.RequestCall;

import java.util.HashMap;

public class CommunityManager extends BaseDataManager<CommunityApi> {

    public CommunityManager(Context context) {
        super(context, CommunityApi.class);
    }

    //community
    public CommonResponse publishNeighbor(NeighborPublicParams params, RetrofitManager.UploadProgressCallback progressCallback) {
        // The list from params.getFiles() is put in as it is under the "files" key, beside the
        // text fields. The progress callback is handed to buildUpload.
        HashMap<String, Object> files = new HashMap<>();
        files.put("files", params.getFiles());
        RequestCall call = RequestBuilder2.buildUpload(params.getMapNotNull(), files, progressCallback);
        // Unlike the other methods, this passes a RequestCall from the upload builder to the API
        // method, not a Call<String>.
        return ResponseHelper.execute(CommonResponse.class, api.publishNeighbor(call));
    }

    public CommunityDetailResponse getCommunityDetail(NeighborDetailedParams params) {
        Call<String> call = api.getCommunityDetail(params.getMapNotNull());
        return ResponseHelper.execute(CommunityDetailResponse.class, call);
    }

    /**
     * Praising a comment decodes into the same NeighborDetailedBean type as
     * getPraisedNeighborDetailed and getNeighborComment.
     */
    public NeighborDetailedBean praiseComment(CommentPraiseParams params) {
        Call<String> call = api.praiseComment(params.getMapNotNull());
        return ResponseHelper.execute(NeighborDetailedBean.class, call);
    }

    public NeighborDetailedBean getPraisedNeighborDetailed(CommentPraiseParams params) {
        Call<String> call = api.getPraisedNeighborDetailed(params.getMapNotNull());
        NeighborDetailedBean response = ResponseHelper.execute(NeighborDetailedBean.class, call);
        // A null result is returned as it is, with no change.
        if (response != null) {
            // Raises any praise count of zero or below to 1. A decoded count of 0 or -3 becomes 1,
            // while 5 stays 5.
            response.setPraiseCount(response.getPraiseCount() > 0 ? response.getPraiseCount() : 1);
        }
        return response;
    }

    public CommonResponse postComment(CommentParams params) {
        Call<String> call = api.postComment(params.getMapNotNull());
        return ResponseHelper.execute(CommonResponse.class, call);
    }

    public CommonResponse followCommunity(FollowCommunityParams params) {
        Call<String> call = api.followCommunity(params.getMapNotNull());
        return ResponseHelper.execute(CommonResponse.class, call);
    }

    public CommonResponse cancelFollowCommunity(CancelFollowCommunityParams params) {
        Call<String> call = api.cancelFollowCommunity(params.getMapNotNull());
        return ResponseHelper.execute(CommonResponse.class, call);
    }

    /**
     * Listing and searching both decode into CommunityListBean. Only the params type and the API
     * method differ.
     */
    public CommunityListBean getCommunityList(CommunityListParams params) {
        Call<String> call = api.getCommunityList(params.getMapNotNull());
        return ResponseHelper.execute(CommunityListBean.class, call);
    }

    public CommunityListBean searchCommunity(CommunitySearchParams communitySearchParams) {
        Call<String> call = api.searchCommunity(communitySearchParams.getMapNotNull());
        return ResponseHelper.execute(CommunityListBean.class, call);
    }

    public NeighborDetailedBean getNeighborComment(NeighborDetailedCommentParams params) {
        Call<String> call = api.getNeighborComment(params.getMapNotNull());
        return ResponseHelper.execute(NeighborDetailedBean.class, call);
    }

    /**
     * Returns the same StreetListResponse type as getGroupStreetList. Only the params and the
     * endpoint differ.
     */
    public StreetListResponse getMyStreetList(RequestMyStreetParams requestMyStreetParams) {
        Call<String> call = api.getMyStreetList(requestMyStreetParams.getMapNotNull());
        return ResponseHelper.execute(StreetListResponse.class, call);
    }

    public SpecifyStreetResponse getSpecifyStreet(RequestSpecifyStreetParams requestSpecifyStreetParams) {
        Call<String> call = api.getSpecifyStreet(requestSpecifyStreetParams.getMapNotNull());
        return ResponseHelper.execute(SpecifyStreetResponse.class, call);
    }

    public StreetListResponse getGroupStreetList(RequestGroupStreetListParams params) {
        Call<String> call = api.getGroupStreetList(params.getMapNotNull());
        return ResponseHelper.execute(StreetListResponse.class, call);
    }

    public StreetGroupListResponse getStreetGroupList() {
        // Takes no caller input. A new CommonParams supplies the map, holding whatever fields that
        // class fills in by itself.
        Call<String> call = api.getStreetGroupList(new CommonParams().getMapNotNull());
        return ResponseHelper.execute(StreetGroupListResponse.class, call);
    }

    /**
     * Shares its params type and result type with getSubscribedChannels. Only the endpoint
     * differs.
     */
    public CommunityChannelBean getCommunityChannel(CommunityChannelParams params) {
        Call<String> call = api.getCommunityChannel(params.getMapNotNull());
        return ResponseHelper.execute(CommunityChannelBean.class, call);
    }

    public CommunityChannelBean getSubscribedChannels(CommunityChannelParams params) {
        Call<String> call = api.getSubscribedChannels(params.getMapNotNull());
        return ResponseHelper.execute(CommunityChannelBean.class, call);
    }
}
