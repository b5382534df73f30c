package feedback;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.feedback.FeedbackAttachBean;
import com.dravator.basic.me.R;

/**
 * The pictures attached to a feedback entry, each loaded from its path; a tap goes to the
 * listener given with setItemClickListener.
 */
public class FeedbackImageAdapter extends BaseQuickAdapter<FeedbackAttachBean, BaseViewHolder> {

    public FeedbackImageAdapter() {
        super(R.layout.item_feedback_image);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackAttachBean item) {
        ImageView image = holder.getView(R.id.iv_image);
        Glide.with(image).load(item.getPath()).into(image);
    }
}
