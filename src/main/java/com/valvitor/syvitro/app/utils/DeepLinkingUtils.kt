package com.valvitor.syvitro.app.utils

import android.net.Uri
import com.valvitor.syvitro.data.entities.KeyValuePair

class DeepLinkingUtils
{
    companion object
    {
        fun getPortalFromUri(hosts: List<KeyValuePair<String>>, uri: Uri): Int
        {
            val originalHostWithoutSubdomain = getHostWithoutSubdomain(uri)

            for (portalId in hosts)
            {
                val portal: String? = portalId.value

                val hostForComparison = getHostWithoutSubdomain(portal)

                if(hostForComparison == originalHostWithoutSubdomain)
                    return portalId.key
            }

            return -1
        }

        protected fun getHostWithoutSubdomain(uri: Uri): String?
        {
            // A missing host yields an empty string rather than null, so it never matches a null
            // portal value.
            return if(uri.host != null) removeSubdomainFromHost(uri.host!!) else ""
        }

        // Strips the scheme and slashes from a portal URL before removing its first label
        protected fun getHostWithoutSubdomain(portal: String?): String?
        {
            var portal = portal
            if (portal != null)
                // The second replace deletes everything from the first slash on, so a path does not
                // affect the comparison.
                portal = portal.replaceFirst("http[s]?://".toRegex(), "").replace("/.*".toRegex(), "")

            return removeSubdomainFromHost(portal)
        }

        // Drops everything up to and including the first dot
        protected fun removeSubdomainFromHost(host: String?): String?
        {
            var result = host
            if(host != null)
                // A host with no dot is returned unchanged, since the pattern needs a dot to
                // match.
                result =  result!!.replaceFirst("[^\\.]+\\.".toRegex(), "")
            return result
        }
    }
}
