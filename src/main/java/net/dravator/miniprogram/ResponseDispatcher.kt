package net.dravator.miniprogram

object ResponseDispatcher : ty.b_2 {

    /**
     * Returns a new ty.d_2 for every response, whatever it contains.
     */
    override fun dispatch(response: ow.y_2<*>): ty.c_2 {
        return ty.d_2()
    }
}
