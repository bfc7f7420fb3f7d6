package ua.gartevan.cosmos.ui.feeds

import java.io.Serializable

/**
 * One news or commentary entry; Serializable, as it travels to the details screen.
 */
data class FeedItemModel(val id: String, val title: String, val text: String) : Serializable
