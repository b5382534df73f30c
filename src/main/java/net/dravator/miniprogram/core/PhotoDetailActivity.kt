package net.dravator.miniprogram.core

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import net.dravator.miniprogram.PhotoPagerAdapter
import net.dravator.miniprogram.WindowUtils

/**
 * The mini programs' picture viewer: pages through the pictures at the addresses given as
 * [EXTRA_URLS], from the one at [EXTRA_POSITION], on black.
 */
class PhotoDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = ViewPager(this)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = PhotoPagerAdapter(intent.getStringArrayListExtra(EXTRA_URLS) ?: arrayListOf<String>())
        pager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
        setContentView(pager)
        WindowUtils.setNavigationBarBlack(this)
    }

    companion object {
        const val EXTRA_URLS = "urls"
        const val EXTRA_POSITION = "position"
    }
}
