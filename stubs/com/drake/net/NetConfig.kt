// Stand-in for the Net library (com.drake.net), which no registry here serves: its settings.
package com.drake.net

import android.app.Application
import com.drake.net.convert.NetConverter

object NetConfig {
    lateinit var app: Application

    /** Turns each response into the type a request asks for. */
    var converter: NetConverter = NetConverter.DEFAULT
}
