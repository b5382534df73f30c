package app.state;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.AddReadCountParams;

import app.network.NewsApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports one read of a content (its id and content type) to the read counter. Fire and forget:
 * the reply and any failure are dropped.
 */
public final class StatisticReporter {

    private StatisticReporter() {
    }

    public static void report(String id, String contentType) {
        AddReadCountParams params = new AddReadCountParams();
        params.setId(id);
        params.setType(contentType);
        RetrofitManager.getInstance().create(NewsApiService.class).addContentReadCountCall(params.getMapNotNull())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                    }
                });
    }
}
