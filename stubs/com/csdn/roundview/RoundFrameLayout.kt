// Stand-in under the package name the app uses: the layout itself is the served RoundView
// library's (io.github.csdn-mobile:RoundView), whose class lives in net.csdn.roundview.
package com.csdn.roundview

import android.content.Context
import android.util.AttributeSet

class RoundFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    net.csdn.roundview.RoundFrameLayout(context, attrs)
