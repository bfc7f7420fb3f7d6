/*
 * Adds editing to the instrument rows. setFilterEnabled shows or hides every row's remove button
 * and rebinds all rows, a click on a button hands that row's item to the listener, and the drag
 * hooks mark the dragged row's view as activated and then clear it.
 */
package watchlist

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import common.AdapterDependencies
import ua.gartevan.cosmos.ui.instrument.grid.adapter.InstrumentAdapter
import ua.gartevan.cosmos.ui.instrument.grid.adapter.InstrumentItem

/** The favourites' rows: a remove button on each while the filter is on, and the dragged row marked. */
class WatchlistAdapter(dependencies: AdapterDependencies, fragment: Fragment) : InstrumentAdapter(dependencies, fragment) {

    private var filterEnabled = false

    /**
     * Clicks do nothing until a listener is set.
     */
    private var onItemRemoved: (InstrumentItem) -> Unit = {}

    fun setFilterEnabled(enabled: Boolean) {
        filterEnabled = enabled
        notifyDataSetChanged()
    }

    fun setOnItemRemovedListener(listener: (InstrumentItem) -> Unit) {
        onItemRemoved = listener
    }

    fun onDragStarted(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.itemView?.isActivated = true
    }

    fun onDragFinished(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.isActivated = false
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.remove.isVisible = filterEnabled
        holder.remove.text = dependencies.localization.getTextForKey("watchlist_remove")
        // The position is read when the click happens, not at bind time, so a row moved since
        // binding still removes its own item.
        holder.remove.setOnClickListener { onItemRemoved(items[holder.bindingAdapterPosition]) }
    }
}
