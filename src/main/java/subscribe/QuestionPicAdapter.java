/*
 * Shows a list of picture sources given as strings, each loaded with Glide into the RCImageView of
 * item_question_pic. The same default image is shown while a picture loads and when loading fails.
 */
package subscribe;

import com.bumptech.glide.Glide;
import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.subscribe.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class QuestionPicAdapter extends BaseQuickAdapter<String, BaseViewHolderKt> {


    public QuestionPicAdapter(List<String> data) {
        super(R.layout.item_question_pic, data);
    }

    @Override
    public void convert(BaseViewHolderKt helper, String item) {
        RCImageView ivPic = helper.getView(R.id.iv_pic);
        Glide.with(getContext()).load(item).placeholder(R.drawable.vc_default_image_1_1).error(R.drawable.vc_default_image_1_1).into(ivPic);
    }
}
