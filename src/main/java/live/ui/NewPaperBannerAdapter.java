/*
 * Binds newspaper period banner rows: each shows the period image, a bolded period time, a line
 * counting editions and articles, and a white gradient on the line_bg view. A null item leaves the
 * row unbound.
 */
package live.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.paper.LastPeriodBean;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

public class NewPaperBannerAdapter extends RecyclerAdapter<LastPeriodBean> {
    public NewPaperBannerAdapter(List<LastPeriodBean> data) {
        super(R.layout.item_xa_new_paper_banner, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, LastPeriodBean item) {

        if (item != null) {
            RCImageView image = helper.itemView.findViewById(R.id.iv_img);
            // Type code 0 is passed with the 16:9 default drawable in both drawable slots.
            ImageLoader.loadWithType(0, helper.itemView.getContext(), image, item.getPeriodImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
            TextView tvTime = helper.itemView.findViewById(R.id.tv_time);
            // Fake bold is set on the paint, so the text is drawn bold without switching to a bold
            // typeface.
            tvTime.getPaint().setFakeBoldText(true);
            TextView tvContent = helper.itemView.findViewById(R.id.tv_content);
            tvTime.setText(item.getPeriodTime());
            // Joins four literal pieces around the two counts; with 8 editions and 120 articles it
            // reads 共8个版面｜120条稿件.
            tvContent.setText(String.format("%s%d%s%s%d%s", "共", item.getEditionCount(), "个版面", "｜", item.getArticleCount(), "条稿件"));

            View bgView = helper.itemView.findViewById(R.id.line_bg);

            // The four stops are spaced evenly down the view, so alpha reaches 0x73 a third of the
            // way down, 0xA3 at two thirds and full at the bottom.
            int[] colors = new int[]{0x00FFFFFF, 0x73FFFFFF, 0xA3FFFFFF, 0xFFFFFFFF}; // 从上到下白色由透明逐渐变为不透明
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors); // 线性渐变，从上到下方向

            bgView.setBackground(gradientDrawable);

        }


    }
}
