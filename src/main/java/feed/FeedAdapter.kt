/*
 * setItems swaps the whole list and redraws every row; each bind attaches a click handler
 * capturing that row's item. Rows inflate through the application's context, not the parent's.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.dxmobile.cosmos.CosmosApplication
import res.R
import ua.gartevan.cosmos.ui.feeds.FeedItemModel

/** Lists each feed item's title and text, and hands a tapped item to the click listener. */
class FeedAdapter(private val app: CosmosApplication) : RecyclerView.Adapter<FeedAdapter.Holder>() {

    private var items = emptyList<FeedItemModel>()

    /**
     * Starts as a no-op, so taps before a listener is set do nothing; the field is read at tap
     * time, so a later listener also reaches rows already bound.
     */
    private var onItemClick: (FeedItemModel) -> Unit = {}

    fun setItems(items: List<FeedItemModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (FeedItemModel) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(app).inflate(R.layout.item_feed, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.text.text = item.text
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val text: TextView = view.findViewById(R.id.text)
    }
}
