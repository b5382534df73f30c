/*
 * Binds each ChannelBean row by loading only its thumbnail into iv_img; the row sets no text and
 * reads no other field of the bean.
 */
package live.ui;

import android.widget.ImageView;

import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.news.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class AskPoliticsNavAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolderKt> {
    public AskPoliticsNavAdapter() {
        super(R.layout.item_zzgy_ask_politics_mid_nav);
    }

    @Override
    public void convert(BaseViewHolderKt holder, ChannelBean item) {
        ImageView imageView = holder.getView(R.id.iv_img);
        // Type code 1 is passed with the same square default drawable in both drawable slots, so
        // either fallback shows the same image.
        ImageLoader.loadWithType(1, getContext(), imageView, item.getThumb(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);

    }
}
