/*
 * Lists searchable items with an icon and a name, and highlights the first match of the current
 * keyword in the theme color with an HTML font tag. The constructor fills the color into
 * htmlColorLabel once, so the highlight keeps the theme color from construction time. setKeyword
 * only stores the keyword, and a row changes on its next bind.
 */
package app.adapter2;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.main.R;

import app.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import search.Searchable;
import color.ColorUtils;

public class SubstationSearchAdapter extends BaseQuickAdapter<Searchable, BaseViewHolder> {

    public String keyword;

    /**
     * Its {appColor} placeholder is replaced in the constructor by the theme color as a hex
     * string.
     */
    public String htmlColorLabel = "<font color='{appColor}'>";

    public SubstationSearchAdapter(Context context, int layoutResId) {
        super(layoutResId);
        String hexColor = ColorUtils.toHexString(AppThemeInstance.getInstance().getThemeColor());
        htmlColorLabel = htmlColorLabel.replace("{appColor}", hexColor);
    }

    public SubstationSearchAdapter(Context context) {
        this(context, R.layout.list_item_substation);
    }

    @Override
    public void convert(BaseViewHolder helper, Searchable item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageLoader.with(getContext()).placeholder(R.drawable.vc_default_image_1_1).load(
                item.getIcon()).into(ivImg);
        String name = item.getName();

        // The name is lowercased before matching, but the keyword is used as given, so only a
        // keyword written in lowercase can match; a null or empty keyword shows the plain name.
        if (this.keyword != null && !"".equals(this.keyword) &&
                name.toLowerCase().contains(this.keyword)) {
            // 用主题色高亮匹配的关键字
            int index = name.toLowerCase().indexOf(this.keyword);
            int length = this.keyword.length();

            // Takes the matched part from the original name, so its case is kept; for example,
            // name "News Hub" with keyword "hub" gives index 5, length 3 and the text "Hub".
            String string = name.substring(index, index + length);

            // Html.fromHtml parses the whole string, so any markup characters in the name are read
            // as HTML as well.
            tvName.setText(Html.fromHtml(name.substring(0, index) + htmlColorLabel + string + "</font>" + name.substring(index + length)));
        } else {
            tvName.setText(name);
        }
    }

    /**
     * Does not refresh the list; rows show the new keyword when they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
