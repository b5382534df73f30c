/*
 * Base for BaseQuickAdapter lists whose rows come from a ViewBinding. Layout id 0 is passed to the
 * parent, and onCreateDefViewHolder instead inflates each row through the subclass's
 * createBinding, wrapping the binding and its root in a VBViewHolder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.adapter.VBViewHolder

abstract class VBBindingAdapter<T, VB : ViewBinding>(list: MutableList<T>? = null) : BaseQuickAdapter<T, VBViewHolder<VB>>(0, list) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        val dataBinding = createBinding(inflater, parent)
        return VBViewHolder(dataBinding, dataBinding.root)
    }

    /**
     * 创建dataBinding
     */
    abstract fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): VB
}
