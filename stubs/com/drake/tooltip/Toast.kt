// Stand-in for the Tooltip library (com.drake.tooltip): a short toast on the application context,
// shown on the main thread, as converters call it from request threads.
package com.drake.tooltip

import android.app.ActivityThread
import android.os.Handler
import android.os.Looper
import android.widget.Toast

fun toast(text: CharSequence?) {
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show()
    }
}
