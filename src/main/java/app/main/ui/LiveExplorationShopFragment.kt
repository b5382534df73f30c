package app.main.ui

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The anchors' shop-visit column ("zhubotandian") of the full-screen live channel, another
 * site's page ("dgzhibo") that this site never opens: the live list of its column
 * ([VideoLiveListFragment], "columnId") with the two members the live channel page uses.
 */
@Route(path = "/main/LiveExplorationShopFragment")
class LiveExplorationShopFragment : VideoLiveListFragment() {

    /** True while the page keeps touches to itself; the live channel page then hides its tabs. */
    var isTouchLocked = false

    /** This list shows no live count, so there is nothing to show or hide. */
    fun setLiveCountVisible(visible: Boolean) {
    }
}
