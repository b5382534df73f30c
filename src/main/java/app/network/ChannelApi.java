package app.network;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.integral.IntegralTaskResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import com.dravator.basic.dao.model.response.advert.AdvertResponse;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Reads the JSON documents the site publishes at whole URLs: the app config, the site info and
 * the integral rules.
 */
public interface ChannelApi {

    @GET
    Observable<Response<ResponseBody>> getAppConfig(@Url String url);

    @GET
    Observable<Response<ResponseBody>> fetchUrl(@Url String url);

    /** The splash ad document (picList, videoList) at a whole URL. */
    @GET
    Observable<Response<ResponseBody>> requestAd(@Url String url);

    /** The site's advert placements; the path is the content server's. */
    @GET("json/config/advert.adjson")
    Observable<AdvertResponse> requestAdvert();

    @GET
    Observable<IntegralTaskResponse> getIntegralRule(@Url String url);

    /** One channel, looked up by the id or alias in params. */
    @GET("contentapi/api/content/getChannelInfo")
    Observable<ChannelBean> getChannelInfo(@QueryMap HashMap<String, String> params);
}
