/*
 * Loads one page's task list through UserApiService for the period from startTime to endTime and
 * shows it in the base fragment's recycler view with no further pages; only the to-do page checks
 * a task in. The page number from setPageParams chooses the endpoint, the status text and whether
 * taps act, so it must be set before the adapter is created or data loads. Every request joins one
 * CompositeDisposable that onDestroy disposes.
 */
package punch;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.events.BroadcastEventBus;
import com.dravator.basic.dao.model.response.integral.PunchTaskBean;
import com.dravator.basic.me.R;

import java.util.HashMap;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.network.UserApiService;
import app.state.UserManager;
import event.TaskCompletedEvent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One page of the check-in list (PunchTheClockActivity): position 0 the tasks of the period still
 * to do, any other position those done. It reports its count to the TaskCountListener; a tap on a
 * task still to do checks the user in, takes the task off this page and sends a
 * TaskCompletedEvent.
 */
public class PunchTaskFragment extends BaseLRecyclerViewFragment<PunchTaskBean, XYBaseViewHolder> {

    /** Told how many tasks each page holds once it has loaded. */
    public interface TaskCountListener {
        void completed(int count);

        void inComplete(int count);
    }

    public int position;
    public String startTime;
    public String endTime;
    public TaskCountListener taskCountListener;
    /**
     * Once this is disposed in onDestroy, RxJava disposes anything added later at once, so late
     * responses never reach the views.
     */
    public final CompositeDisposable requests = new CompositeDisposable();

    /**
     * Returns this so creation and setup can be chained. These are plain fields, not arguments, so
     * they are not restored if the system recreates the fragment.
     */
    public PunchTaskFragment setPageParams(int position, String startTime, String endTime) {
        this.position = position;
        this.startTime = startTime;
        this.endTime = endTime;
        return this;
    }

    public void setTaskCountListener(TaskCountListener taskCountListener) {
        this.taskCountListener = taskCountListener;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new PunchTaskAdapter(getActivity(), position == 0);
    }

    @Override
    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
        // Page 0 asks for the tasks still to do; every other position, whatever its number, asks
        // for the finished ones.
        Observable<List<PunchTaskBean>> tasks = position == 0 ? api.getPunchTaskList(params) : api.getFinishedPunchTaskList(params);
        requests.add(tasks.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTasks, e -> handleError(0, e.getMessage())));
    }

    /**
     * The count reported is this response's size, and setNoMore(true) after each load marks the
     * list complete. The empty layout takes type 9 when the adapter ends up with no items and is
     * hidden otherwise.
     */
    public void showTasks(List<PunchTaskBean> list) {
        adapter.setItems(true, list);
        recyclerView.refreshComplete(list.size());
        recyclerView.setNoMore(true);
        emptyLayout.setErrorType(adapter.getItemCount() == 0 ? 9 : EmptyLayout.HIDE_LAYOUT);
        if (taskCountListener != null) {
            if (position == 0) {
                taskCountListener.inComplete(list.size());
            } else {
                taskCountListener.completed(list.size());
            }
        }
    }

    /**
     * The position argument is the tapped row and shadows the field, hence this.position for the
     * page; taps on any page but 0 do nothing.
     */
    @Override
    public void itemClick(int position, PunchTaskBean item, View view) {
        if (this.position != 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("taskId", item.getId());
        requests.add(RetrofitManager.getInstance().create(UserApiService.class).punchTask(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The row is dropped from the page and the whole list redrawn only on success,
                    // and then the event goes out; a failed check-in just shows the error message.
                    adapter.getItems().remove(item);
                    adapter.notifyDataSetChanged();
                    BroadcastEventBus.events.tryEmit(new TaskCompletedEvent());
                }, e -> ToastUtils2.showInfo(e.getMessage())));
    }

    /**
     * Load more and refresh both fetch the full list again with the same parameters.
     */
    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requests.dispose();
    }

    /** One task a row: its title, its period, and whether it is done. */
    public static class PunchTaskAdapter extends BaseRecyclerAdapter<PunchTaskBean, XYBaseViewHolder> {

        /**
         * True on the to-do page; it picks the status text of every row.
         */
        public final boolean toDo;

        public PunchTaskAdapter(Context context, boolean toDo) {
            super(context);
            this.toDo = toDo;
        }

        @Override
        public void convertItem(@NonNull XYBaseViewHolder holder, int position, PunchTaskBean item) {
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_time, item.getStartTime() + " - " + item.getEndTime());
            holder.setText(R.id.tv_status, toDo ? R.string.punch_task_todo : R.string.punch_task_done);
        }

        /**
         * One view type, so every row uses the item_punch_task layout.
         */
        @Override
        public int getViewType(int position) {
            return 0;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_punch_task;
        }
    }
}
