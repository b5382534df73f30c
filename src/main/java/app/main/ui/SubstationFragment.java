/*
 * Shows a header image above a list of sub-site channels. newInstance copies the launching
 * intent's extras into the fragment arguments. initBundle reads them into the public fields, and
 * initWidget and initData then depend on those fields having been filled. initData fills the list
 * with one channel-list request. Each row click sends the clicked ChannelBean to the detail route.
 */
package app.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.main.R;

import app.adapter2.SubstationAdapter;

/**
 * The sub-sites page (channel aliases starting "quanmeifenzhan", or SubstationActivity): the
 * channel's header image ("photo_detail_imgsrc") over the list of its sub-site channels, loaded by
 * the channel code ("channelCode"); a tap opens the sub-site's page (SubstationDetailActivity).
 * "needBackBtn" shows a back button that closes the hosting activity.
 */
@Route(path = "/main/SubstationFragment")
public class SubstationFragment extends BaseFragment {

    public String channelCode;
    public String headerImage;
    public boolean needBackBtn;
    public SubstationAdapter adapter;

    /** A fragment whose arguments are intent's extras. */
    public static SubstationFragment newInstance(Intent intent) {
        SubstationFragment fragment = new SubstationFragment();
        // An intent without extras leaves the fragment with no arguments.
        if (intent.getExtras() != null) {
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_substation;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing code leaves channelCode null, and initData then makes no request, so the list
        // stays empty.
        channelCode = bundle.getString("channelCode");
        headerImage = bundle.getString("photo_detail_imgsrc");
        // Defaults to false, so the back button only appears when the extra is explicitly true.
        needBackBtn = bundle.getBoolean("needBackBtn", false);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        View back = findViewById(R.id.ib_substation_back);
        // When needBackBtn is false the visibility is not touched, and the layout's own setting
        // stands.
        if (needBackBtn) {
            back.setVisibility(View.VISIBLE);
            // Finishing the activity closes the whole host screen, not just this fragment.
            back.setOnClickListener(v -> requireActivity().finish());
        }
        ImageView header = findViewById(R.id.iv_substation_header);
        // A null or empty URL hides the header view instead of leaving an empty image area above
        // the list.
        if (!TextUtils.isEmpty(headerImage)) {
            Glide.with(this).load(headerImage).into(header);
        } else {
            header.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = findViewById(R.id.rv_substation);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SubstationAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            // The clicked row's ChannelBean is passed as a Parcelable under "channel", the key the
            // detail route reads its channel from.
            bundle.putParcelable("channel", adapter.getItem(position));
            ARouter.getInstance().build("/main/SubstationDetailActivity").with(bundle).navigation(context);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without a channel code there is nothing to ask for, so no request is made.
        if (TextUtils.isEmpty(channelCode)) {
            return;
        }
        ChannelListParams params = new ChannelListParams();
        params.setCode(channelCode);
        ChannelUtil.loadChannelList(context, params, new ChannelUtil.ChannelCallback() {
            @Override
            public void onResult(ChannelListResult result) {
                // A null result or a null list leaves the adapter as it was; otherwise setList
                // replaces the rows.
                if (result != null && result.getList() != null) {
                    adapter.setList(result.getList());
                }
            }
        });
    }
}
