/*
 * The load starts in the constructor within viewModelScope, so it runs once per view model and is
 * cancelled when the view model is cleared; error and empty notices are one-shot Events.
 */
package feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.Event
import kotlinx.coroutines.launch
import rest.RestResult
import ua.gartevan.cosmos.ui.feeds.FeedItemModel

/**
 * Loads one feed into [items]. A failed result's message goes to [errorMessage]; an empty feed
 * sends the key of its text to [message].
 */
open class FeedViewModel(load: suspend () -> RestResult<List<FeedItemModel>>) : ViewModel() {

    private val itemsData = MutableLiveData<List<FeedItemModel>>()
    val items: LiveData<List<FeedItemModel>> = itemsData

    private val errorMessageData = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = errorMessageData

    private val messageData = MutableLiveData<Event<String>>()
    val message: LiveData<Event<String>> = messageData

    init {
        viewModelScope.launch {
            val result = load()
            val list = result.value
            // An error result and a success with a null list both land here; a null message
            // becomes an empty string.
            if (!result.isSuccess || list == null) {
                showError(result.message.orEmpty())
            } else {
                itemsData.value = list
                // The list is published even when empty, before the notice, so observers drop old
                // rows first.
                if (list.isEmpty()) messageData.value = Event("feed_empty")
            }
        }
    }

    protected fun showError(message: String) {
        errorMessageData.value = Event(message)
    }
}
