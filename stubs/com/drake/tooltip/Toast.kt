// Stand-in for the Tooltip library (com.drake.tooltip): a short toast on the application context.
package com.drake.tooltip

import android.app.ActivityThread
import android.widget.Toast

fun toast(text: CharSequence?) {
    Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show()
}
