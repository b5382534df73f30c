/*
 * Opens one plate's topic list. It reads the plate's title, code and page style from the launch
 * intent and shows the title in the title bar. It then hosts an InteractionTopicFragment, fetched
 * by router path, and passes those three values to it as arguments.
 */
package net.dravator.topics.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseTitleActivity
import net.dravator.topics.R
import net.dravator.topics.databinding.ActivityPlateDetailBinding
import net.dravator.topics.fragment.InteractionTopicFragment

@Route(path = "/topics/PlateDetailActivity")
class PlateDetailActivity : BaseTitleActivity<ActivityPlateDetailBinding>() {

    /**
     * A missing title or code falls back to an empty string and a missing page style to 0. Each
     * value is read once, on first access.
     */
    val titleText: String by lazy { intent?.getStringExtra("TOPIC_TITLE") ?: "" }
    private val plateCode: String by lazy { intent?.getStringExtra("PLATE_CODE") ?: "" }
    private val pageStyle: Int by lazy { intent?.getIntExtra("PAGE_STYLE", 0) ?: 0 }
    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        titleBar.apply {
            visibility = View.VISIBLE
            setTitle(titleText)
            setLeftIcon(0, R.drawable.ic_back_black) { finish() }
        }
        dividerView.visibility = View.GONE
        // The fragment receives the title under PLATE_NAME, not TOPIC_TITLE.
        val bundle = Bundle()
        bundle.putString("PLATE_CODE", plateCode)
        bundle.putString("PLATE_NAME", titleText)
        bundle.putInt("PAGE_STYLE", pageStyle)
        switchFragment(
            R.id.fl_container, ARouter.getInstance()
                .build("/topics/InteractionTopicFragment").with(bundle).navigation() as InteractionTopicFragment
        )
    }

}
