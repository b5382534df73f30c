/*
 * Shows a swipeable full-screen preview of the images or videos whose paths arrive in the
 * launching intent, and can let the user delete the page being viewed. Intent extras are read
 * lazily on first use in initWidgets, which builds the pager over the shared mediaList and keeps
 * the page counter in step with swipes. A confirmed delete edits mediaList in place and sets
 * dataChanged. Leaving through onBackPressed then hands the trimmed list back to the caller as a
 * RESULT_OK result.
 */
package net.dravator.topics.activity

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import adapters.MediaPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.widget.CommonDialogFragment
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.luck.picture.lib.config.PictureMimeType
import net.dravator.topics.R
import net.dravator.topics.databinding.ScActivityMediaPreviewBinding

/**
 * @desc 媒体预览页面
 */
@Route(path = "/topics/MediaPreviewActivity")
class MediaPreviewActivity : BaseTitleActivity<ScActivityMediaPreviewBinding>() {

    /**
     * Intent extra keys. MEDIA_LIST is also the key under which the edited list is returned.
     */
    companion object {
        const val MEDIA_TYPE = "MEDIA_TYPE"
        const val MEDIA_LIST = "MEDIA_LIST"
        const val SELECT_INDEX = "SELECT_INDEX"
        const val SHOW_DEL_BTN = "SHOW_DEL_BTN"
    }

    private lateinit var pagerAdapter: MediaPagerAdapter
    private val mediaType by lazy { readMediaType() }
    private val mediaList by lazy { readMediaList() }
    private val selectIndex by lazy { readSelectIndex() }
    private val showDelBtn by lazy { readShowDelBtn() }
    /**
     * Set only by a confirmed delete, and checked by onBackPressed to decide whether a result is
     * reported.
     */
    private var dataChanged = false
    /**
     * Assigned each time the delete icon is tapped, before the dialog's buttons can fire, so the
     * dismiss calls always see an initialized dialog.
     */
    private lateinit var deleteDialog: CommonDialogFragment

    private fun showDeleteDialog(view: View) {
        // Video media gets its own dialog layout, and every other type uses the image layout.
        deleteDialog = CommonDialogFragment.Builder()
            .layoutRes(if (mediaType == PictureMimeType.ofVideo()) R.layout.sc_dialog_layout_del_media else R.layout.sc_dialog_layout_del_image)
            .cancelable(true)
            .gravity(Gravity.BOTTOM)
            .animStyle(R.style.ActionSheetDialogAnimation)
            .fullWidth(true)
            .bindView(::bindDeleteDialog)
        deleteDialog.show(supportFragmentManager)
    }

    private fun bindDeleteDialog(v: View) {
        v.findViewById<View>(R.id.btn_del).setOnClickListener(::onDeleteConfirmed)
        v.findViewById<View>(R.id.btnCancel).setOnClickListener(::onDeleteCancelled)
    }

    private fun onDeleteConfirmed(view: View) {
        dataChanged = true
        deleteDialog.dismiss()
        // Removes the page on screen and refreshes positions from there to the end, so later pages
        // rebind with shifted indices. For example, with 3 items and index 1 showing, index 1 is
        // removed and 2 items remain. The counter then shows the pager's new current item plus 1,
        // out of 2.
        val currentIndex = binding.viewPager.currentItem
        mediaList.removeAt(currentIndex)
        pagerAdapter.notifyItemRemoved(currentIndex)
        pagerAdapter.notifyItemRangeChanged(currentIndex, pagerAdapter.itemCount - currentIndex)
        // With no items left the screen closes, and the empty list is returned because dataChanged
        // is already set. With a single item left the counter is hidden.
        when (mediaList.size) {
            0 -> onBackPressed()
            1 -> binding.tvPageNum.visibility = View.GONE
            else -> binding.tvPageNum.text =
                getString(R.string.page_num_format, binding.viewPager.currentItem + 1, mediaList.size)
        }
    }

    private fun onDeleteCancelled(view: View) {
        deleteDialog.dismiss()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun readSelectIndex(): Int {
        return intent.getIntExtra(SELECT_INDEX, 0)
    }

    private fun readMediaType(): Int {
        return intent.getIntExtra(MEDIA_TYPE, PictureMimeType.ofImage())
    }

    private fun readMediaList(): ArrayList<String> {
        // MEDIA_LIST is required, and a missing extra throws when mediaList is first touched in
        // initWidgets.
        return intent.getStringArrayListExtra(MEDIA_LIST)!!
    }

    private fun readShowDelBtn(): Boolean {
        return intent.getBooleanExtra(SHOW_DEL_BTN, false)
    }

    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        titleBar.visibility = View.GONE
        binding.ivBack.setOnClickListener(::onBackClicked)
        if (showDelBtn) {
            binding.ivDel.run {
                visibility = View.VISIBLE
                setOnClickListener(::showDeleteDialog)
            }
        }
        // With one item the counter text is never set here.
        if (mediaList.size > 1) {
            binding.tvPageNum.text =
                getString(R.string.page_num_format, selectIndex + 1, mediaList.size)
        }
        binding.viewPager.run {
            pagerAdapter = MediaPagerAdapter(this@MediaPreviewActivity, mediaType, mediaList)
            adapter = pagerAdapter
            // Jumps straight to the requested page without animation.
            setCurrentItem(selectIndex, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Page numbers are 1-based, so position 0 of 4 items shows 1 and 4 in the
                    // format.
                    binding.tvPageNum.text =
                        getString(R.string.page_num_format, position + 1, pagerAdapter.itemCount)
                }
            })
        }
    }

    override fun isFullScreenStatus(): Boolean {
        return true
    }

    override fun onBackPressed() {
        if (dataChanged) {
            // The incoming intent is reused as the result and carries the edited list under
            // MEDIA_LIST. Without a delete, no result is set.
            intent.putStringArrayListExtra(MEDIA_LIST, mediaList)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }
}
