package com.dravator.basic.dao.utils

import net.brilelio.f_2
import tr.j_2

interface TbsConfigService {
    /**
     * The address is fixed here, so moving the config means editing this annotation.
     */
    @f_2("https://www.newsapp.example/json/tbs.json")
    fun fetchTbsConfig(): j_2<TbsConfig>
}
