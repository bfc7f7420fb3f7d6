/*
 * Builds the action to the details screen, packing the item and tab name into a bundle under
 * ARG_ITEM and ARG_TAB_NAME, the keys FeedDetailsFragment reads.
 */
package feed

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import res.R
import ua.gartevan.cosmos.ui.feeds.FeedItemModel

object FeedDirections {

    /** The graph's action to the feed details screen, which shows [item] under [tabName]. */
    fun actionToDetails(item: FeedItemModel, tabName: String): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_to_details

        override fun getArguments() = bundleOf(ARG_ITEM to item, ARG_TAB_NAME to tabName)
    }

    const val ARG_ITEM = "item"
    const val ARG_TAB_NAME = "tabName"
}
