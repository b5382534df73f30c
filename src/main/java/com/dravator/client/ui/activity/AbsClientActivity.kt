package com.dravator.client.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.dravator.basic.core.R

/**
 * Base page of the client module's web pages (O2OClientActivity): a title bar with a back button
 * over a container holding the page's fragment. A subclass names the page's address ([getUrl]),
 * builds its fragment in [addClientFragment] and puts it in with [add]; [fragment] is the one put
 * in last.
 */
abstract class AbsClientActivity : AbsBaseActivityKt() {

    @JvmField
    var flTitleBar: FrameLayout? = null

    @JvmField
    var ivBack: ImageView? = null

    @JvmField
    var fragment: Fragment? = null

    open fun getUrl(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.client_activity_client)
        flTitleBar = findViewById(R.id.fl_title_bar)
        ivBack = findViewById(R.id.iv_back)
        setTitleBar()
        addClientFragment()
    }

    open fun setTitleBar() {
        ivBack?.setOnClickListener { finish() }
    }

    abstract fun addClientFragment()

    fun add(fragment: Fragment) {
        this.fragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.fl_client_container, fragment).commitNow()
    }
}
