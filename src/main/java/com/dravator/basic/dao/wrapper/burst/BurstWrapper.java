package com.dravator.basic.dao.wrapper.burst;

import com.dravator.basic.dao.model.response.burst.BurstDetailResult;
import com.dravator.basic.dao.wrapper.IBaseView;

import java.util.List;

/**
 * The contract between the news-tip list and detail pages and BurstPresenter; each page takes the
 * answer it asked for.
 */
public interface BurstWrapper {

    interface View extends IBaseView<Presenter> {

        default void showBurstList(List<BurstDetailResult> list, boolean isAll) {
        }

        default void showBurstDetail(BurstDetailResult burst) {
        }
    }

    interface Presenter {

        void getMyBurst(int pageNum, int pageSize);

        void getBurstDetail(String burstId);
    }
}
