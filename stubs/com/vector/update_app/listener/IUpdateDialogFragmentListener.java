package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

/** Stand-in for update_app's IUpdateDialogFragmentListener: told when the update notice is cancelled. */
public interface IUpdateDialogFragmentListener {

    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
