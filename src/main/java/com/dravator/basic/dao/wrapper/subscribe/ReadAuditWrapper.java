package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.model.params.subscribe.ReadAuditParams;
import com.dravator.basic.dao.model.response.subscribe.ReadAuditResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a media certification record's page and ReadAuditPresenter: marking the
 * record's audit result as read, which answers with the account's domain.
 */
public interface ReadAuditWrapper {

    interface View extends IBaseView<Presenter> {

        void handleReadAudit(ReadAuditResponse response);
    }

    interface Presenter {

        void requestReadAudit(ReadAuditParams params);
    }
}
