/*
 * Binds poster share cards of two registered types, a big layout (1) and a small layout (2).
 * convert returns early when an item has no share info and binds only items that are not big.
 * bindPoster fills in the poster image, title, publish date and a QR image. Taps on
 * view_background are reported as child clicks.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.BitmapUtils2;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.SharePosterBean;
import app.channel.DateUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;
import com.blankj.utilcode.util.SizeUtils;

import java.util.Calendar;
import java.util.Date;

public class SharePosterAdapter extends BaseMultiItemQuickAdapter<SharePosterBean, BaseViewHolder> {
    public final Context context;

    public SharePosterAdapter(Context context) {
        addItemType(1, R.layout.bottom_poster_share_big_aq);
        addItemType(2, R.layout.bottom_poster_share_small_bjrm);
        // Registers view_background so that taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.view_background);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, SharePosterBean item) {
        if (item.getShareInfo() == null) {
            return;
        }
        if (!item.isBig()) {
            bindPoster(helper, item);
        }
    }

    private void bindPoster(BaseViewHolder helper, SharePosterBean item) {
        ShareInfo shareInfo = item.getShareInfo();
        // List pattern 8 sets a 20 dp bottom margin on the poster content. Other patterns do not
        // touch the margin here.
        if (shareInfo.getmListPattern() == 8) {
            RCRelativeLayout posterContent = helper.getView(R.id.cl_poster);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) posterContent.getLayoutParams();
            layoutParams.bottomMargin = SizeUtils.dp2px(20);
            posterContent.setLayoutParams(layoutParams);
        }

        ImageView posterImageView = helper.getView(R.id.poster_img);
        String url;
        // Type 1 shows the share poster image; every other type shows the cover image.
        if (item.getItemType() == 1) {
            url = shareInfo.getSharePoster();
        } else {
            url = shareInfo.getCoverImg();
        }

        // fitCenter scales the whole image to fit inside the view, and the 3:2 placeholder shows
        // while it loads.
        Glide.with(context).asDrawable().load(url).fitCenter()
                .placeholder(R.drawable.vc_default_image_3_2).into(posterImageView);

        helper.setText(R.id.poster_title, shareInfo.getShareTitle());
        TextView tvTime = helper.getView(R.id.tv_poster_time);
        // An empty pubTime leaves tv_poster_time unchanged. Otherwise the time is parsed as
        // yyyy-MM-dd and shown as year 年, month 月, day 日. Calendar.MONTH counts from 0, which is
        // why 1 is added.
        if (!TextUtils.isEmpty(shareInfo.getPubTime())) {
            Date date = DateUtils.parseDate(shareInfo.getPubTime(), "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int mYear = calendar.get(Calendar.YEAR);
            int mMonth = calendar.get(Calendar.MONTH) + 1;
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);
            tvTime.setText(mYear + "年" + mMonth + "月" + mDay + "日");
        }
        ImageView erImg = helper.getView(R.id.er_img);
        // A bitmap already on the share info wins. Otherwise a QR code of the share URL is built
        // on every bind, with SizeUtils.dp2px(160) for both sides.
        Bitmap qrBitmap = shareInfo.getBitmap() != null ? shareInfo.getBitmap() :
                BitmapUtils2.createQrBitmap(context, shareInfo.getRemoveDetailParamShareUrl(), SizeUtils.dp2px(160), SizeUtils.dp2px(160), null, null, true);
        erImg.setImageBitmap(qrBitmap);
    }
}
