/*
 * Retrofit endpoint that fetches a TbsConfig as an Observable.
 */
package com.dravator.basic.dao.utils

import retrofit2.http.GET
import io.reactivex.Observable

interface TbsConfigService {
    @GET("https://www.newsapp.example/json/tbs.json")
    fun fetchTbsConfig(): Observable<TbsConfig>
}
