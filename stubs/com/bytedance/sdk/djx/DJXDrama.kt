// Stand-in for the CSJ short-drama SDK (DJX), which no registry serves: a drama and the episode it is at.
package com.bytedance.sdk.djx

class DJXDrama(val id: Long, val title: String, val total: Int) {
    /** The episode playing, from 1. */
    var index = 1
}
