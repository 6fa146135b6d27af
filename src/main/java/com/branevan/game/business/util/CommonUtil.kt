package com.branevan.game.business.util

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings

object CommonUtil {
    /** The channel the APK ships with (manifest meta-data APK_CHANNEL), else [defaultChannel]. */
    fun getApkChannel(context: Context, defaultChannel: String): String {
        // GET_META_DATA is needed: without it metaData is null and the default channel always
        // wins.
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get("APK_CHANNEL")?.toString() ?: defaultChannel
    }

    /** The user's group of eight, fixed for the device. */
    fun getEightUserType(context: Context): Int {
        // Devices without an ANDROID_ID all fall into the same group.
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // floorMod keeps the group in 0..7 for negative hashes too: a hash of -3 gives 5, where %
        // would give -3.
        return Math.floorMod(id.hashCode(), 8)
    }

    /** The user's A/B group, fixed for the device. */
    fun getABUserType(context: Context): String = if (getEightUserType(context) % 2 == 0) "A" else "B"
}
