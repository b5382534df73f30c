/*
 * Pages community channel groups, each page holding a nested grid whose column count comes from
 * app feature config and showing one group through a CommunityChannelAdapter. The group last bound
 * is remembered as a view tag, so a rebind with the same list object reuses the inner adapter and
 * any other list gets a new one. Clicking a channel opens the board detail route with its name,
 * code and page style.
 */
package app.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.community.CommunityChannelBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.List;

public class CommunityChannelPagerAdapter extends BaseQuickAdapter<List<CommunityChannelBean>, BaseViewHolder> {

    public CommunityChannelPagerAdapter(List<List<CommunityChannelBean>> data) {
        super(R.layout.recycler_item_child_channel_pager, data);
    }

    @Override
    public void convert(BaseViewHolder holder, List<CommunityChannelBean> item) {
        RecyclerView recyclerChannel = holder.getView(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = recyclerChannel.getLayoutManager();
        if (layoutManager == null) {
            // The column count is read only when the layout manager is first made, so a later
            // config change does not reach pages that already exist.
            layoutManager = new GridLayoutManager(getContext(), AppFeatureConfig.getCommunityChannelColumns());
            recyclerChannel.setLayoutManager(layoutManager);
        }
        BaseRecyclerAdapter adapter;
        // The tag check compares by reference, so an equal but distinct list instance still gets a
        // new adapter. Keying the tag by the recycler_view id keeps it apart from other tags on
        // the view.
        if (recyclerChannel.getAdapter() == null || recyclerChannel.getTag(R.id.recycler_view) != item) {
            adapter = new CommunityChannelAdapter(getContext(), item);
            recyclerChannel.setAdapter(adapter);
            recyclerChannel.setTag(R.id.recycler_view, item);
        } else {
            adapter = (CommunityChannelAdapter) recyclerChannel.getAdapter();
        }
        // Replaces the listener on each bind; models that are not CommunityChannelBean are
        // ignored, so the click does nothing for them.
        adapter.setItemClickListener((position, model, view) -> {
            if (model instanceof CommunityChannelBean) {
                // Values go out under the keys TOPIC_TITLE, PLATE_CODE and PAGE_STYLE, so these
                // strings must stay in step with what the destination screen looks up.
                ARouter.getInstance().build("/topics/PlateDetailActivity")
                        .withString("TOPIC_TITLE", ((CommunityChannelBean) model).getName())
                        .withString("PLATE_CODE", ((CommunityChannelBean) model).getCode())
                        .withInt("PAGE_STYLE", ((CommunityChannelBean) model).getPageStyle())
                        .navigation();
            }
        });
    }
}
