// Stand-in for the BRV library's PageRefreshLayout: a pull-to-refresh layout built on the served
// androidx SwipeRefreshLayout.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    /** block runs when the user pulls the list down. */
    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        setOnRefreshListener { block() }
        return this
    }

    fun showLoading() {
        isRefreshing = true
    }

    fun showContent() {
        isRefreshing = false
    }
}
