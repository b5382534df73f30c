/*
 * Lists on-demand program entries in a video layout (type 1) or an audio layout (type 2), both
 * bound by the same program-list holder. The adapter-wide viewType field decides the type for
 * every item at once, so all rows use one layout at a time. Callers should pass only 1 or 2 to
 * setViewType, the types registered in the constructor.
 */
package app.rft.adapter;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.rft.R;
import com.dravator.basic.rft.holder.RftProgramListHolder;

import app.adapter.BaseEntryAdapter;

public class RftVodProgramAdapter extends BaseEntryAdapter<VodProgramBean, XYBaseViewHolder> {
    public boolean selectable = false;
    public int viewType = 1; // 默认视频类型

    public RftVodProgramAdapter(Context context) {
        super(context);
        registerItemType(1, R.layout.item_rft_video, RftProgramListHolder.class);
        registerItemType(2, R.layout.rft_audio_item, RftProgramListHolder.class);
    }

    @Override
    public String getItemKey(VodProgramBean item) {
        return item.getId();
    }

    @Override
    public int getItemType(VodProgramBean item) {
        return viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
