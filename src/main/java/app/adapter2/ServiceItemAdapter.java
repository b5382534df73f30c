/*
 * Binds one service cell. A "more" placeholder gets a fixed icon and label, and any other service
 * gets its own icon and name. In manage mode the cell also shows or hides an add button, depending
 * on whether the header of the hosting ServiceManageActivity already holds the service.
 */
package app.adapter2;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.activity.ServiceManageActivity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class ServiceItemAdapter extends BaseQuickAdapter<ServiceBean, XYBaseViewHolder> {
    /**
     * When true, manage mode shows a visible delete icon on every cell instead of running the add
     * check.
     */
    public boolean showAllEnabled;
    public boolean manageMode;
    public boolean darkStyle;

    public boolean isShowAll() {
        return showAllEnabled;
    }

    public ServiceItemAdapter(boolean manageMode, boolean showAll) {
        this(manageMode,showAll,false);
    }

    public ServiceItemAdapter(boolean manageMode, boolean showAll,boolean darkStyle) {
        super(R.layout.item_service_second);
        showAllEnabled = showAll;
        this.manageMode = manageMode;
        this.darkStyle = darkStyle;
        // Registers the add button for child-click callbacks, which are separate from the
        // whole-cell item click.
        addChildClickViewIds(R.id.iv_add_img);
    }

    @Override
    public void convert(XYBaseViewHolder holder, ServiceBean serviceBean) {

        if ("more".equals(serviceBean.getId())) {
            holder.setImgViewResource(R.id.iv_img, R.drawable.ic_more_service_liangjiang);
            holder.setText(R.id.tv_name, R.string.string_more);
        } else {
            holder.setImgView(2, R.id.iv_img, serviceBean.getIcon(), R.drawable.vc_default_image_1_1);
            holder.setText(R.id.tv_name, serviceBean.getServicename());
        }
        holder.setTextColor(R.id.tv_name,darkStyle ? ContextCompat.getColor(getContext(), R.color.white_p80) : ContextCompat.getColor(getContext(),R.color.theme_black));

        if (manageMode) {
            // This cast requires that manageMode is used only inside ServiceManageActivity.
            List<ServiceBean> serviceBeans = ((ServiceManageActivity) holder.getActivity()).getHeaderData();
            ImageView addImg = holder.getImageView(R.id.iv_add_img);
            if (isShowAll()) {
                addImg.setImageResource(R.drawable.ic_lj_service_delete);
                addImg.setVisibility(View.VISIBLE);
            } else {
                boolean needShow = true;
                // Matches by id. For example, header ids a and b hide the add button on b and show
                // it on c. The "more" cell never shows it.
                if (serviceBeans != null && !serviceBeans.isEmpty()) {
                    for (ServiceBean service : serviceBeans) {
                        if (service.getId().equals(serviceBean.getId())) {
                            needShow = false;
                            break;
                        }
                    }
                }
                if ("more".equals(serviceBean.getId()) || !needShow) {
                    addImg.setVisibility(View.GONE);
                } else {
                    addImg.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
