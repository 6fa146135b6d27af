// Stand-in for the CSJ short-drama SDK (DJX), which no registry serves: what the player reports.
package com.bytedance.sdk.djx.interfaces.listener

import com.bytedance.sdk.djx.DJXDrama

interface IDJXDramaListener {
    fun onDJXPageChange(drama: DJXDrama)
    fun onDJXVideoPlay(drama: DJXDrama)
    fun onDJXVideoCompletion(drama: DJXDrama)
}
