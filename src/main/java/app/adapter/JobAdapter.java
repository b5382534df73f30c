/*
 * Binds job postings with the wage range and unit, the position, company name and logo, the
 * recommend and famous-company badges, and a nested list of industry tags. Each bind builds a new
 * tag adapter from the comma-separated industry info. Taps on a tag are routed to this adapter's
 * own item click listener, so a tag tap behaves like a tap on the job row.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.CloudRctBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;

public class JobAdapter extends BaseQuickAdapter<CloudRctBean, XYBaseViewHolder> {

    public JobAdapter() {
        super(R.layout.item_cloud_rct);
    }

    @Override
    public void convert(XYBaseViewHolder holder, CloudRctBean item) {

        String min = formatWage(item.getMinimumWage());
        String max = formatWage(item.getMaximumWage());
        String unit ;
        // Salary type 1 labels the range per month, type 2 per day, and any other value per hour.
        switch (item.getSalaryType()){
            case 1:
                unit = "月";
                break;
            case 2:
                unit = "天";
                break;
             default:
                unit = "小时";

        }
        // The wage_format resource receives min, max and unit in that order.
        String wage = getContext().getString(R.string.wage_format, min, max, unit);
        RecyclerView recyclerView = holder.getView(R.id.rv_tags);
        final List<String> tags = splitIndustryTags(item.getIndustryInfo());
        BaseQuickAdapter requireAdapter = new RequireAdapter();
        recyclerView.setAdapter(requireAdapter);
        requireAdapter.setList(tags);
        requireAdapter.setOnItemClickListener((adapter, view, position) -> onTagClick(holder, item, adapter, view, position));


        holder.setText(R.id.tv_treatment, wage);
        holder.setText(R.id.tv_position, item.getPostName());
        holder.setText(R.id.tv_enterprise_name, item.getBusinessName());
        ImageView logoImg = holder.getImageView(R.id.iv_enterprise_logo);
        Glide.with(getContext()).load(item.getLogo()).placeholder(R.drawable.ic_circle_replace).into(logoImg);

        // The badges are shown only for a flag value of 1.
        holder.setVisibility(R.id.iv_recommend, item.getRecommend() == 1);
        holder.setVisibility(R.id.iv_famous_business, item.getFamousBusiness() == 1);

    }

    public final List<String> splitIndustryTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return new ArrayList<>();
        }
        // split drops trailing empty parts and keeps spaces, so "IT, Finance," gives two tags, the
        // second one with a leading space. A string of only commas yields an empty array.
        final String[] split = tags.split(",");
        if (split == null || split.length == 0) {
            return new ArrayList<>();
        }
        // Arrays.asList returns a fixed-size list backed by the array.
        return Arrays.asList(split);
    }

    public final void onTagClick(XYBaseViewHolder holder, CloudRctBean item, BaseQuickAdapter adapter, View view, int position) {
        if (getOnItemClickListener() != null) {
            // Passes the whole row view and the job's own position from getItemPosition, not the
            // tag's position.
            getOnItemClickListener().onItemClick(this, holder.itemView, getItemPosition(item));
        }
    }


    public final String formatWage(int wage) {
        final String defaultString = String.valueOf(wage);
        // Wages above 1000 are shown in thousands with one decimal in the default locale, so 4500
        // gives 4.5k and 12000 gives 12.0k. Exactly 1000 and anything below it are shown
        // unchanged.
        if (wage > 1000) {
            float v = wage / 1000f;
            return new DecimalFormat("#.0").format(v) + "k";
        } else {
            return defaultString;
        }
    }
}
