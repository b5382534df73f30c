package state;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;

import java.util.HashMap;

import app.network.NewsApiService;
import app.state.UserManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports one user action (its event code, and the content it concerns if any) to the operation
 * statistics. Fire and forget: the reply and any failure are dropped.
 */
public final class EventReporter {

    private EventReporter() {
    }

    public static void report(String code, String contentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("code", code);
        if (contentId != null) {
            params.put("contentId", contentId);
        }
        RetrofitManager.getInstance().create(NewsApiService.class).saveOperationStatistics(params)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                    }
                });
    }
}
