/*
 * Subclasses only fill the containers in show; this class sets both containers' visibility
 * together on every update.
 */
package banner

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.fenvetro.dxmarket.client.localization.LocalizationService
import com.fenvetro.dxmobile.cosmos.api.response.BonusesProgressResponse
import homeviewmodel.homeViewModel
import org.koin.android.ext.android.get

/**
 * Follows the pending bonus of the fragment's HomeViewModel while the fragment's view lives; the
 * banner and its progress show only while a bonus is pending.
 */
abstract class BonusPresenter(
    fragment: Fragment,
    protected val bannerContainer: ViewGroup,
    protected val progressContainer: ViewGroup,
) {
    protected val localization: LocalizationService = fragment.get()

    private val bonuses = fragment.homeViewModel.bonuses

    private val observer = Observer<BonusesProgressResponse> { bonus ->
        val pending = bonus.pendingBonus > 0
        bannerContainer.isVisible = pending
        progressContainer.isVisible = pending
        if (pending) show(bonus)
    }

    init {
        // Kept after the fields, since observe may deliver a held value immediately and show reads
        // localization; the fragment must already have its view, or viewLifecycleOwner throws.
        bonuses.observe(fragment.viewLifecycleOwner, observer)
    }

    protected abstract fun show(bonus: BonusesProgressResponse)

    open fun release() {
        bonuses.removeObserver(observer)
    }
}
