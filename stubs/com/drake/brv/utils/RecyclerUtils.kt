// Stand-in for the BRV library's RecyclerView extensions (com.drake.brv.utils).
package com.drake.brv.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

/** A vertical list. */
fun RecyclerView.linear(): RecyclerView {
    layoutManager = LinearLayoutManager(context)
    return this
}

/** Gives the list a new BindingAdapter, configured by block. */
fun RecyclerView.setup(block: BindingAdapter.() -> Unit): BindingAdapter {
    val bindingAdapter = BindingAdapter()
    bindingAdapter.block()
    adapter = bindingAdapter
    return bindingAdapter
}

/** Replaces the models of the adapter that setup gave this list. */
fun RecyclerView.setModels(models: List<Any?>) {
    (adapter as BindingAdapter).models = models
}
