package com.dravator.basic.dao.manager;

import static org.junit.Assert.assertEquals;

import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local cache gives back what the app saved in it. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataManagerTest {

    /** The site info a start saved is the one a later start falls back to. */
    @Test
    public void savedSiteInfoIsReadBack() {
        RequestSiteInfoResult site = new Gson().fromJson("{\"id\":\"5c859ea5\",\"isOpenPaiPai\":1}", RequestSiteInfoResult.class);
        new LocalDataManager(RuntimeEnvironment.getApplication()).saveSiteInfo(site);
        RequestSiteInfoResult read = new LocalDataManager(RuntimeEnvironment.getApplication()).getSiteInfo();
        assertEquals("5c859ea5", read == null ? null : read.getId());
    }
}
