// Stand-in for the StateLayout library (com.drake.statelayout): only its type is used, so it is a
// plain FrameLayout around the content.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
