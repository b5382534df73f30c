/*
 * Program list adapter built on BaseEntryAdapter with a single view type. Every ProgramBean maps
 * to TEXT and is bound by AllProgramHolder using the one-photo-left news layout. getItemKey gives
 * each row the program id as its key.
 */
package app.rft.adapter;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.rtf.ProgramBean;
import com.dravator.basic.rft.R;
import com.dravator.basic.rft.holder.AllProgramHolder;

import app.adapter.BaseEntryAdapter;

/**
 * @Description: 节目单
 */
public class ProgramAdapter extends BaseEntryAdapter<ProgramBean, XYBaseViewHolder> {

    private static final int TEXT = 1;

    public ProgramAdapter(Context mContext) {
        super(mContext);
        addItemType(TEXT, R.layout.news_item_one_photo_left, AllProgramHolder.class);
    }

    @Override
    public int getItemType(ProgramBean item) {
        return TEXT;
    }

    @Override
    public String getItemKey(ProgramBean data) {
        return data.getId();
    }
}
