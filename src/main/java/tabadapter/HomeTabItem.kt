/*
 * Pairs a tab's page fragment with its shown title and key.
 */
package tabadapter

import androidx.fragment.app.Fragment

data class HomeTabItem(val fragment: Fragment, val title: String, val key: String)
