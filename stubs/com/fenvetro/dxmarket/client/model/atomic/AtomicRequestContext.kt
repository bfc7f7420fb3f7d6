// Stand-in for the trading platform's client SDK: the context of one request, which reports a
// failure on the UI thread together with the connection state it failed in.
package com.fenvetro.dxmarket.client.model.atomic

import android.os.Handler
import android.os.Looper

class AtomicRequestContext(
    val registry: RequestRegistry,
    private val uiSync: UiSync,
    private val state: ConnectionState,
    private val onFailure: (ConnectionState.Status, Boolean) -> Unit
) {

    /** A request fails as a connection error unless the client is connected. */
    fun fail() {
        val current = state.current
        uiSync.post { onFailure(current, current != ConnectionState.Status.CONNECTED) }
    }
}

/** The client's registry of requests; nothing is looked up in it yet. */
class RequestRegistry

class UiSync {
    private val handler = Handler(Looper.getMainLooper())

    fun post(action: () -> Unit) {
        handler.post(action)
    }
}

class ConnectionState {
    @Volatile
    var current = Status.CONNECTED

    enum class Status { CONNECTED, DISCONNECTED }
}
