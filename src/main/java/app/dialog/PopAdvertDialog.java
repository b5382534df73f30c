/*
 * newInstance turns the pop into JSON and stores it under "popData" in the arguments.
 * onCreateDialog parses it back each time the dialog is created, loads the floatUrl picture into
 * an ImageView and wires the tap to open the pop and close the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.google.gson.Gson;

import app.channel.RouteNavigator;

/**
 * The pop-up advert of a news channel: shows the pop's picture (its floatUrl); a tap opens the pop's
 * target through RouteNavigator.openPopData and closes the dialog.
 */
public class PopAdvertDialog extends DialogFragment {

    private PopDataBean popDataBean;

    public static PopAdvertDialog newInstance(PopDataBean popDataBean) {
        PopAdvertDialog dialog = new PopAdvertDialog();
        Bundle args = new Bundle();
        args.putString("popData", new Gson().toJson(popDataBean));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Parsing from the arguments, not from a field, means a recreated fragment still has its
        // pop.
        popDataBean = new Gson().fromJson(requireArguments().getString("popData"), PopDataBean.class);
        Dialog dialog = new Dialog(requireContext());
        ImageView imageView = new ImageView(requireContext());
        imageView.setAdjustViewBounds(true);
        // A null pop (newInstance(null) stores "null", which Gson parses back to null) skips the
        // picture load.
        if (popDataBean != null) {
            ImageLoader.loadImage(1, requireContext(), imageView, popDataBean.getFloatUrl());
        }
        imageView.setOnClickListener(v -> {
            RouteNavigator.openPopData(requireContext(), popDataBean);
            // Allowing state loss keeps the close from throwing if the tap lands after the host's
            // state was saved.
            dismissAllowingStateLoss();
        });
        dialog.setContentView(imageView);
        return dialog;
    }
}
