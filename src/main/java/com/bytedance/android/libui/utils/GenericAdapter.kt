/*
 * Lets one adapter serve any list whose rows share one ViewBinding type. The binding class's
 * inflate is looked up once per adapter and called for each new row. binder receives each row's
 * binding with its item, and submitList swaps the items and redraws every row.
 */
package com.bytedance.android.libui.utils

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * List adapter whose item views come from the binding class's static
 * inflate(LayoutInflater, ViewGroup, boolean); binder fills a binding with its item.
 */
class GenericAdapter<T, VB : ViewBinding>(
    private val binder: (VB, T) -> Unit,
    private val bindingClass: KClass<VB>
) : RecyclerView.Adapter<GenericAdapter.ViewHolder<VB>>() {

    class ViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    private var items: List<T> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * This is looked up during construction, so a binding class without that static three-argument
     * inflate fails with NoSuchMethodException when the adapter is created, not at the first row.
     */
    private val inflate = bindingClass.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<VB> {
        // invoke takes a null receiver because inflate is static; attachToParent is false because
        // RecyclerView attaches rows itself.
        @Suppress("UNCHECKED_CAST")
        val binding = inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder<VB>, position: Int) {
        binder(holder.binding, items[position])
    }

    override fun getItemCount() = items.size
}
