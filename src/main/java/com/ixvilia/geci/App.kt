package com.ixvilia.geci

import android.app.Application
import com.drake.net.NetConfig
import com.ixvilia.geci.net.converter.WholeEntityGsonConverter
import com.ixvilia.geci.utils.SharedPreferencesUtil

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        SharedPreferencesUtil.init(this)
        NetConfig.app = this
        NetConfig.converter = WholeEntityGsonConverter()
    }
}
