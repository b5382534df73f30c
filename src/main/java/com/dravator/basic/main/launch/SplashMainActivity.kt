package com.dravator.basic.main.launch

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.widget.NoScrollViewPager
import com.dravator.basic.main.databinding.ActivitySplashMainBinding

/**
 * The main screen (route /main/main) that SplashActivity hands the launch on to, with the
 * launch intent's extras. This first version shows its layout (activity_splash_main: the tab
 * indicator over the page container); the splash, privacy, guide, launch tasks and the tabs'
 * pages it runs come with the start sequence.
 */
@Route(path = "/main/main")
class SplashMainActivity : FragmentActivity() {

    lateinit var binding: ActivitySplashMainBinding

    /** The container of the main tabs' pages; the bottom tabs switch it. */
    val viewPagerMain: NoScrollViewPager
        get() = binding.viewPagerMain

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun setMagicIndicatorMainVisibility(visibility: Int) {
        binding.magicIndicatorMain.visibility = visibility
    }
}
