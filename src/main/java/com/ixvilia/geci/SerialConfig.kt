package com.ixvilia.geci

/**
 * App-wide switches: adFlag == 1 turns the ad slots on; tokenExpired is cleared by a successful
 * response.
 */
object SerialConfig {
    var adFlag = 0
    var tokenExpired = false
}
