/*
 * Loads the commentary list once through the base class and, on selection, fetches one item by id
 * to publish as a one-shot event.
 */
package commentary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cosmos.service.TradingService
import events.Event
import feed.FeedViewModel
import kotlinx.coroutines.launch
import ua.gartevan.cosmos.ui.feeds.FeedItemModel

class CommentaryViewModel(private val service: TradingService) : FeedViewModel({ service.getFeedItems() }) {

    private val openItemData = MutableLiveData<Event<FeedItemModel>>()
    val openItem: LiveData<Event<FeedItemModel>> = openItemData

    /** Fetches the selected item; it opens on success, and a failure is shown as an error. */
    fun onItemSelected(id: String) {
        viewModelScope.launch {
            val result = service.getFeedItem(id)
            val item = result.value
            // A success with a null value also shows an error, with an empty text since its
            // message is null.
            if (result.isSuccess && item != null) openItemData.value = Event(item) else showError(result.message.orEmpty())
        }
    }
}
