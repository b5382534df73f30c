/*
 * Binds navigation cells from news items that carry a mini-program record, each cell getting an
 * icon and a label. A content type of 102 marks a fixed more-services cell with a bundled icon and
 * string. Every other entry takes its icon from a packaged drawable named by the record's icon
 * value or else loads it remotely, and its label from the record's name or service name. With
 * compact icons on, the image is first squared.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.MiniProgramBean;
import com.dravator.basic.dao.utils.SiteConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.List;

public class MiniProgramNavAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolderKt> {

    public MiniProgramNavAdapter(List<NewsItemBean> data) {
        super(R.layout.item_eerduosi_middle_navigation, data);
    }

    @Override
    public void convert(BaseViewHolderKt holder, NewsItemBean item) {
        // Fetched before the type check but used only in the non-102 branch, where a null record
        // would throw when its icon is read.
        MiniProgramBean request = item.getMiniProgramBean();
        ImageView logoImg = (ImageView) holder.getView(R.id.iv_channel_logo);
        if (SiteConfig.useCompactChannelIcons()) {
            // Square icons sized to fit five per row
            int width = (DensityUtils.getScreenWidth(getContext()) - SizeUtils.dp2px(185.0F)) / 5;
            ViewGroup.LayoutParams params = logoImg.getLayoutParams();
            params.width = params.height = width;
            logoImg.setLayoutParams(params);
        }

        // Type 102 needs no mini-program data, so this branch never touches the record.
        if (item.getContentType() == 102) {
            holder.setText(R.id.tv_channel_name, R.string.string_more_service);
            logoImg.setImageResource(R.drawable.ic_more_service_jxxw);
        } else {
            Drawable resDrawable = ResourceUtils.getDrawable(getContext(), request.getIcon());
            if (resDrawable != null) {
                logoImg.setImageDrawable(resDrawable);
            } else {
                ImageLoader.loadImage(
                        1,
                        getContext(),
                        logoImg,
                        request.getIcon(),
                        R.drawable.vc_default_image_1_1,
                        R.drawable.vc_default_image_1_1);
            }
            String programName = request.getName();
            // An empty or null name falls back to the service name, so either field can label the
            // cell.
            if (TextUtils.isEmpty(programName)) {
                programName = request.getServicename();
            }
            holder.setText(R.id.tv_channel_name, programName);
        }

    }
}
