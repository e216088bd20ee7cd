// Stand-in for the StatusBar library (com.drake.statusbar): sets the status bar on the window.
package com.drake.statusbar

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt

fun Activity.statusBarColor(@ColorInt color: Int) {
    window.statusBarColor = color
}

/** darkMode true gives dark status bar icons, for a light background. */
fun Activity.darkMode(darkMode: Boolean) {
    val decorView = window.decorView
    val flags = decorView.systemUiVisibility
    decorView.systemUiVisibility = if (darkMode) {
        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
