/*
 * Binds each programme row's title text and loads its cover picture with Glide.
 */
package program;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.main.R;

/**
 * The programmes found by a search: the cover and the title of each.
 */
public class SearchProgramAdapter extends BaseQuickAdapter<VodProgramBean, BaseViewHolder> {

    public final String searchKey;

    public SearchProgramAdapter(String searchKey) {
        super(R.layout.rft_vod_list_item);
        this.searchKey = searchKey;
    }

    @Override
    public void convert(BaseViewHolder holder, VodProgramBean program) {
        holder.setText(R.id.tv_name, program.getTitle());
        ImageView cover = holder.getView(R.id.iv_img);
        // Glide.with(cover) ties the load to the view's lifecycle, and into on a recycled row
        // replaces any load still pending for that view, so a fast scroll doesn't leave an old
        // cover behind.
        Glide.with(cover).load(program.getCoverImg()).into(cover);
    }
}
