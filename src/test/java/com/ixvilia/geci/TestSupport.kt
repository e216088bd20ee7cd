package com.ixvilia.geci

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs what the main thread has queued, frames and short animations included. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

fun startMain(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/** Chooses a bottom bar item, as a tap on it does. */
fun MainActivity.showSection(index: Int) {
    findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = index
    idle()
}

/** The laid-out row at position, scrolled into view. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    idle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The texts of the shown TextViews below this view, in layout order. */
fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
