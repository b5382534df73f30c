package net.dravator.miniprogram

import retrofit2.Response

object ResponseDispatcher : ty.b_2 {

    /**
     * Returns a new ty.d_2 for every response, whatever it contains.
     */
    override fun dispatch(response: Response<*>): ty.c_2 {
        return ty.d_2()
    }
}
