/*
 * Builds simpler share-poster previews in a big (type 1) and a small (type 2) layout, each with a
 * cover image, title, app slogan, publish date split into year, month and day, and a small QR code
 * for the share link. The slogan comes from the expand-info JSON cached under app_mode_last, so it
 * shows whatever that cache last held.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.BitmapUtils2;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.SharePosterBean;
import com.dravator.basic.dao.model.response.main.ExpandInfoResponse;
import app.channel.DateUtils;
import app.json.JsonParser2;

import java.util.Calendar;
import java.util.Date;

public class SharePosterSimpleAdapter extends BaseMultiItemQuickAdapter<SharePosterBean, BaseViewHolder> {


    public Context context;



    public SharePosterSimpleAdapter(Context context) {
        super();
        addItemType(1, R.layout.bottom_poster_share_big);
        addItemType(2, R.layout.bottom_poster_share_small);
        // Taps on view_background reach the host as child clicks.
        addChildClickViewIds(R.id.view_background);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, SharePosterBean item) {
        ShareInfo shareInfo = item.getShareInfo();
        if (shareInfo == null) return;
        ImageView imageView = helper.getView(R.id.poster_img);
        String coverImg ;
        // Type 1 shows the share poster image; any other type shows the plain cover image.
        if(item.getItemType()==1) {
            coverImg = shareInfo.getSharePoster();
        }else {
            coverImg = shareInfo.getCoverImg();
        }
        Glide.with(context).asBitmap().load(coverImg)
                .placeholder(R.drawable.vc_default_image_4_3).
                into(imageView);
        helper.setText(R.id.poster_title, shareInfo.getShareTitle());
        //拆分时间
        TextView tv_poster_time_year = helper.getView(R.id.tv_poster_time_year);
        TextView tv_poster_time_month = helper.getView(R.id.tv_poster_time_month);
        TextView tv_poster_time_day = helper.getView(R.id.tv_poster_time_day);
        // When the parser yields null, the slogan view is left unchanged.
        ExpandInfoResponse value = JsonParser2.fromJson(SpCache.getString(context, "app_mode_last"), ExpandInfoResponse.class);
        if(value!=null) {
            helper.setText(R.id.tv_slogan, value.getAppSlogan());
        }
        if (!TextUtils.isEmpty(shareInfo.getPubTime())) {

            // As in PosterShareAdapter's big poster, only yyyy-MM-dd is parsed, and the zero-based
            // Calendar month is shifted by one before padding.
            Date date = DateUtils.parseDate(shareInfo.getPubTime(),
                    "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            tv_poster_time_year.setText(String.valueOf(year));
            tv_poster_time_month.setText(padTwoDigits(month));
            tv_poster_time_day.setText(padTwoDigits(day));
        }
        ImageView qrImageView = helper.getView(R.id.er_img);
        // Reuses a bitmap already held by ShareInfo; otherwise it generates a 45 dp square QR code
        // with no logo, smaller than the 160 dp codes in PosterShareAdapter.
        Bitmap bitmap = shareInfo.getBitmap() != null ? shareInfo.getBitmap() : BitmapUtils2.createQrCode(context, shareInfo.getRemoveDetailParamShareUrl(), ScreenUtils2.dp2px(45f),
                ScreenUtils2.dp2px(45f), null, null, true);
        qrImageView.setImageBitmap(bitmap);
    }

    // 辅助方法：确保数字是两位数
    private String padTwoDigits(int number) {
        // Same padding rule as PosterShareAdapter: 5 becomes "05", while 12 stays "12".
        return number > 9 ? String.valueOf(number) : "0" + number;
    }
}
