/*
 * Wires the view model's instruments into the adapter once the view exists; subclasses supply
 * both.
 */
package ua.gartevan.cosmos.ui.instrument.grid

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import res.R
import ua.gartevan.cosmos.core.BaseBindingFragment
import ua.gartevan.cosmos.ui.instrument.grid.adapter.InstrumentAdapter

/** Shows its view model's instruments in the layout's list through [instrumentAdapter]. */
abstract class BaseInstrumentListFragment<B : Any> : BaseBindingFragment<B>() {

    abstract val viewModel: BaseInstrumentListViewModel

    abstract val instrumentAdapter: InstrumentAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout needs a RecyclerView with the id recyclerView, or this line throws on the
        // null lookup.
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = instrumentAdapter
        // Bound to the view's lifecycle, so the observer goes with the view and a recreated view
        // does not stack observers.
        viewModel.instruments.observe(viewLifecycleOwner, instrumentAdapter::setItems)
    }

    /** Makes [toolbar] the activity's action bar, so that this fragment's menu shows there. */
    protected fun setupToolbar(toolbar: Toolbar) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
    }
}
