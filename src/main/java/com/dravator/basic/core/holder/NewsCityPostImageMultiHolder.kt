/*
 * Binds a post with several images as a grid. The parent binds the shared post info first. Then
 * the file list is capped at nine, and the grid's width and span count are chosen from the image
 * count. The RecyclerView's layout manager, spacing decoration and adapter are created on the
 * first bind and reused after that. A tap on an image opens the photo screen with all image paths
 * joined by commas, plus the tapped position.
 */
package com.dravator.basic.core.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsAdapter
import app.adapter.PostImageAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.core.R
import com.dravator.basic.dao.model.response.news.NewsItemBean
import app.decoration.GridSpacingItemDecoration2

/**
 * title / userInfo
 * image1, image2, ... like wechat moment
 */
class NewsCityPostImageMultiHolder(adapter: NewsAdapter) : NewsCityPostInfoHolder(adapter) {
    /**
     * Integer division happens before the multiply. Example: a 1080 px screen with 34dp = 102 px
     * gives (1080 - 102) / 3 * 2 = 326 * 2 = 652.
     */
    private var twoSpanWidth: Int = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(34f)) / 3 * 2

    override fun bindData(holder: XYBaseViewHolder, data: NewsItemBean, i: Int) {
        super.bindData(holder, data, i)

        val cityImages = holder.getView<RecyclerView>(R.id.cityImages)

        val cityPostBean = data.getCityPostBean()
        val size = cityPostBean.files.size
        // Example: a post with 12 files shows only the first 9.
        var files = if (size > 9) cityPostBean.files.subList(0, 9) else cityPostBean.files
        // Two or four images use the narrower two-thirds width, so two columns keep the same cell
        // size as the three-column layout.
        cityImages.layoutParams.width = if ((files.size == 2 || files.size == 4)) {
            twoSpanWidth
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Assigning the params back makes the view apply the new width.
        cityImages.layoutParams = cityImages.layoutParams
        val spanCount = if ((files.size == 2 || files.size == 4)) 2 else 3

        // Recycled views keep their manager, so only the span count is updated.
        if (cityImages.layoutManager == null) {
            cityImages.layoutManager = GridLayoutManager(cityImages.context, spanCount)
        } else {
            (cityImages.layoutManager as GridLayoutManager).spanCount = spanCount
        }
        // The decoration is added only once, so rebinding does not stack spacing.
        if (cityImages.itemDecorationCount == 0) {
            cityImages.addItemDecoration(GridSpacingItemDecoration2(SizeUtils.dp2px(2f)))
        }

        if (cityImages.adapter == null) {
            cityImages.adapter = PostImageAdapter(files)
        } else {
            (cityImages.adapter as PostImageAdapter).setList(files)
        }
        // open the photo viewer with all image paths joined by commas
        (cityImages.adapter as PostImageAdapter).setOnItemClickListener { adapter, view, position ->
            val sb = StringBuilder()
            // Null paths are skipped, and the last trailing comma is cut off by the substring
            // below.
            for (fileBean in files) {
                val path = fileBean.path
                if (path != null) {
                    sb.append(path).append(",")
                }
            }
            ARouter.getInstance().build("/news/photoDetail")
                    .withString("picString", sb.substring(0, sb.length - 1)).withInt("photo_index", position).navigation()
        }


    }
}
