/*
 * Pages through images in a ViewPager, with one zoomable PhotoView per entry into which Coil loads
 * that entry asynchronously. The page view itself serves as the pager's key object, so
 * instantiateItem, isViewFromObject and destroyItem all rely on that view's identity.
 */
package net.dravator.miniprogram

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import coil.Coil
import coil.request.ImageRequest

internal class PhotoPagerAdapter(
    private val urls: List<Any>,
) : PagerAdapter() {


    override fun getCount(): Int = urls.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        // Inflated without attaching so that it can be added explicitly below and returned as the
        // page key.
        val photoView = inflater.inflate(R.layout.mp_item_photo_view, container, false) as PhotoView

        // Entries are typed Any and handed to Coil as they are.
        val url = urls[position]

        Coil.imageLoader(photoView.context).enqueue(
            ImageRequest.Builder(photoView.context)
                .data(url)
                .target(photoView)
                .build()
        )
        container.addView(photoView)
        return photoView
    }


}
