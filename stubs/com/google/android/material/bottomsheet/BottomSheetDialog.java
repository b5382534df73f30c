package com.google.android.material.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Stand-in for Material BottomSheetDialog: a full-window dialog whose content sits in a bottom
 * sheet (a FrameLayout with id {@code design_bottom_sheet} and a {@link BottomSheetBehavior});
 * a touch outside the sheet cancels a cancelable dialog.
 */
public class BottomSheetDialog extends AppCompatDialog {
    private BottomSheetBehavior<FrameLayout> mBehavior;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;

    public BottomSheetDialog(Context context) {
        this(context, 0);
    }

    public BottomSheetDialog(Context context, int theme) {
        // A theme of 0 goes to AppCompatDialog as is, so its own default applies, not the
        // bottom-sheet dialog theme Material resolves.
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResId, null, false));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrap(view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrap(view, params));
    }

    private View wrap(View view, ViewGroup.LayoutParams params) {
        Context context = getContext();
        CoordinatorLayout coordinator = new CoordinatorLayout(context);
        coordinator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout sheet = new FrameLayout(context);
        int sheetId = context.getResources().getIdentifier("design_bottom_sheet", "id", context.getPackageName());
        sheet.setId(sheetId != 0 ? sheetId : View.generateViewId());
        CoordinatorLayout.LayoutParams sheetParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sheetParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // This behaviour stays not hideable and gets no callback, so hiding it does not close the
        // dialog. Material's dialog makes the sheet hideable when cancelable and cancels once the
        // sheet is hidden.
        mBehavior = new BottomSheetBehavior<>();
        sheetParams.setBehavior(mBehavior);
        coordinator.addView(sheet, sheetParams);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (params == null) {
            params = view.getLayoutParams() != null ? view.getLayoutParams()
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        sheet.addView(view, params);
        coordinator.setOnClickListener(v -> {
            if (mCancelable && mCanceledOnTouchOutside && isShowing()) {
                cancel();
            }
        });
        sheet.setClickable(true);
        return coordinator;
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return mBehavior;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        mCancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        mCanceledOnTouchOutside = cancel;
    }
}
