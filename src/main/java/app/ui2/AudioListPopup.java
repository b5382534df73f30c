/*
 * Shows an audio list in a full-screen popup anchored to the bottom of a parent's window, with a
 * RecyclerView fed by the given adapter. The constructor builds the window and list once. show
 * displays the popup and refreshes the adapter, and a tap on the root view dismisses it. release
 * dismisses it and drops its references, after which show does nothing.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.news.R;
import com.dravator.luck.picture.lib.decoration.RecycleViewDivider;

import live.ui.AudioListAdapter;

public class AudioListPopup {
    public AudioListAdapter adapter;
    public Activity activity;
    public int layoutId;
    public PopupWindow popupWindow;  //弹出框对象
    public View contentView; //布局

    public AudioListPopup( Activity activity, int audioLayoutId, int popupWindowHeight, AudioListAdapter adapter) {
        this.adapter=adapter;
        this.activity = activity;
        this.layoutId = audioLayoutId;
        // Inflated without a parent; the layout has to contain rcv_audio_list and root_view, since
        // the constructor looks both up.
        contentView = View.inflate(activity, layoutId, null);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        RecyclerView rvList =(RecyclerView)contentView.findViewById(R.id.rcv_audio_list);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL));
        rvList.setAdapter(adapter);

        popupWindow.setAnimationStyle(R.style.pop_animation);
        // The background drawable together with outside touchability lets a tap outside the
        // content dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // When the window closes, dismissPopup runs again, finds it no longer showing and does
        // nothing more.
        popupWindow.setOnDismissListener(this::onDismiss);

        contentView.findViewById(R.id.root_view).setOnClickListener(this::onRootClick);
    }

    public void release() {
        if (dismissPopup()) {
            popupWindow = null;
        }

        contentView = null;
        adapter=null;
    }

    /**
     * The result says whether a popup object still exists, not whether this call dismissed it.
     */
    public boolean dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        return popupWindow != null;
    }

    public final void onDismiss() {
        dismissPopup();
    }

    public final void onRootClick(View view) {
        if (popupWindow != null) {
            dismissPopup();
        }
    }

    public void show(View parentView) {
        if (popupWindow != null)
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        // The list is refreshed on every show, so data changed while hidden appears when the popup
        // opens.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

}
