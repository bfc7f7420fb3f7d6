/*
 * Shows the financial news feed bound to NewsViewModel, passes its item lists to the same
 * FeedAdapter type as the commentary screen, and shows its error and info message keys as
 * localized snackbars. A click goes straight to the details screen with the clicked item, tagged
 * with the financial news tab name, without going through the view model.
 */
package ua.gartevan.cosmos.ui.feeds.news

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenvetro.dxmarket.client.localization.LocalizationService
import com.fenvetro.dxmobile.cosmos.CosmosApplication
import com.google.android.material.snackbar.Snackbar
import databinding.NewsFragmentBinding
import events.EventObserver
import feed.FeedAdapter
import feed.FeedDirections
import news.NewsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.ResourceIds
import ua.gartevan.cosmos.core.BaseBindingFragment

class NewsFragment : BaseBindingFragment<NewsFragmentBinding>() {
    private val viewModel by viewModel<NewsViewModel>()
    private val app: CosmosApplication by inject()
    private val localization: LocalizationService by inject()

    /**
     * Created with the fragment, so the injected app is resolved during construction, while the
     * nav controller is looked up only when an item is clicked.
     */
    private val adapter = FeedAdapter(app).also {
        it.setOnItemClickListener { item ->
            NavHostFragment.findNavController(this@NewsFragment)
                .navigate(FeedDirections.actionToDetails(item, tabName = "tab_financial_news"))
        }
    }

    override fun getLayoutId(): Int = ResourceIds.news_fragment

    override fun onDestroyView() {
        // The adapter field outlives the view, so clearing it before super releases the destroyed
        // RecyclerView.
        requireBinding().recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().setViewModel(viewModel)

        requireBinding().recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        requireBinding().recyclerView.adapter = adapter


        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver<String> {
            Snackbar.make(view, localization.getTextForKey(it), Snackbar.LENGTH_SHORT).show()
        })

        viewModel.message.observe(viewLifecycleOwner, EventObserver<String> {
            Snackbar.make(view, localization.getTextForKey(it), Snackbar.LENGTH_SHORT).show()
        })

        // Each emitted list goes to setItems, and observation ends when the view is destroyed.
        viewModel.items.observe(viewLifecycleOwner) {
                list -> adapter.setItems(list)
        }
    }
}
