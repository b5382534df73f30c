/*
 * Declares a statistics service that ARouter can look up as an IProvider, covering event, login
 * and page start/end recording, app resume/pause hooks, and flushing and uploading collected data.
 */
package com.dravator.module_uar.statistic.nfzmy;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface NfzmyService extends IProvider {
  void recordEvent(String userId, String eventId);

  void flushData();

  void uploadData();

  void recordLogin(String userId);

  void recordPageStart(String page);

  void recordPageEnd(String page);

  void onAppResume();

  void onAppPause();
}
