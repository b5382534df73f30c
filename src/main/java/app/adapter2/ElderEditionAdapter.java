/*
 * Binds title strings to tiles with a cover image whose name comes from one fixed string array,
 * indexed by the title's position in the data.
 */
package app.adapter2;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class ElderEditionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public String[] coverNames;
    public ElderEditionAdapter(Context context) {
        super(R.layout.item_elder_edition_modilar);
        coverNames = context.getResources().getStringArray(R.array.jyqh_older_column_cover_list);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        ImageView imageView = helper.getView(R.id.iv_cover);
        // Duplicate titles resolve to the first occurrence's cover. More titles than covers throws
        // ArrayIndexOutOfBoundsException.
        int index = getData().indexOf(item);
        IconLoader.load(imageView, coverNames[index]);
    }
}
