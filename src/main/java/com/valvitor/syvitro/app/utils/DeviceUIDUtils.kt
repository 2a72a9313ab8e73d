/*
 * Creates and keeps a per-device identifier in the app settings under the key "new_device_uid".
 * loadDeviceUID checks the stored value and, only when it is null or empty, builds one through
 * obtainUID and stores it, so later launches keep the same id. obtainUID prefers the Android id,
 * then the MAC address, then a random UUID, and appends "_release". deviceUID reads the same key
 * straight from settings, so it holds a generated value only after loadDeviceUID has run.
 */
package com.valvitor.syvitro.app.utils

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import com.syvitro.library.crosscutting.utils.StringUtils
import com.valvitor.syvitro.App
import java.net.NetworkInterface
import java.util.Collections
import java.util.UUID

class DeviceUIDUtils
{
    companion object
    {
        private var deviceType = 2

        fun getDeviceType(): Int
        {
            return deviceType
        }

        fun loadDeviceUID(context: Context)
        {
            var uid: String? = getUID()

            if (uid == null || StringUtils.isEmpty(uid))
            {
                uid = obtainUID(context)
                storeUID(uid)
            }
        }

        val deviceUID: String
            get()
            {
                return App.settingsService.getStoredParamString("new_device_uid")
            }

        private fun getUID(): String?
        {
            return App.settingsService.getStoredParamString("new_device_uid")
        }

        // Falls back from the Android id to the MAC address and finally to a random UUID
        private fun obtainUID(context: Context): String
        {
            // Appended to whichever source wins, e.g. Android id "abc" becomes "abc_release".
            val environment: String = "_release"

            var androidId: String
            val androidIdParam = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

            // A null or empty Android id sends the code to the MAC address, and a null or empty
            // MAC then falls through to a random UUID.
            if (androidIdParam == null || androidIdParam.isEmpty())
            {
                val macAddress = getMACAddress(context)

                androidId = if (macAddress != null && !macAddress.isEmpty())
                    macAddress
                else
                    UUID.randomUUID().toString()
            }
            else
                androidId = androidIdParam

            return "${androidId}${environment}"
        }

        private fun storeUID(uid: String)
        {
            App.settingsService.storeParam("new_device_uid", uid)
        }

        private fun getMACAddress(context: Context): String?
        {
            val macAddress: String?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                macAddress = getPostMarshmallowMACAddress()
            }
            else
            {
                val wifiMan = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wInfo = wifiMan.connectionInfo
                macAddress = wInfo.macAddress
            }
            return macAddress
        }

        // Reads the hardware address of the wlan0 interface as colon-separated hex
        private fun getPostMarshmallowMACAddress(): String?
        {
            try
            {
                val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                // Only the first interface named wlan0 decides the result; every other interface
                // is skipped.
                for (nif in interfaces)
                {
                    if (nif.name != "wlan0") continue

                    val macBytes = nif.hardwareAddress

                    val res1 = StringBuilder()

                    if (macBytes != null)
                    {
                        for (b in macBytes)
                        {
                            // Each byte becomes two lowercase hex digits plus a colon, e.g. bytes
                            // 0x0a and 0x1b give "0a:1b:" before the trailing colon is removed.
                            res1.append(String.format("%02x", b).toString() + ":")
                        }

                        // An empty hardware address skips this and returns an empty string, which
                        // obtainUID treats like a missing MAC.
                        if (res1.length > 0)
                        {
                            res1.deleteCharAt(res1.length - 1)
                        }

                        return res1.toString()
                    }
                    else
                    {
                        return null
                    }
                }
            }
            catch (ex: Exception)
            {
            }

            // Reached when no wlan0 interface exists or enumeration throws; the null leads
            // obtainUID to a random UUID.
            return null
        }
    }
}
