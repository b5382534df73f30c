/*
 * newInstance stores the address in the fragment's arguments under "url", so it survives the
 * fragment being recreated. onCreateDialog then builds a plain Dialog holding a WebView that loads
 * that address. showDialog shows it under a fixed tag.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows the lottery page that the server names after a login (its "lotteryUrl") in a dialog.
 */
public class LotteryDialogFragment extends DialogFragment {

    private static final String KEY_URL = "url";

    public static LotteryDialogFragment newInstance(String url) {
        LotteryDialogFragment fragment = new LotteryDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        WebView webView = new WebView(requireContext());
        // Arguments exist only when the fragment was made through newInstance.
        webView.loadUrl(getArguments().getString(KEY_URL));
        dialog.setContentView(webView);
        return dialog;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // A fixed tag lets the fragment manager find this dialog by name.
        show(fragmentManager, "LotteryDialogFragment");
    }
}
