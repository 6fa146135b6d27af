// Stand-in for the CSJ short-drama SDK (DJX), which no registry serves: the result of a custom reward ad.
package com.bytedance.sdk.djx

class DJXRewardAdResult(val isVerify: Boolean)
