/*
 * Shows the watchlist as a list whose rows can be reordered by long-press drag, with a toolbar
 * menu item that switches the adapter's filter mode. A single filterEnabled flag ties it together:
 * the menu item flips it, onPause clears it, and the drag callback reads it to decide whether
 * long-press dragging starts. Drag moves, drag state and row removals are forwarded to the view
 * model, while drag start and end are also reported to the adapter. The view model's filterVisible
 * value controls whether the filter menu item is shown.
 */
package ua.gartevan.cosmos.ui.instrument.grid.watchlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import common.AdapterDependencies
import databinding.WatchlistBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R
import ua.gartevan.cosmos.ui.custom.expandabletoolbar.ExpandableToolbar
import ua.gartevan.cosmos.ui.instrument.grid.BaseInstrumentListFragment
import ua.gartevan.cosmos.ui.instrument.grid.adapter.InstrumentItem
import watchlist.WatchlistAdapter
import watchlist.WatchlistViewModel

class WatchlistFragment : BaseInstrumentListFragment<WatchlistBinding>() {

    override val viewModel by viewModel<WatchlistViewModel>()

    override fun getLayoutId(): Int = R.layout.layout_watchlist

    /**
     * Created on first use and kept for the fragment's lifetime. Stable ids let RecyclerView match
     * rows across reorders.
     */
    override val instrumentAdapter by lazy {
        WatchlistAdapter(AdapterDependencies[this], this).apply { setHasStableIds(true) }
    }

    /**
     * Also the switch for long-press dragging, so rows can be dragged only while the filter is on.
     */
    private var filterEnabled = false

    /**
     * Held so the filterVisible observer can show or hide the item after the menu is built.
     */
    private var filterMenuItem: MenuItem? = null

    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_watchlist, menu)
        filterMenuItem = menu.findItem(R.id.item_filter)
        // An unset filterVisible counts as false, so the item stays hidden until the view model
        // reports true.
        filterMenuItem?.isVisible = viewModel.filterVisible.value ?: false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        // Detaches from the old RecyclerView before the reference is dropped, so the helper keeps
        // no link to a destroyed view.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = null
        filterMenuItem = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.item_filter) {
            // Each tap inverts the flag: off becomes on, and on becomes off.
            filterEnabled = !filterEnabled
            instrumentAdapter.setFilterEnabled(filterEnabled)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always turns the filter and dragging off, so coming back starts with
        // the filter disabled.
        resetFilter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the attach call below; otherwise itemTouchHelper is still null and no
        // drag support is attached.
        setupItemTouchHelper()
        instrumentAdapter.setOnItemRemovedListener(::onItemRemoved)
        setupToolbar(binding.toolbar)
        binding.viewModel = viewModel
        itemTouchHelper?.attachToRecyclerView(binding.recyclerView)
        viewModel.filterVisible.observe(viewLifecycleOwner) {
            val toolbarHost = parentFragment as? ExpandableToolbar.ToolbarHost
            // Leave the menu item unchanged while the toolbar is expanded
            if (toolbarHost?.toolbar?.isExpanded() == true) return@observe
            filterMenuItem?.isVisible = it
        }
    }

    private fun setupItemTouchHelper() {
        // Allows vertical drags only; a swipe mask of 0 turns swiping off.
        val simpleCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        ) {

            override fun isLongPressDragEnabled(): Boolean {
                return filterEnabled
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Passes adapter positions, e.g. dragging row 3 over row 1 calls onMoved(3, 1);
                // returning true accepts each step of the move.
                viewModel.onMoved(viewHolder.adapterPosition, target.adapterPosition)
                return true
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Reported for every state change, including the return to idle, not only for
                // drags.
                viewModel.onDragStateChanged(actionState)
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    instrumentAdapter.onDragStarted(viewHolder)
                }
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Swipe directions are 0, so nothing is swiped
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Runs when the drag ends, closing what onDragStarted opened.
                instrumentAdapter.onDragFinished(viewHolder)
            }

        }
        itemTouchHelper = ItemTouchHelper(simpleCallback)
    }

    private fun onItemRemoved(instrument: InstrumentItem) {
        viewModel.onItemRemoved(instrument)
    }

    private fun resetFilter() {
        filterEnabled = false
        instrumentAdapter.setFilterEnabled(filterEnabled)
    }
}
