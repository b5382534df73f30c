/*
 * Shows a channel's program guide as a column of dates beside a list of programs for the chosen
 * date. initWidget reads the arguments, builds the dates, wires both adapters and requests the
 * schedule through the presenter. Responses land in handleEPGResult, which refills the shared
 * programs and visiblePrograms lists and caches a copy on the matching ProgramDate, so later date
 * taps can skip the network. On the default date with timed loading, scheduleLiveProgram
 * highlights the airing program, announces it on EventBus, scrolls to it and arms a Timer that
 * repeats this at the next start time. Tapping a program posts the same ChangeProgramEvent.
 */
package com.dravator.basic.rft.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.model.events.ChangeProgramEvent;
import com.dravator.basic.dao.model.params.rft.EPGParams;
import com.dravator.basic.dao.model.response.rtf.EPGBean;
import com.dravator.basic.dao.model.response.rtf.EPGResult;
import com.dravator.basic.dao.presenter.rtf.EPGPresenter;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.rtf.EPGWrapper;
import com.dravator.basic.rft.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import app.rft.adapter.DateAdapter;
import app.rft.adapter.ProgramAdapter3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.channel.DateUtils;
import app.player.ConnectivityUtils;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 节目单
 */
@Route(path = "/rft/EPGFragment")
public class EPGFragment extends BaseFragment implements EPGWrapper.View {

//    选中的id
    public static final String SELECT_PROGRAM_ID = "SELECT_PROGRAM_ID";
//    选中的日期角标
    public static final String SELECT_IDX = "SELECT_IDX";
//    是否是定时加载
    public static final String IS_TIME_TASK = "IS_TIME_TASK";

    /**
     * Argument keys read in initWidget. IS_OPEN_RECORD enables hourly placeholder programs when a
     * day comes back empty, and IS_BROADCAST_IMG is copied onto each placeholder.
     */
    public static final String IS_OPEN_RECORD = "IS_OPEN_RECORD";
    public static final String IS_BROADCAST_IMG = "IS_BROADCAST_IMG";

    /**
     * Labels are applied by list position in buildDateList. The non-compact list starts at
     * tomorrow and walks backward, so index 0 is tomorrow, 1 today and 2 yesterday. Compact mode
     * starts at today and uses DATES_CN_TODAY instead. Later entries get no label, which stays
     * null.
     */
    public static final String[] DATES_CN = {"明天", "今天", "昨天",};
    public static final String[] DATES_CN_TODAY = {"今天", "昨天"};
    /**
     * 默认选中的日期角标
     */
    public static final int defaultDateIdx = SiteConfig.isCompactMode() ? 0 : 1;
    /**
     * 选中的日期角标
     */
    private int selectedDateIdx = 1;

    /**
     * 选中的id
     */
    private String selectedProgramId = "";
    /**
     * 是否是定时 加载
     */
    private boolean isTimeTask = true;
    /**
     * Set from arguments; also passed to ProgramAdapter3 and decides whether empty days get
     * placeholders.
     */
    private boolean isOpenRecord;
    private int isBroadcastImg;


    /**
     * Bound in initViews and null until initWidget runs.
     */
    private RecyclerView dateRecyclerView;
    private RecyclerView programRecyclerView;
    private EmptyLayout emptyLayout;

    /**
     * Pull-to-refresh refetches the selected date. finishRefresh is called on both success and
     * error.
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * Created lazily in requestEpg unless setPresenter supplied one first. onDestroy destroys it
     * and sets it to null.
     */
    private EPGWrapper.Presenter presenter;
    private DateAdapter dateAdapter;
    private ProgramAdapter3 programAdapter;
    /**
     * The date whose programs are requested and refreshed. If selectedDateIdx lies outside
     * dateList, it stays the blank ProgramDate made at the start of buildDateList, whose request
     * date formats as 0-00-00.
     */
    private ProgramDate selectedDate;

    /**
     * Comes from the "CHANNEL_ID" argument. It is sent with every request and copied into
     * placeholder beans and change events.
     */
    private String channelId;

    /**
     * 定时器
     */
    private Timer timer;

    /**
     * moveToPosition reads the visible range from it.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_epg;
    }

    /**
     * Opens on defaultDateIdx with no preselected program and with timed live tracking on.
     */
    public static EPGFragment newInstance(boolean isOpenRecord,String channelId, int isBroadcastImg) {
        return newInstance(isOpenRecord,channelId, defaultDateIdx, null, true, isBroadcastImg);
    }

