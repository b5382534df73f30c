package com.dravator.basic.rft.fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;

import java.util.HashMap;

import app.network.NewsApiService;
import io.reactivex.Observable;

/**
 * The radio/TV tab of the search page: the recorded programmes whose title holds "searchKey";
 * one opens on the on-demand page of the route's "type".
 */
@Route(path = "/rft/rftSerachFragment")
public class RftSearchFragment extends RftVodListFragment {

    @Autowired
    public String searchKey;

    @Override
    public Observable<VodProgramListResult> requestList() {
        searchKey = getArguments().getString("searchKey");
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", searchKey);
        return RetrofitManager.getInstance().create(NewsApiService.class).searchVodPrograms(params);
    }
}
