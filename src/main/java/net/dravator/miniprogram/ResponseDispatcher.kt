package net.dravator.miniprogram

import retrofit2.Response
import net.dravator.miniprogram.http.DefaultDispatchResult
import net.dravator.miniprogram.http.DispatchResult
import net.dravator.miniprogram.http.IResponseDispatcher

object ResponseDispatcher : IResponseDispatcher {

    /**
     * Returns a new DefaultDispatchResult for every response, whatever it contains.
     */
    override fun dispatch(response: Response<*>): DispatchResult {
        return DefaultDispatchResult()
    }
}
