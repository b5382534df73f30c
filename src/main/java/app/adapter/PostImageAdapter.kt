/*
 * Shows each post attachment as an image cell. Its path_s is loaded through ImageLoader with the
 * mask ratio from AppFeatureConfig, and vc_default_image_1_1 is the default drawable.
 */
package app.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.common.base.BaseViewHolderKt
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.core.R
import com.dravator.basic.dao.model.response.city.PostFileBean
import com.dravator.basic.dao.utils.AppFeatureConfig

class PostImageAdapter(fileList: List<PostFileBean>) :
        BaseQuickAdapter<PostFileBean, BaseViewHolderKt>(R.layout.news_item_city_post_image_list,
                fileList.toMutableList()) {

    override fun convert(holder: BaseViewHolderKt, item: PostFileBean) {
        ImageLoader.load(context, holder.getView<ImageView>(R.id.cityImage)!!, AppFeatureConfig.getMaskRatio(),
                item.path_s, R.drawable.vc_default_image_1_1)
    }

}
