// Stand-in for the trading platform's client SDK: localized texts come from the app's own string
// resources.
package com.fenvetro.dxmarket.client.localization

import android.content.Context

class LocalizationService(private val context: Context) {

    /** The app's string resource named [key], or the key itself when there is none. */
    fun getTextForKey(key: String): String {
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id == 0) key else context.getString(id)
    }
}