    /**
     * Must run before any request, because requestEpg and the result handlers touch emptyLayout
     * and refreshLayout.
     */
    private void initViews(View view) {
        dateRecyclerView = view.findViewById(R.id.recycler_view_date);
        programRecyclerView = view.findViewById(R.id.recycler_view_program);
        emptyLayout = view.findViewById(R.id.empty_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
    }

    /**
     * Retry for the selected date. requestEpg then switches the hidden layout to its loading
     * state.
     */
    private void onEmptyLayoutClick(View view) {
        emptyLayout.setVisibility(View.GONE);
        requestEpg(channelId, selectedDate.getRequestDate());
    }

    /**
     * Appends one entry per day, newest first. Non-compact mode gives 7 entries from tomorrow back
     * to five days ago; compact mode gives 3 entries from today back to two days ago.
     */
    private void buildDateList() {
        Calendar calendar = Calendar.getInstance();
        selectedDate = new ProgramDate();
        int count;
        if (SiteConfig.isCompactMode()) {
            count = 3;
        } else {
            count = 7;
        }
        // Start offset: non-compact lists begin one day ahead.
        int flag = SiteConfig.isCompactMode() ? 0 : 1;
        calendar.add(Calendar.DATE, flag);
        for (int i = 0; i < count; i++) {
            ProgramDate date = new ProgramDate();
            date.year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so adding 1 gives the 1–12 range that getRequestDate
            // pads.
            date.month = calendar.get(Calendar.MONTH) + 1;
            date.day = calendar.get(Calendar.DATE);
            // Matches the index taken from the SELECT_IDX argument.
            if (i == selectedDateIdx) {
                selectedDate = date;
            }
            if (SiteConfig.isCompactMode()) {
                if (i < DATES_CN_TODAY.length) {
                    date.label = DATES_CN_TODAY[i];
                }
            } else {
                if (i < DATES_CN.length) {
                    date.label = DATES_CN[i];
                }
            }
            dateList.add(date);
            // Steps back one day after each entry. Calendar rolls across month and year
            // boundaries.
            calendar.add(Calendar.DATE, -1 /*day*/);
        }
    }

    @Override
    public void handleEPGResult(EPGResult result) {
        // Stops the refresh spinner whatever the status.
        refreshLayout.finishRefresh();

        // Hides the empty view first. It is shown again at the end if the adapter ends up with no
        // rows.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Cleared up front. It is refilled from placeholders or from unshielded programs, and
        // stays empty on a non-200 status.
        visiblePrograms.clear();
        if (result.status == 200) {
            List<EPGBean> programs = result.getList();
            if (programs == null || programs.isEmpty()) {
                // Placeholders appear only when recording is open and site config allows them.
                if (isOpenRecord&&!SiteConfig.isPlaceholderDisabled()){

                    programs = new ArrayList<>();
                    Calendar instance = Calendar.getInstance();
                    // Takes the day from the response date. Each pass then overwrites the time, so
                    // hour 2 yields a bean from 02:00:00 to 02:59:59 whose id is its start millis
                    // as text.
                    instance.setTime(DateUtils.parseDateSafe(result.getDateTime(), "yyyy-MM-dd"));
                    for (int i = 0; i < 24; i++) {
                        // 每个整点生成一个占位节目
                        instance.set(Calendar.HOUR_OF_DAY, i);
                        instance.set(Calendar.MINUTE, 0);
                        instance.set(Calendar.SECOND, 0);
                        long addTime = instance.getTimeInMillis();
                        EPGBean bean = new EPGBean();
                        bean.setId(addTime + "");
                        bean.setTitle(context.getString(R.string.highlight));
                        bean.setChannelId(channelId);
                        bean.setStartTime(addTime);
                        bean.setIsBroadcastImg(isBroadcastImg);

                        // 结束时间为该小时的 59分59秒
                        instance.set(Calendar.MINUTE, 59);
                        instance.set(Calendar.SECOND, 59);
                        long addEndTime = instance.getTimeInMillis();
                        bean.setEndTime(addEndTime);
                        programs.add(bean);


                        // Placeholders go into both lists, since none is shielded.
                        visiblePrograms.add(bean);
                    }
                }
                // Reached with null only when the placeholder branch was skipped; normalizes to
                // empty.
                if (programs == null) {
                    programs = new ArrayList<>();
                }
            } else {
                // Shielded programs stay in programs and in the date cache but are left out of the
                // list the adapter shows.
                for (EPGBean program : programs) {
                    if (!program.isShield()) {
                        visiblePrograms.add(program);
                    }
                }
            }

            // Replaced in place. This full list, shielded entries included, feeds live tracking
            // and the selected-id lookup.
            this.programs.clear();
            this.programs.addAll(programs);
            programAdapter.notifyDataSetChanged();

            // Caches the result on the date whose request string equals the response date, so
            // onDateSelected can reuse it without a request.
            for (int i = 0; i < dateList.size(); i++) {
                ProgramDate date = dateList.get(i);
                if (result.getDateTime().equals(date.getRequestDate())) {
                    if (date.programs == null) {
                        date.programs = new ArrayList<>();
                    }

                    date.programs.clear();
                    date.programs.addAll(programs);

                    //指定了节目时 高亮对应的节目
                    if (TextUtils.isEmpty(selectedProgramId)) {
                        // With no preselected program, live tracking starts only when the response
                        // belongs to the default date index.
                        if (i == defaultDateIdx) {
                            scheduleLiveProgram(programs);
                        }
                    } else if (this.programs != null && !this.programs.isEmpty()) {
                        // With a preselected id, that program is highlighted. If the id is not
                        // found, selectedIdx stays 0 and the first program is highlighted.
                        int selectedIdx = 0;
                        for (int programIdx = 0; programIdx < this.programs.size(); programIdx++) {
                            if (TextUtils.equals(this.programs.get(programIdx).getId(), selectedProgramId)){
                                selectedIdx = programIdx;
                                break;
                            }
                        }
                        programAdapter.setSelectedProgram(this.programs.get(selectedIdx));
                    }
                }
            }
        } else {
            // On a non-200 status the adapter is refreshed to show the now-empty visible list.
            ToastUtils2.showInfo("节目单数据请求错误");
            programAdapter.notifyDataSetChanged();
        }

        // Also covers a day whose programs are all shielded.
        if (programAdapter.getItemCount() == 0) {
            emptyLayout.setErrorType(9);
        }

        // Non-default dates jump to the top. On the default date, positioning is left to
        // scheduleLiveProgram.
        if (dateAdapter.getSelectedPosition() != defaultDateIdx) {
            programRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void handleError(boolean useErrorJson, String requestTag, int errorCode, String msg) {
        refreshLayout.finishRefresh();
        // Clicking the error layout retries through onEmptyLayoutClick.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        ToastUtils2.showInfo(msg);
    }

    /**
     * DateAdapter callback. selectedDateIdx becomes -1 if the date is not in dateList, and that
     * value then travels in change events.
     */
    private void onDateSelected(ProgramDate selectedDate) {
        selectedDateIdx = dateList.indexOf(selectedDate);
        this.selectedDate = selectedDate;
        // programs is null until a 200 response was cached for this date. A cached empty list
        // still counts as loaded and skips the request.
        if (selectedDate.programs != null) {
            programs.clear();
            programs.addAll(selectedDate.programs);
            visiblePrograms.clear();
            for (EPGBean program : selectedDate.programs) {
                if (!program.isShield()) {
                    visiblePrograms.add(program);
                }
            }

            programAdapter.notifyDataSetChanged();

            if (programAdapter.getItemCount() == 0) {
                emptyLayout.setErrorType(9);
            } else {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // Returning to the default date re-arms live tracking. Other dates scroll to the
                // top.
                if (dateAdapter.getSelectedPosition() == defaultDateIdx) {
                    scheduleLiveProgram(programs);
                } else {
                    programRecyclerView.scrollToPosition(0);
                }
            }

        } else {
            // Uncached date: handleEPGResult will fill both the lists and this date's cache.
            requestEpg(channelId, selectedDate.getRequestDate());
        }

    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null when the key is absent. TextUtils.isEmpty treats null like an
            // empty id, and missing ints default to 0.
            selectedProgramId = bundle.getString(SELECT_PROGRAM_ID);
            selectedDateIdx = bundle.getInt(SELECT_IDX);
            isTimeTask = bundle.getBoolean(IS_TIME_TASK);
            channelId = bundle.getString("CHANNEL_ID");
            isOpenRecord = bundle.getBoolean(IS_OPEN_RECORD);
            isBroadcastImg = bundle.getInt(IS_BROADCAST_IMG);

        }
        initViews(rootView);
        // Must precede the request below, which reads selectedDate.
        buildDateList();

        if (dateAdapter == null) {
            // Reuses an existing DateAdapter; it reports taps to onDateSelected.
            dateAdapter = new DateAdapter(dateList, EPGFragment.this::onDateSelected);
        }
        dateRecyclerView.setAdapter(dateAdapter);
        dateAdapter.setSelectedPosition(selectedDateIdx);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        programRecyclerView.setLayoutManager(layoutManager);

        // Gets visiblePrograms, which is only ever cleared and refilled, never reassigned, so the
        // adapter keeps seeing current data.
        programAdapter = new ProgramAdapter3(isOpenRecord,visiblePrograms, EPGFragment.this::onProgramClicked);
        programRecyclerView.setAdapter(programAdapter);

        programRecyclerView.addItemDecoration(new ItemDividers.Builder2(activity).colorResId(R.color.theme_small_bg_color).sizeResId(R.dimen.dimen0_5).build());

        // Completes the second step of far-target scrolls.
        programRecyclerView.addOnScrollListener(new ProgramScrollListener());

        emptyLayout.setOnLayoutClickListener(EPGFragment.this::onEmptyLayoutClick);
        requestEpg(channelId, selectedDate.getRequestDate());

        // Refresh only, with no load-more paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(EPGFragment.this::onRefresh);
    }

    /**
     * Set by the far-target branch of moveToPosition and consumed once by ProgramScrollListener.
     */
    private boolean pendingScroll = false;
    private int scrollTargetPos;

    private void onProgramClicked(EPGBean epgBean, int position) {
        // A tapped program becomes a ChangeProgramEvent, live or not depending on the current
        // time.
        postChangeProgram(epgBean);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refetches the selected date. The response replaces that date's cached copy.
        requestEpg(channelId, selectedDate.getRequestDate());
    }

    /**
     * Lets a target beyond the screen end up near the top instead of at the bottom edge where
     * smoothScrollToPosition stops.
     */
    public class ProgramScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // This is the second step of moveToPosition's far-target case, run once scrolling has
            // stopped. If findFirstVisibleItemPosition() reports 8 for a target of 10, n is 2 and child
            // 1 is scrolled to the top, leaving one item above the target.
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
//                滚动停止后 再把目标条目滚到顶部
                pendingScroll = false;
                int n = scrollTargetPos - ((LinearLayoutManager) (programRecyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                // Skips the adjustment when the target is not among the attached children.
                if (n >= 0 && n < programRecyclerView.getChildCount()) {
                    int top = programRecyclerView.getChildAt(n > 1 ? n - 1 : n).getTop();//定向到角标大于1时 的顶部
                    programRecyclerView.scrollBy(0, top);
                }
                scrollTargetPos = 0;
            }
        }
    }

    //    滚动到指定位置
    private void scrollToPosition(int pos) {
        moveToPosition(layoutManager,programRecyclerView, pos);
    }

    /**
     * Three cases, with first visible 5 and last 12. For pos 3, it smooth-scrolls to 2, leaving
     * one row above. For pos 8, movePosition is 3−1=2, so the child at position 7 is scrolled to
     * the top. For pos 20, it smooth-scrolls to 20 and flags the listener to lift it later.
     */
    public void moveToPosition(LinearLayoutManager linearLayoutManager, RecyclerView recyclerView, int pos) {

        if (recyclerView == null) {
            return;
        }
        // --1 当前屏幕
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

        if (pos <= firstVisibleItem) {
            // 在 begin 之前
            int smoothPosition = pos >= 1 ? pos - 1 : pos;
            recyclerView.smoothScrollToPosition(smoothPosition);
        } else if (pos <= lastVisibleItem) {
            // 在可见项之间，直接滚动到指定位置
            int movePosition = pos - firstVisibleItem;
            movePosition = movePosition >= 1 ? movePosition - 1 : movePosition;
            int top = recyclerView.getChildAt(movePosition).getTop();//定向到角标大于1时 的顶部
            recyclerView.smoothScrollBy(0, top);
        } else {
            // recyclerView要移动的项在当前屏幕的最后一项的后面，
            // 则先移动到指定项
            recyclerView.smoothScrollToPosition(pos);
            // 再添加一个标记，待上述的移动完成后，
            // 在回调的 onScrollStateChanged() 中再滚动到顶部
            pendingScroll = true;
            scrollTargetPos = pos;
        }
    }

    //请求节目单
    private void requestEpg(String channelId, String dateTime) {
        // The presenter answers through handleEPGResult or handleError.
        if (presenter == null) {
            presenter = new EPGPresenter(getContext(), this);
        }
        EPGParams epgParams = new EPGParams();
        epgParams.setChannelId(channelId);
        epgParams.setDateTime(dateTime);
        presenter.requestEPG(epgParams);

        // Loading state shown until one of those handlers replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    //切换节目
    private void postChangeProgram(EPGBean bean) {
        ChangeProgramEvent event = new ChangeProgramEvent(bean);
        long now = System.currentTimeMillis();
        // Strict bounds: for a 10:00–11:00 program at 10:30 this is true; exactly at 10:00 it is
        // false.
        boolean isNow = bean.getStartTime() < now && bean.getEndTime() > now;
        event.setLive(isNow);
        // Tells subscribers which day index and channel the program belongs to.
        event.setSelectDateIdx(selectedDateIdx);
        event.setBelongToChannelId(channelId);
        EventBus.getDefault().post(event);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 日期选自定义接口
     */
    public interface OnDateSelectedListener {

        void onDateSelected(ProgramDate selectedDate);
    }

    /**
     * 节目单日期列表
     */
    private final List<ProgramDate> dateList = new ArrayList<>();
    /**
     * 节目单
     */
    private List<EPGBean> programs = new ArrayList<>();
    /**
     * 可见节目单
     */
    private List<EPGBean> visiblePrograms = new ArrayList<>();


    /**
     * siteId is stored under "CHANNEL_ID" and wordCode under IS_BROADCAST_IMG. The cast expects
     * ARouter to return an EPGFragment for this path.
     */
    public static EPGFragment newInstance(boolean isOpenRecord,String siteId, int defaultDateIdx, String programId, boolean isTimeTask,int wordCode) {
        EPGFragment fragment = (EPGFragment) ARouter.getInstance()
                .build("/rft/EPGFragment")
                .withString("CHANNEL_ID", siteId)
                .withString(EPGFragment.SELECT_PROGRAM_ID, programId)
                .withInt(EPGFragment.SELECT_IDX, defaultDateIdx)
                .withBoolean(EPGFragment.IS_TIME_TASK, isTimeTask)
                .withBoolean(EPGFragment.IS_OPEN_RECORD, isOpenRecord)
                .withInt(EPGFragment.IS_BROADCAST_IMG, wordCode)
                .navigation();
        if (ConnectivityUtils.needsUpdate()) {
            ConnectivityUtils.update();
        }
        return fragment;
    }

    /**
     * 节目单日期 model
     */
    public class ProgramDate {

        public int year;
        public int month;
        public int day;
        public String label;

        /**
         * null means not loaded yet, which makes onDateSelected send a request.
         */
        public List<EPGBean> programs = null;


        /**
         * Pads with a leading "0" and keeps the last two characters: month 3 gives "03", month 12
         * gives "012" and then "12". Compact mode shows "03月05日", otherwise "03.05".
         */
        public String getDisplayDate() {
            String prefixMonth = "0" + month;
            String prefixDay = "0" + day;
            if (SiteConfig.isCompactMode()) {
                return String.format("%s月%s日", prefixMonth.substring(prefixMonth.length() - 2), prefixDay.substring(prefixDay.length() - 2));
            }
            return String.format("%s.%s", prefixMonth.substring(prefixMonth.length() - 2), prefixDay.substring(prefixDay.length() - 2));
        }

        /**
         * Month 3 and day 5 give "<year>-03-05". handleEPGResult caches only when this string
         * exactly equals the response date.
         */
        public String getRequestDate() {
            String prefixMonth = "0" + month;
            String prefixDay = "0" + day;
            return String.format("%s-%s-%s", year + "", prefixMonth.substring(prefixMonth.length() - 2), prefixDay.substring(prefixDay.length() - 2));
        }

    }

    @Override
    public void setPresenter(EPGWrapper.Presenter presenter) {
        // Replaces the presenter requestEpg would otherwise create.
        this.presenter = presenter;
    }

    public interface OnProgramClickListener {

        void onProgramClick(EPGBean program, int position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        // Cancelling the timer discards any pending live-program task, so no callback reaches the
        // UI after destroy.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches the adapter when no RecyclerView observer is registered on it any more.
        if (programAdapter != null && !programAdapter.hasObservers()) {
            if (programRecyclerView != null) {
                programRecyclerView.setAdapter(programAdapter);
            }
        }
    }

    /**
     * 定时切换到正在直播的节目
     *
     * @param programs
     */
    private void scheduleLiveProgram(List<EPGBean> programs) {
        //只处理定时加载且当前选中的是默认日期的情况
        if (!isTimeTask || dateAdapter.getSelectedPosition() != defaultDateIdx) {
            return;
        }
        // Assumes programs are ordered by start time. With 8–9, 9–10, 10–11 at 9:30, idx is 1 and
        // nextIdx is 2. In a gap, such as 9:05 before a 9:15 start, idx stays -1 and only the
        // timer is set. After the last end both stay -1.
        int idx = -1;
        int nextIdx = -1;
        long now = System.currentTimeMillis();
        for (int i = 0; i < programs.size(); i++) {
            EPGBean program = programs.get(i);
            if (program.getStartTime() > now) {
                nextIdx = i;
                idx = -1;
                break;
            }
            if (program.getEndTime() >= now) {
                idx = i;
                nextIdx = i + 1;
                break;
            }
        }
        if (idx > -1) {
            programAdapter.setSelectedProgram(programs.get(idx));
            programAdapter.notifyDataSetChanged();
            final int scrollIdx = idx;
            postChangeProgram(programs.get(idx));
            // The scroll runs 300 ms later on this thread's looper, after the notify above.
            new Handler().postDelayed(() -> scrollToPosition(scrollIdx), 300);
        }

        // nextIdx equals the size when the live program is last, so no timer is set.
        if (nextIdx < programs.size() && nextIdx >= 0 && programs.get(nextIdx) != null) {
            long nextTimeDiff = programs.get(nextIdx).getStartTime() - now;

            if (nextTimeDiff > 0) {
                // Only one pending task is kept: the old timer and task are cancelled before a new
                // one-shot is scheduled for the next start.
                if (timer != null) {
                    timer.cancel();
                    timerTask.cancel();
                }
                timer = new Timer();

                timerTask = new TimerTask() {
                    private void refresh() {
                        refreshCurrentProgramList();
                    }

                    @Override
                    public void run() {
                        if (activity !=null){
                            // TimerTask runs on the timer thread, so the refresh hops to the UI
                            // thread because it touches the adapter and views.
                            activity.runOnUiThread(() -> refresh());
                        }
                    }
                };
                timer.schedule(timerTask, nextTimeDiff);
            } else {
                // The program after the live one already started, as with overlapping times, so
                // the search moves on to the first later start still in the future.
                for (int i = nextIdx + 1; i < programs.size(); i++) {
                    EPGBean program = programs.get(i);
                    if (program.getStartTime() - now > 0) {
                        nextIdx = i;
                        nextTimeDiff = programs.get(nextIdx).getStartTime() - now;
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (activity != null) {
                                    activity.runOnUiThread(() -> refreshCurrentProgramList());
                                }
                            }
                        };
                        timer.schedule(timerTask, nextTimeDiff);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 定时器 指向直播节目
     */
    private TimerTask timerTask = new TimerTask() {
        // Each scheduleLiveProgram call replaces this field before scheduling, and every copy
        // forwards to refreshCurrentProgramList on the UI thread.
        private void refresh() {
            refreshCurrentProgramList();
        }

        @Override
        public void run() {
            if (activity !=null){
                activity.runOnUiThread(() -> refresh());
            }
        }
    };

    /**
     * Re-runs on the current programs list, which a newer load or a date switch may have replaced.
     * The guard in scheduleLiveProgram ends the timer chain when the default date is no longer
     * selected.
     */
    private void refreshCurrentProgramList() {
        scheduleLiveProgram(programs);
    }
}
