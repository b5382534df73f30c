/*
 * Binds a service group into a three-slot government-service banner with a left slot and right-top
 * and right-bottom slots. bindView() first hides every image and label, then fills slots in order
 * from the group's service list, so a list of two leaves the bottom-right slot hidden and entries
 * past the third are ignored. Each filled slot shows its name, loads its icon and routes a tap
 * through RouteNavigator, dropping rapid repeat taps. The padding given to setBottomPadding() is
 * applied on every bind.
 */
package home.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.main.R;

import java.util.List;

import app.channel.RouteNavigator;
import binder.ItemBinder;
import app.image.ImageLoader;

public class GovServiceBanner implements ItemBinder<ServiceGroupBean> {
    public Context context;
    /**
     * Zero until setBottomPadding() is called; it is read on each bindView(), so a change takes
     * effect at the next bind.
     */
    public int bottomPadding;

    public GovServiceBanner(Context context) {
        this.context = context;
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_banner_government_service;
    }

    @Override
    public void bindView(View itemView, ServiceGroupBean item) {
        ConstraintLayout clContainer = itemView.findViewById(R.id.cl_container);
        ImageView ivImgLeft = itemView.findViewById(R.id.iv_img_left);
        ImageView ivImgRightTop = itemView.findViewById(R.id.iv_img_right_top);
        ImageView ivImgRightBottom = itemView.findViewById(R.id.iv_img_right_bottom);
        // INVISIBLE rather than GONE keeps each slot's space, so the layout does not shift when
        // fewer than three services exist; resetting here also clears what an earlier bind of a
        // reused view left visible.
        ivImgLeft.setVisibility(View.INVISIBLE);
        ivImgRightTop.setVisibility(View.INVISIBLE);
        ivImgRightBottom.setVisibility(View.INVISIBLE);
        TextView tvLeft = itemView.findViewById(R.id.tv_left);
        TextView tvRightTop = itemView.findViewById(R.id.tv_right_top);
        TextView tvRightBottom = itemView.findViewById(R.id.tv_right_bottom);
        tvLeft.setVisibility(View.INVISIBLE);
        tvRightTop.setVisibility(View.INVISIBLE);
        tvRightBottom.setVisibility(View.INVISIBLE);
        List<ServiceBean> serviceList = item.getServiceList();
        // A null list leaves all six views hidden.
        if (serviceList != null) {
            int serviceCount = serviceList.size();
            if (serviceCount >= 1) {
                bindService(context, ivImgLeft, tvLeft, serviceList.get(0));
            }
            if (serviceCount >= 2) {
                bindService(context, ivImgRightTop, tvRightTop, serviceList.get(1));
            }
            if (serviceCount >= 3) {
                bindService(context, ivImgRightBottom, tvRightBottom, serviceList.get(2));
            }
        }
        clContainer.setPadding(0, 0, 0, bottomPadding);
    }

    public void bindService(Context ctx, ImageView imageView, TextView textView, ServiceBean serviceBean) {
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(serviceBean.getServicename());
        // The 16:9 placeholder shows until the icon has loaded.
        ImageLoader.with(context).placeholder(R.drawable.vc_default_image_16_9).load(serviceBean.getIcon()).into(imageView);
        // The listener is replaced on every bind, so a reused view opens the service it currently
        // shows.
        imageView.setOnClickListener(v -> onServiceClick(ctx, serviceBean, v));
    }

    /**
     * Static, as it uses only its arguments.
     */
    public static void onServiceClick(Context ctx, ServiceBean serviceBean, View v) {
        if (FastClickUtils.isFastClick()) {
            return;// 忽略频繁点击
        }
        RouteNavigator.handleService(ctx, serviceBean);
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }
}
