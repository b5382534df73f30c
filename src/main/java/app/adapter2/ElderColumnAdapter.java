/*
 * Binds title strings to tiles that each show their title and a cover image. The cover name comes
 * from a string array chosen once in the constructor by site configuration, and it is looked up by
 * the title's position in the data.
 */
package app.adapter2;

import android.content.Context;
import android.widget.ImageView;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class ElderColumnAdapter extends BaseQuickAdapter<String, XYBaseViewHolder> {

    public String[] coverNames;

    /**
     * The first matching site check wins. The chosen array needs at least as many entries as there
     * are titles.
     */
    public ElderColumnAdapter(Context context) {
        super(R.layout.item_elder_edition_modilar);
        if (SiteConfig.hasOwnElderCovers()) {
            coverNames = context.getResources().getStringArray(R.array.zssm_older_column_cover_list);
        }else if(SiteConfig.hasSharedElderCovers() || SiteConfig.isSharedCoverPartner()){
            coverNames = context.getResources().getStringArray(R.array.shsj_older_column_cover_list);
        }else {
            coverNames = context.getResources().getStringArray(R.array.older_column_cover_list);
        }
    }

    @Override
    public void convert(XYBaseViewHolder helper, String item) {
        // The title text is shown on the tile and serves as its spoken description.
        helper.itemView.setContentDescription(item);
        helper.setText(R.id.tv_title, item);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_cover);
        // indexOf finds the first equal title, so duplicate titles share the first one's cover. An
        // index past the array length throws.
        int index = getData().indexOf(item);
        IconLoader.load(imageView, coverNames[index]);
    }
}
