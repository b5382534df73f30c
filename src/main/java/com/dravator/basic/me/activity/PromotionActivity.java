/*
 * Shows an invite screen with the user's invite code, a QR code for the app download URL, and
 * invite statistics. initData2 works out the invite code and sends two presenter requests, one for
 * the download URL and one for invite info. Their replies arrive in handleRequestAppUrlResult,
 * which draws the QR code, and handleInviteInfo, which fills the points and count texts. Tapping
 * invite captures contentView as a poster bitmap, cached in shareBitmap, for the share dialog. A
 * long press on the QR code writes the view to a compressed image file and registers it with the
 * media scanner.
 */
package com.dravator.basic.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.BitmapUtils;
import com.dravator.basic.common.utils.BitmapUtils2;
import com.dravator.basic.common.utils.FileUtils;
import com.dravator.basic.common.utils.InviteCodeUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.user.GetInviteInfoParams;
import com.dravator.basic.dao.model.response.user.GetDownloadPageResult;
import com.dravator.basic.dao.model.response.user.GetInviteInfoResponse;
import com.dravator.basic.dao.presenter.user.PromotionPresenter;
import com.dravator.basic.dao.wrapper.user.PromotionWrapper;
import com.dravator.basic.me.R;

import app.channel.ShareHelper;
import app.state.UserManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@Route(path = "/me/PromotionActivity")
public class PromotionActivity extends BaseActivity<PromotionPresenter> implements PromotionWrapper.View {
    public View backView;
    public View inviteNowView;
    public View qrCodeView;
    public TextView inviteCodeView;
    public ImageView qrCodeImage;
    public TextView earnPointsView;
    public TextView inviteNumView;// 已邀请用户
    public ConstraintLayout contentView;
    /**
     * Set only from a status-200 download-page reply; showQrCode encodes it.
     */
    public String appUrl;
    /**
     * Shown on screen and also sent with the invite-info request.
     */
    public String inviteCode;

