package com.drabelio.zeta.openui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.drabelio.zeta.ZetaResources;

/** Shown when the face scan has finished: the success mark, until the screen closes. */
public class CompletionDialog extends Dialog {

    public CompletionDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(ZetaResources.drawable.zeta_icon_success);
        setContentView(icon);
    }
}
