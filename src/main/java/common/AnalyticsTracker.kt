/*
 * Writes each event as one info line: logEvent("open", "id" to 7, "tab" to null) logs "open id=7,
 * tab=null" under the Analytics tag.
 */
package common

import android.util.Log

/** Stands in for an analytics service: each event and its parameters go to the Android log. */
class AnalyticsTracker {

    fun logEvent(name: String, vararg parameters: Pair<String, Any?>) {
        Log.i(TAG, "$name ${parameters.joinToString { (key, value) -> "$key=$value" }}")
    }

    companion object {
        const val TAG = "Analytics"
    }
}
