package com.dravator.basic.rft.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * "More" programmes page of another version of the app: only the route table names it and
 * nothing opens its route here, so it is the on-demand "more" page under its own route.
 */
@Route(path = "/rft/RftProgramMoreActivity")
public class RftProgramMoreActivity extends RftVodMoreActivity {
}
