package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The AnQing site's search page, opened when the app settings choose search type 4: the search
 * page with the "pageType" extra ([SearchHuiZhouActivity]) under its own route.
 */
@Route(path = "/main/SearchAnQingActivity")
class SearchAnQingActivity : SearchHuiZhouActivity()
