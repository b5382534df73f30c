/*
 * Small popup letting the user pick full-text or title search. Both options share one click
 * listener, the popup itself, which maps the tapped view's id to the boolean passed to
 * OnSearchTypeListener. The popup sizes itself to its content and closes on an outside touch.
 */
package home.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dravator.basic.main.R;

/**
 * 搜索类型弹窗
 */
public class SearchTypePopup extends PopupWindow implements View.OnClickListener {

    public interface OnSearchTypeListener {
        /**
         * 选择了搜索类型
         *
         * @param isTitleSearch true表示标题搜索，false表示全文搜索
         */
        void onTypeSelected(boolean isTitleSearch);
    }

    public Context context;
    public OnSearchTypeListener listener;

    public SearchTypePopup(Context context) {
        this.context = context;
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable, with outside-touchable and focusable set, lets a touch outside or
        // the back key close the popup.
        setBackgroundDrawable(new BitmapDrawable());

        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_types, null);
        setContentView(view);

        view.findViewById(R.id.tv_full_text_search).setOnClickListener(this);
        view.findViewById(R.id.tv_title_search).setOnClickListener(this);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setListener(OnSearchTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Does not dismiss, so the popup stays open after a choice unless the listener closes it; with
     * no listener set a tap does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_full_text_search) {
            if (listener != null) {
                listener.onTypeSelected(false);
            }
        } else if (id == R.id.tv_title_search) {
            if (listener != null) {
                listener.onTypeSelected(true);
            }
        }
    }
}
