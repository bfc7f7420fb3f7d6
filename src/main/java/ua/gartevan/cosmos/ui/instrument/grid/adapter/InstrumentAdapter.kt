/*
 * Shows instrument rows in a RecyclerView: setItems swaps in the whole list and redraws every row,
 * and each bound row shows its symbol and price. The remove button is looked up in every row but
 * not bound here, so subclasses can drive it.
 */
package ua.gartevan.cosmos.ui.instrument.grid.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import common.AdapterDependencies
import res.R

/** Lists instruments, symbol and price a row. */
open class InstrumentAdapter(
    protected val dependencies: AdapterDependencies,
    private val fragment: Fragment,
) : RecyclerView.Adapter<InstrumentAdapter.Holder>() {

    protected var items = emptyList<InstrumentItem>()
        private set

    fun setItems(items: List<InstrumentItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Built from the symbol alone, so a row keeps its id when only its price changes.
     */
    override fun getItemId(position: Int) = items[position].symbol.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(fragment.layoutInflater.inflate(R.layout.item_instrument, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.symbol.text = item.symbol
        // Double.toString gives no fixed number of decimals: a price of 189.25 shows as "189.25"
        // and 242.10 shows as "242.1".
        holder.price.text = item.price.toString()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val symbol: TextView = view.findViewById(R.id.symbol)
        val price: TextView = view.findViewById(R.id.price)
        val remove: Button = view.findViewById(R.id.remove)
    }
}
