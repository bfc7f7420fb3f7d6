/*
 * getContentIfNotHandled returns the content on its first call and null after, and EventObserver
 * skips that null, so a re-delivered Event reaches no handler.
 */
package events

import androidx.lifecycle.Observer

/** A value that is handled once, such as a message to show. */
class Event<out T>(private val content: T) {

    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}

/** Hands each event's content to [onEvent] once, however often the event is observed. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let(onEvent)
    }
}