    /**
     * Cached poster for sharing; showQrCode clears it so the next capture includes the new QR
     * code.
     */
    public Bitmap shareBitmap;
    public Bitmap qrBitmap;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_promotion;
    }

    private void initViews(View view) {
        inviteCodeView = view.findViewById(R.id.tv_invite_code);
        // qrCodeImage and qrCodeView are the same view: one field receives the bitmap, the other
        // the long-press listener.
        qrCodeImage = view.findViewById(R.id.iv_qr_code);
        earnPointsView = view.findViewById(R.id.tv_earn_points);
        inviteNumView = view.findViewById(R.id.tv_invite_num);
        contentView = view.findViewById(R.id.content_view);

        backView = view.findViewById(R.id.iv_back);
        inviteNowView = view.findViewById(R.id.tv_invite_now);
        qrCodeView = view.findViewById(R.id.iv_qr_code);

        backView.setOnClickListener(this::onBackClick);
        inviteNowView.setOnClickListener(this::onInviteClick);
        qrCodeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveQrImage(v);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private void onBackClick(View view) {
        onClick(view);
    }

    private void onInviteClick(View view) {
        onClick(view);
    }

    @SuppressLint("StringFormatInvalid")
    private void showQrCode() {
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), ResourceUtils.getLogoResId(activity));
        // The app logo is passed along with appUrl, so the QR code is drawn with the logo; a null
        // result leaves the previous image and the cached poster unchanged.
        qrBitmap = BitmapUtils2.createQrCode(this, appUrl, logo);

        if (qrBitmap != null) {
            qrCodeImage.setImageBitmap(qrBitmap);
            shareBitmap = null;
        }
        // The invite code text is set whether or not a QR code was produced.
        inviteCodeView.setText(inviteCode);
    }

    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_invite_now) {
            // The poster is captured on the first tap and reused until a QR code is drawn; other
            // later changes in contentView are not in the cached bitmap.
            if (shareBitmap == null) {
                // If the capture returns null, no share dialog opens and the next tap tries again.
                shareBitmap = BitmapUtils.getViewCache(contentView);
            }

            if (shareBitmap != null) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setType(1006);
                shareInfo.bitmap = shareBitmap;
                ShareHelper.getInstance().showLocalLifePosterDialog(this, shareInfo);
            }
        }
    }

    @Override
    public void initData2() {
        initViews(floatView);
        ARouter.getInstance().inject(this);
        // The converted stored invite code is used when there is one; otherwise the phone number
        // stands in, and the same value is both displayed and sent below.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getMyInviteCode())) {
            inviteCode =  InviteCodeUtils.convert(UserManager.getInstance().getUserInfo().getMyInviteCode());
        } else {
            inviteCode = UserManager.getInstance().getUserInfo().getPhone();
        }
        // The two requests go out back to back and may be answered in either order, since each
        // reply fills different views.
        presenter.requestAppUrl();

        GetInviteInfoParams params = new GetInviteInfoParams();
        params.setInviteCode(inviteCode);
        params.setUserId(UserManager.getInstance().getUserId());
        presenter.requestInviteInfo(params);
    }

    public final String getQrFileName() {
        // A fixed name, so every save targets the same file; saveQrImage's existence check depends
        // on this.
        return "Download-qrCode";
    }

    public final boolean saveQrImage(View view) {
        String path  = FileUtils.getImageDirPath(this);
        File file = new File(path, getQrFileName() + ".png");
        // Once the file exists, later long presses only show the success toast and do not rewrite
        // the image; both branches return false.
        if (file.exists()) {
            ToastUtils2.showInfo("保存成功,请到相册查看");
            return false;
        } else {
            // Draws the long-pressed view, which is the QR image, not the whole poster.
            Bitmap viewBitmap = createViewBitmap(view);
            file = compressImage(viewBitmap);

            //图片加载到系统相册
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                MediaScannerConnection.scanFile(this,
                        new String[]{file.getPath()},
                        new String[]{"image/jpeg"}, null);
            } else {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(file.getPath()));
                intent.setData(uri);
                this.sendBroadcast(intent);//这个广播的目的就是更新图库
            }
            ToastUtils2.showInfo("保存成功,请到相册查看");
            return false;
        }
    }

    /**
     * Lowers JPEG quality in steps of 10 from 100 until the output is 20 KB or less. For example,
     * 50 KB at 100, 25 KB at 90 and 18 KB at 80 stops at 80. The lowest quality tried is 0, after
     * which the loop breaks whatever the size.
     */
    public File compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while ( (baos.toByteArray().length / 1024) > 20) {
            baos.reset();
            if (options - 10 < 0) {
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                break;
            }

            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        String path = FileUtils.getImageDirPath(this);
        // Same path as the one saveQrImage checks. Write and close failures are only printed, and
        // the File is returned either way.
        File file = new File(path, getQrFileName() + ".png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return file;
    }

    public Bitmap createViewBitmap(View v) {
        // Uses the view's current laid-out size; a width or height of 0 makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    @Override
    public boolean isFullScreenStatus() {
        return true;
    }

    @Override
    public void setPresenter(PromotionWrapper.Presenter presenter) {
        this.presenter = (PromotionPresenter) presenter;
    }

    @Override
    public String getStatusBarColor() {
        return null;
    }

    @Override
    public void handleError(boolean isShowDailog, String apiId, int code, String msg) {
        // The code and message are joined with no separator, e.g. 500 and "busy" give "500busy".
        ToastUtils2.showInfo(code + msg);
    }

    @Override
    public void handleInviteInfo(GetInviteInfoResponse response) {
        // The format arguments are the app name and the reply's integral; the count text takes the
        // invite count and the integral total.
        earnPointsView.setText(getString(R.string.invite_friends_to_earn_points, getString(R.string.app_name), response.getIntegral()));
        inviteNumView.setText(getString(R.string.invited_sum, response.getCount(), response.getIntegralCount()));
    }

    @Override
    public void handleRequestAppUrlResult(GetDownloadPageResult result) {
        if (result.status == 200) {
            appUrl = result.getUrl();
        }

        // An empty URL, or a failed request with no earlier URL, leaves the QR code undrawn; a
        // failed request after an earlier success redraws the old URL.
        if (TextUtils.isEmpty(appUrl)) {
            return;
        }

        showQrCode();
    }
}
