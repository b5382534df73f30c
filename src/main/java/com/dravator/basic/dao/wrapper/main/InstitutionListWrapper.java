package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.others.InstitutionBean;
import com.dravator.basic.dao.model.others.OrganBean;
import com.dravator.basic.dao.model.params.main.InstitutionParams;
import com.dravator.basic.dao.model.params.main.OrganParams;
import com.dravator.basic.dao.wrapper.IBaseView;

import java.util.List;

/**
 * The contract between the institutions page and InstitutionListPresenter: one page of
 * institutions, or of the organs under a label.
 */
public interface InstitutionListWrapper {

    interface View extends IBaseView<Presenter> {

        void handleInstitutionListResult(List<InstitutionBean> list);

        void handleOrganListResult(List<OrganBean> list);
    }

    interface Presenter {

        void requestInstitutionListResult(InstitutionParams params);

        void requestOrganListResult(OrganParams params);
    }
}
