package api;

import com.dravator.basic.dao.model.response.paper.PaperLastPeriodResult;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The e-paper calls on the content server: the latest period of each of the site's papers (the
 * e-paper list page). The path is this interface's.
 */
public interface PaperApi {

    @FormUrlEncoded
    @POST("userapi/api/paper/getPaperLastPeriod")
    Observable<PaperLastPeriodResult> getPaperLastPeriod(@FieldMap HashMap<String, String> params);
}
