/*
 * Builds share poster cards in a big and a small layout, and fills the small cards with the poster
 * image, title, author, slogan and a QR code image. The slogan comes from an app mode response
 * cached as JSON in SpCache unless AppFeatureConfig supplies its own poster slogan. Taps on each
 * card's background view are reported as child clicks.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.BitmapUtils2;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.SharePosterBean;
import com.dravator.basic.dao.model.response.main.ExpandInfoResponse;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import app.json.JsonParser2;
import com.blankj.utilcode.util.SizeUtils;

public class PosterShareAdapter2 extends BaseMultiItemQuickAdapter<SharePosterBean, BaseViewHolder> {

    public final Context context;

    public PosterShareAdapter2(Context context) {
        super();
        // Type 1 uses the big layout and type 2 the small one.
        addItemType(1, R.layout.bottom_poster_share_big);
        addItemType(2, R.layout.bottom_poster_share_small_hz);
        addChildClickViewIds(R.id.view_background);
        this.context = context;
    }

    private void bindPoster(BaseViewHolder helper, SharePosterBean item) {
        ShareInfo shareInfo = item.getShareInfo();
        // Pattern 8 clips the poster to its outline and adds a 20dp bottom margin; the cast relies
        // on the root sitting inside a FrameLayout.
        if (shareInfo.getmListPattern() == 8) {
            ConstraintLayout rootView = helper.getView(R.id.cl_poster);
            rootView.setClipToOutline(true);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.bottomMargin = SizeUtils.dp2px(20.0F);
            rootView.setLayoutParams(layoutParams);
        }
        // Read and parsed on every bind; when fromJson gives null, the slogan view is left as it
        // is.
        ExpandInfoResponse modeResponse = JsonParser2.fromJson(SpCache.getString(context, "app_mode_last"), ExpandInfoResponse.class);
        if (modeResponse != null) {
            // A non-empty configured slogan wins; otherwise the cached app slogan is used.
            String title = AppFeatureConfig.getPosterSlogan().isEmpty() ? modeResponse.getAppSlogan() : AppFeatureConfig.getPosterSlogan();
            ((TextView) helper.getView(R.id.tv_slogan)).setText(title);
        }

        ImageView poster_img = helper.getView(R.id.poster_img);
        // Type 1 cards show the share poster image; all other types show the cover image.
        String posterUrl = item.getItemType() == 1 ? shareInfo.getSharePoster() : shareInfo.getCoverImg();
        Glide.with(context)
                .asDrawable()
                .load(posterUrl)
                .fitCenter()
                .placeholder(R.drawable.vc_default_image_16_9)
                .into(poster_img);
        helper.setText(R.id.poster_title, shareInfo.getShareTitle());
        TextView titleView = helper.getView(R.id.tv_poster_name);
        titleView.setText(shareInfo.getAuthor());
        ImageView imageView = helper.getView(R.id.er_img);
        int dp160 = SizeUtils.dp2px(160.0F);
        // A bitmap already held by the share info is reused; otherwise a 160dp square QR code is
        // generated on each bind for the share URL with its detail parameters removed.
        Bitmap qrBitmap = shareInfo.getBitmap() != null ? shareInfo.getBitmap() : BitmapUtils2.createQrCode(context, shareInfo.getRemoveDetailParamShareUrl(), dp160, dp160, null, null, true);
        imageView.setImageBitmap(qrBitmap);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SharePosterBean item) {
        ShareInfo shareInfo = item.getShareInfo();
        if (shareInfo == null) {
            return;
        }
        // Items without share info were skipped above; big items keep their layout as inflated,
        // and only the rest are filled by bindPoster.
        if (!item.isBig()) {
            bindPoster(helper, item);
        }
    }
}
