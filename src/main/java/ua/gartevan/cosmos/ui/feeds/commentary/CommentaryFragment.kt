/*
 * Shows the commentary feed bound to CommentaryViewModel and turns its error and info message keys
 * into localized snackbars. A click sends only the item id to the view model. The view model
 * answers through openItem with a FeedItemModel, and only then does the fragment navigate to the
 * details screen, tagged with the commentary tab name.
 */
package ua.gartevan.cosmos.ui.feeds.commentary

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenvetro.dxmarket.client.localization.LocalizationService
import com.fenvetro.dxmobile.cosmos.CosmosApplication
import com.google.android.material.snackbar.Snackbar
import commentary.CommentaryViewModel
import databinding.CommentaryFragmentBinding
import events.EventObserver
import feed.FeedAdapter
import feed.FeedDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.ResourceIds
import ua.gartevan.cosmos.core.BaseBindingFragment
import ua.gartevan.cosmos.ui.feeds.FeedItemModel

class CommentaryFragment : BaseBindingFragment<CommentaryFragmentBinding>() {
    private val viewModel by viewModel<CommentaryViewModel>()
    private val app: CosmosApplication by inject()
    private val localization: LocalizationService by inject()

    // Selecting an item only asks the view model for it; navigation follows through openItem.
    private val adapter = FeedAdapter(app).also {
        it.setOnItemClickListener { item ->
            viewModel.onItemSelected(item.id)
        }
    }

    override fun getLayoutId(): Int = ResourceIds.commentary_fragment

    override fun onDestroyView() {
        // The adapter field lives as long as the fragment, so detaching it before super drops its
        // link to the destroyed RecyclerView.
        requireBinding().recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().setViewModel(viewModel)

        requireBinding().recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        requireBinding().recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner ties these observers to the current view, so each
        // recreated view registers fresh ones.
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver<String> {
            // The view model emits keys rather than display text, and they are translated only
            // when the snackbar is shown.
            Snackbar.make(view, localization.getTextForKey(it), Snackbar.LENGTH_SHORT).show()
        })

        viewModel.message.observe(viewLifecycleOwner, EventObserver<String> {
            Snackbar.make(view, localization.getTextForKey(it), Snackbar.LENGTH_SHORT).show()
        })

        viewModel.items.observe(viewLifecycleOwner) {
            list -> adapter.setItems(list)
        }

        // The item to open comes from the view model, not from the click itself.
        viewModel.openItem.observe(viewLifecycleOwner, EventObserver<FeedItemModel> {
            NavHostFragment.findNavController(this@CommentaryFragment)
                .navigate(FeedDirections.actionToDetails(it, tabName = "tab_commentary_news"))
        })
    }
}
