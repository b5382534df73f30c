package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The EerDuoSi site's search page, opened when the app settings choose search type 3: the news
 * search page ([SearchActivity], same extras) under its own route.
 */
@Route(path = "/main/EerDuoSiSearchActivity")
class EerDuoSiSearchActivity : SearchActivity()
