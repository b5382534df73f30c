/*
 * Extension helpers keep one SolneRoHolder per view under a view tag and dispose it across a view
 * tree or a view group's direct children.
 */
package app.solnero

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.customview.poolingcontainer.R

object PoolingContainers {
    val listenerHolderTag = R.id.pooling_container_listener_holder_tag // 监听器持有者标签
    val isSolneRoTag = R.id.is_pooling_container_tag // 判断是否是池化容器的标签

    // 释放视图树
    fun View.disposeViewTree() {
        // allViews covers the view itself and every descendant; a view without a holder gets an
        // empty one created and stored.
        for (view in allViews) {
            view.getSolneRoHolder().dispose()
        }
    }

    // 释放所有子视图
    fun ViewGroup.disposeChildren() {
        // Only direct children are disposed; grandchildren keep their holders.
        for (child in children) {
            child.getSolneRoHolder().dispose()
        }
    }

    // 获取视图的池化容器持有者，不存在时创建并存入标签
    fun View.getSolneRoHolder(): SolneRoHolder {
        var tag = getTag(listenerHolderTag) as SolneRoHolder?
        if (tag == null) {
            tag = SolneRoHolder()
            setTag(listenerHolderTag, tag) // 设置标签
        }
        return tag
    }

    fun View.setIsSolneRo(isSolneRo: Boolean) {
        setTag(isSolneRoTag, isSolneRo)
    }
}
