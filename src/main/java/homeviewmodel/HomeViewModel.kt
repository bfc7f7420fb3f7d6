/*
 * Keeps the tab list current by collecting the service's instrument stream while the view model
 * lives, and fetches bonus progress on request. refresh sets bonusesRequested before its fetch,
 * which MainActivity checks to skip repeat requests; homeViewModel scopes the instance to the
 * given fragment.
 */
package homeviewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cosmos.service.TradingService
import com.fenvetro.dxmarket.client.localization.LocalizationService
import com.fenvetro.dxmobile.cosmos.api.TradingInstrumentsTypeEnum
import com.fenvetro.dxmobile.cosmos.api.response.BonusesProgressResponse
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The home tabs: the watchlist, then one tab per instrument category; and the pending bonuses. */
class HomeViewModel(private val service: TradingService, localization: LocalizationService) : ViewModel() {

    private val tabsData = MutableLiveData<List<HomeTabData>>()
    val tabs: LiveData<List<HomeTabData>> = tabsData

    private val bonusesData = MutableLiveData<BonusesProgressResponse>()
    val bonuses: LiveData<BonusesProgressResponse> = bonusesData

    var bonusesRequested = false
        private set

    init {
        val watchlist = HomeTabData(TradingInstrumentsTypeEnum.FAVORITES, null, "watchlist", localization.getTextForKey("tab_watchlist"))
        viewModelScope.launch {
            // Each emission rebuilds the tabs: watchlist first, then categories in first-seen
            // order without repeats. Example: categories FX, Metals, FX give watchlist, FX,
            // Metals.
            service.observeTradingInstruments().collect { instruments ->
                tabsData.value = listOf(watchlist) + instruments.map { it.category }.distinct()
                    .map { HomeTabData(TradingInstrumentsTypeEnum.CATEGORY, it, it, it) }
            }
        }
    }

    fun refresh() {
        bonusesRequested = true
        viewModelScope.launch {
            // Each refresh launches its own fetch, and whichever finishes last sets the value.
            bonusesData.value = service.getBonusesProgress()
        }
    }
}

/** The HomeViewModel that this fragment owns, the same instance that HomeFragment uses. */
val Fragment.homeViewModel: HomeViewModel
    get() = getViewModel(owner = { ViewModelOwner.from(this) })
