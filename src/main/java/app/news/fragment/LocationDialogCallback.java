/*
 * Handles the answer to the switch dialog that LocalJiYunFragment.matchChannel shows, writing the
 * located channel directly into the fragment's shownChannel on confirm.
 */
package app.news.fragment;

import com.dravator.basic.dao.model.response.ChannelBean;

import app.dialog.CommonDialog;

/**
 * Confirm adopts the located channel and saves it. Cancel keeps shownChannel. Both always load data.
 */
public class LocationDialogCallback implements CommonDialog.DialogActionListener{
    /**
     * The located channel, held until the user answers.
     */
    private final ChannelBean channel;
    private final LocalJiYunFragment fragment;

    public LocationDialogCallback(LocalJiYunFragment fragment, ChannelBean channel) {
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public void onConfirm() {
        fragment.shownChannel = channel;
        fragment.applyChannelSelection();
        fragment.getData();
    }

    @Override
    public void onCancel() {
        fragment.getData();
    }

    @Override
    public void onInput(String text) {

    }
}
