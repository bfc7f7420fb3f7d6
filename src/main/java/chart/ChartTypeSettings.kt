/*
 * Persists the choice as its position in types together with the source string; getSelectedIndex
 * returns 0, the first type LINE, before any save.
 */
package chart

import android.content.Context

/** The selected chart type, kept in SharedPreferences with the source it was chosen from. */
class ChartTypeSettings(context: Context) {

    private val preferences = context.getSharedPreferences("chart_settings", Context.MODE_PRIVATE)

    val types = ChartType.values().toList()

    fun getSelectedIndex() = preferences.getInt(KEY_INDEX, 0)

    fun saveSelectedIndex(source: String, index: Int) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences.edit().putInt(KEY_INDEX, index).putString(KEY_SOURCE, source).apply()
    }

    private companion object {
        const val KEY_INDEX = "selected_index"
        const val KEY_SOURCE = "selected_source"
    }
}
