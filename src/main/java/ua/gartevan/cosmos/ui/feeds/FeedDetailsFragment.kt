/*
 * Reads the item and tab name that FeedDirections packed into its arguments and fills the three
 * bound views once the view exists.
 */
package ua.gartevan.cosmos.ui.feeds

import android.os.Bundle
import android.view.View
import com.fenvetro.dxmarket.client.localization.LocalizationService
import databinding.FeedDetailsBinding
import feed.FeedDirections
import org.koin.android.ext.android.inject
import res.R
import ua.gartevan.cosmos.core.BaseBindingFragment

/** Shows one feed item under the localized name of the tab it was opened from. */
class FeedDetailsFragment : BaseBindingFragment<FeedDetailsBinding>() {

    private val localization: LocalizationService by inject()

    override fun getLayoutId(): Int = R.layout.feed_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was opened without arguments.
        val arguments = requireArguments()
        // A missing item also throws, since null cannot be cast to FeedItemModel.
        val item = arguments.getSerializable(FeedDirections.ARG_ITEM) as FeedItemModel
        // The tab name is a localization key, looked up before display.
        binding.tabName.text = localization.getTextForKey(arguments.getString(FeedDirections.ARG_TAB_NAME).orEmpty())
        binding.title.text = item.title
        binding.text.text = item.text
    }
}
