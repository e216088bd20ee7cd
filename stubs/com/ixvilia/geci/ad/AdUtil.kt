// Stand-in for the ad service, which is not rebuilt here: no ad can be had, so a reward ad always
// fails and a feed container stays empty.
package com.ixvilia.geci.ad

import android.app.Activity
import android.view.ViewGroup

object AdUtil {

    interface AdListener {
        fun onSuccess()
        fun onFailure()
    }

    fun requestRewardAd(activity: Activity, listener: AdListener) {
        listener.onFailure()
    }

    fun requestFeedsAd(activity: Activity, container: ViewGroup) {
    }
}
