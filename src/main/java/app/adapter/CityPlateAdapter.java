/*
 * Shows city plates as fixed-width cards, each with a logo, a name, a member count, a join button
 * and a nested list of posts. convert binds one card and passes the post list to bindComments,
 * which creates or refreshes a CityPostCommentAdapter for that card and registers this adapter as
 * its click listener, so taps open post or author pages through RouteNavigator. The join button
 * goes through onJoinClick, which sends logged-out users to login and otherwise calls joinPlate. A
 * successful join sets the bean's isJoin to 1 and restyles the button with applyJoinState.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.response.city.CityPlateBean;
import com.dravator.basic.dao.model.response.city.CityPostBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;

import app.network.ChannelApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.config.ClickSourceHolder;
import io.reactivex.disposables.Disposable;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import app.channel.RouteNavigator;
import app.state.UserManager;
import io.reactivex.schedulers.Schedulers;

public class CityPlateAdapter extends BaseQuickAdapter<CityPlateBean, BaseViewHolder> implements OnItemChildClickListener, OnItemClickListener {

    /**
     * Card width in pixels: the app screen width minus 44dp. It is computed once in the
     * constructor and applied to each card's root in convert.
     */
    public int itemWidth;

    public CityPlateAdapter(List<CityPlateBean> data) {
        super(R.layout.news_item_multi_channel_manual3, data);
        int width = ScreenUtils.getAppScreenWidth() - DensityUtils.dp2px(44f);
        itemWidth = width;
    }


    /**
     * An already-joined plate (isJoin == 1) opens the plate page at once. Otherwise a join request
     * is sent on the io scheduler with the id under plateIds, and the result is handled on the
     * main thread.
     */
    public final void joinPlate(final String plateId, final TextView view, final CityPlateBean bean) {
        if (bean.getIsJoin() == 1) {
            RouteNavigator.openUrl(view.getContext(), String.format(ClickSourceHolder.PLATE_URL_FORMAT, plateId));
        } else {
            final HashMap map = new BaseParam().getMap();
            map.put("plateIds", plateId);
            RetrofitManager.getInstance().create(ChannelApi.class)
                    .joinPlate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // Only a non-null, successful response changes anything: the button is
                            // restyled, the bean is marked joined so later binds show the joined
                            // state, and the plate page opens. Errors and unsuccessful responses
                            // leave the button and the bean as they were.
                            if (baseResponse != null && baseResponse.isSuccess()) {
                                ToastUtils.showShort("加入成功");
                                view.setText("已加入");
                                view.setCompoundDrawables(null, null, null, null);
                                bean.setIsJoin(1);
                                RouteNavigator.openUrl(view.getContext(), String.format(ClickSourceHolder.PLATE_URL_FORMAT, plateId));
                                applyJoinState(view, true, view.getContext());

                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CityPlateBean item) {
        ConstraintLayout root = helper.getView(R.id.cl_root);
        Context context = root.getContext();
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = itemWidth;
        root.setLayoutParams(layoutParams);


        RCImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.load(0, context, ivAvatar, item.getLogo(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);


        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());

        // drawable stays null unless the plate is main-pushed, so a recycled view never keeps the
        // hot icon from an earlier item. Its bounds are set because setCompoundDrawables draws the
        // drawable with its own bounds.
        Drawable drawable = null;
        if (item.getIsMainPush() == 1) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_life_text_hot);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        }
        tvName.setCompoundDrawables(null, null, drawable, null);

        helper.setText(R.id.tv_count, item.getUserNum() + "人已加入");
        TextView tvAdd = helper.getView(R.id.tv_add);
        applyJoinState(tvAdd, item.getIsJoin() == 1, tvAdd.getContext());
        // The listener is replaced on every bind so that it captures the current item and button.
        tvAdd.setOnClickListener(v -> onJoinClick(context, item, tvAdd, v));

        RecyclerView rvComment = helper.getView(R.id.rv_comment);
        // Rows are recycled, so the nested list keeps the layout manager and divider from its
        // first bind. These checks stop a second manager from being set and dividers from being
        // stacked on each rebind.
        if (rvComment.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    RecyclerView.VERTICAL, false);
            rvComment.setLayoutManager(layoutManager);
        }
        if (rvComment.getItemDecorationCount() == 0) {
            ItemDividers itemDecoration = new ItemDividers.Builder2(getContext())
                    .height(R.dimen.dimen0_5)
                    .color(R.color.theme_small_bg_color)
                    .marginStart(R.dimen.dimen12).build();
            rvComment.addItemDecoration(itemDecoration);
        }
        bindComments(rvComment, item.getContentList());
    }

    /**
     * A null list becomes an empty one, so a card without posts clears posts left over from a
     * recycled row. The first call for a list creates its adapter, and later calls reuse that
     * adapter through setNewData.
     */
    public final void bindComments(RecyclerView recyclerView, List<CityPostBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            BaseQuickAdapter<CityPostBean, BaseViewHolder> newAdapter = new CityPostCommentAdapter(data);
            recyclerView.setAdapter(newAdapter);
            newAdapter.setOnItemChildClickListener(this);
            newAdapter.setOnItemClickListener(this);
        } else {
            ((CityPostCommentAdapter) adapter).setNewData(data);
        }

    }

    /**
     * The login page is opened when logged out; otherwise joinPlate is called.
     */
    public final void onJoinClick(Context context, CityPlateBean item, TextView tvAdd, View v) {
        if (!UserManager.getInstance().isLoggedIn()) {
            RouteNavigator.openLoginPage(context);
            return;
        }
        joinPlate(item.getId(), tvAdd, item);
    }

    /**
     * Both branches set the text, icon, background and text color, so a call on a recycled button
     * fully overwrites its earlier state. The add icon gets explicit bounds because
     * setCompoundDrawables uses them as given.
     */
    public final void applyJoinState(TextView tvAdd, boolean joined, Context context) {
        if (joined) {
            tvAdd.setText("已加入");
            tvAdd.setCompoundDrawables(null, null, null, null);
            tvAdd.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_corner_8_0f000000_bg));
            tvAdd.setTextColor(ContextCompat.getColor(context, R.color.black_p20));
        } else {
            tvAdd.setText("加入");
            Drawable addIcon = ContextCompat.getDrawable(context, R.drawable.ic_life_text_add);
            if (addIcon != null) {
                addIcon.setBounds(0, 0, addIcon.getMinimumWidth(), addIcon.getMinimumHeight());
            }
            tvAdd.setCompoundDrawables(addIcon, null, null, null);
            tvAdd.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_corner_8_fd765d_bg));
            tvAdd.setTextColor(ContextCompat.getColor(context, R.color.login_register_bg));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Tapping a child view of a post row opens the author's page by user id. The adapter is
        // cast to the CityPostCommentAdapter type that bindComments installs.
        CityPostCommentAdapter commentAdapter = (CityPostCommentAdapter) adapter;
        CityPostBean bean = commentAdapter.getItem(position);
        RouteNavigator.openUrl(view.getContext(), String.format(ClickSourceHolder.USER_URL_FORMAT, bean.getUserId()));

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Tapping a post row itself opens that post's page by its id.
        CityPostCommentAdapter commentAdapter = (CityPostCommentAdapter) adapter;
        CityPostBean bean = commentAdapter.getItem(position);
        RouteNavigator.openUrl(view.getContext(), String.format(ClickSourceHolder.CITY_POST_URL_FORMAT, bean.getId()));

    }

}
