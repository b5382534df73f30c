/*
 * Carries the VOD program to switch to. Only the VodProgramBean is set, through the constructor.
 * The other three fields have getters but no setters here, so they keep their Java defaults:
 * false, null and false.
 */
package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.rtf.VodProgramBean;

/**
 * EventBus event "change vod program event", posted and received inside the app.
 */
public class ChangeVodProgramEvent {
    private boolean moreListClickSameProgram;
    private String programId;
    private boolean updateData;
    private VodProgramBean vodProgramBean;

    public ChangeVodProgramEvent(VodProgramBean vodProgramBean) {
        this.vodProgramBean = vodProgramBean;
    }

    public boolean isMoreListClickSameProgram() {
        return moreListClickSameProgram;
    }

    public String getProgramId() {
        return programId;
    }

    public boolean isUpdateData() {
        return updateData;
    }

    public VodProgramBean getVodProgramBean() {
        return vodProgramBean;
    }
}
