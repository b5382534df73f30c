/*
 * A full-height, transparent two-step dialog of newspaper images built on PopupHost. PopupHost
 * uses the overridden hooks for layouts, background and window setup, and initWidget() loads the
 * images, wires the buttons and sizes the optional header. The next button hides the first group
 * and shows the second; the ignore and know buttons both dismiss. setHeaderBitmap() must be called
 * before initWidget() runs for the header to appear.
 */
package home.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.main.R;

import dialog.PopupHost;

public class NewspaperDialog extends PopupHost {

    /**
     * 头部图片
     */
    public Bitmap headerBitmap;


    @Override
    public int getBackgroundColor() {
        return R.color.transparent;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_main_ckxx;
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.layout_dialog_base_top;
    }

    @Override
    public void configureWindow(Window dialogWindow) {
        // A transparent window background with screen-height height and MATCH_PARENT width makes
        // the dialog span the screen, dimmed by getDimAmount().
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.dimAmount = getDimAmount();
        params.height = ScreenUtils.getScreenHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
    }

    @Override
    public void showDialog(FragmentManager manager) {
        if (isStateSaved()) {
            // 状态已保存后不再显示弹窗
            return;
        }
        super.showDialog(manager);
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);

        IconLoader.loadBackground(rootView, "icon_ckxx_dialog_bg.png");
        IconLoader.loadIcon((ImageView) findViewById(R.id.group_iv_line2), "icon_ckxx_newspaper2.png");
        IconLoader.loadIcon((ImageView) findViewById(R.id.group_iv_next), "icon_ckxx_diaolg_next.png");


        // Loaded by name through ResourceUtils and handed to Glide, unlike the three images above,
        // which go through IconLoader.
        Drawable drawable = ResourceUtils.loadDrawable(context, "icon_ckxx_newspaper");
        ImageView ivNewspaper = (ImageView) findViewById(R.id.group_iv_newspaper);
        Glide.with(context).load(drawable).into(ivNewspaper);

        ImageView groupCkIvMainHeader = (ImageView) findViewById(R.id.group_ck_iv_main_header);


        TextView groupTvIgnore = (TextView) findViewById(R.id.group_tv_ignore);
        ImageView groupIvNext = (ImageView) findViewById(R.id.group_iv_next);
        ImageView groupIvKnow = (ImageView) findViewById(R.id.group_iv_know);
        Group groupSecond = (Group) findViewById(R.id.group_second);
        Group groupFirst = (Group) findViewById(R.id.group_first);
        groupIvNext.setOnClickListener(v -> switchGroups(groupFirst, groupSecond, v));
        groupTvIgnore.setOnClickListener(this::onIgnoreClick);
        groupIvKnow.setOnClickListener(this::onKnowClick);

        // Without a header bitmap the header view keeps its layout size and image.
        if (headerBitmap != null) {
            int h = SizeUtils.dp2px(36.0F);
            // Keeps the bitmap's aspect ratio at a height of 36 dp: at density 3 h is 108 px, and
            // a 300 x 100 bitmap gives w = 108 * 300 / 100 = 324 px; multiplying before dividing
            // keeps the integer result exact here.
            int w = h * headerBitmap.getWidth() / headerBitmap.getHeight();
            ViewGroup.LayoutParams lp = groupCkIvMainHeader.getLayoutParams();
            lp.width = w;
            lp.height = h;
            groupCkIvMainHeader.setLayoutParams(lp);
            groupCkIvMainHeader.setImageBitmap(headerBitmap);
        }
    }

    /**
     * Static, as it touches only its arguments; the switch is one-way, since nothing shows the
     * first group again.
     */
    public static void switchGroups(Group groupFirst, Group groupSecond, View v) {
        groupFirst.setVisibility(View.GONE);
        groupSecond.setVisibility(View.VISIBLE);
    }

    /**
     * Ignoring and acknowledging both only dismiss; neither records a choice.
     */
    private void onIgnoreClick(View v) {
        dismiss();
    }

    private void onKnowClick(View v) {
        dismiss();
    }


    /**
     * Read only in initWidget(), so a later call does not change a dialog that is already built.
     */
    public void setHeaderBitmap(Bitmap headerBitmap) {
        this.headerBitmap = headerBitmap;
    }
}
