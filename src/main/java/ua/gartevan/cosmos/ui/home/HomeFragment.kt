/*
 * Shows the home screen as instrument tabs in a ViewPager2, with optional banners on top.
 * onViewCreated builds the adapter, subscribes setupTabs to the view model's tabs LiveData and
 * creates the TabLayoutMediator. setupTabs turns each tab's data into a page fragment, then
 * restores the tab index held by TabTracker once the root view is laid out, and only then
 * registers the page callback. Page changes record the selection in TabTracker and may refresh the
 * view model. onStart and onStop attach and detach the mediator, and onDestroyView tears down the
 * callback, adapter and banner presenter.
 */
package ua.gartevan.cosmos.ui.home

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import bonusprogress.BannerProgressPresenter
import banner.BannerPresenter
import com.fenvetro.dxmobile.cosmos.CosmosApplication
import com.fenvetro.dxmobile.cosmos.api.TradingInstrumentsTypeEnum
import com.fenvetro.dxmobile.cosmos.ui.bonus.PendingBonusRequestEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentHomeBinding
import homeviewmodel.HomeTabData
import homeviewmodel.HomeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R
import tabadapter.HomeTabItem
import tabadapter.HomeTabsAdapter
import tracking.ScreenKeys
import tracking.ScreenType
import tracking.TabTracker
import ua.gartevan.cosmos.core.BaseBindingFragment
import ua.gartevan.cosmos.ui.custom.expandabletoolbar.ExpandableToolbar
import ua.gartevan.cosmos.ui.instrument.grid.list.InstrumentListFragment
import ua.gartevan.cosmos.ui.instrument.grid.watchlist.WatchlistFragment

open class HomeFragment : BaseBindingFragment<FragmentHomeBinding>(), ExpandableToolbar.Host {

    override fun getLayoutId(): Int = R.layout.fragment_home

    /**
     * Scoped to this fragment through ViewModelOwner.from(this), so the view model lives as long
     * as the fragment instance, not its hosting activity.
     */
    protected open val viewModel: HomeViewModel by viewModel(owner = { ViewModelOwner.from(this) })
    protected val app: CosmosApplication by inject()

    protected lateinit var tabAdapter: HomeTabsAdapter
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var bannerPresenter: BannerPresenter? = null

    /**
     * Registered only after setupTabs has restored the saved index, so that restoring
     * setCurrentItem call runs before this callback is in place.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Stores the pager's current item and the title of the adapter item at the selected
            // position under this fragment's HOME key.
            TabTracker.record(ScreenKeys.of(this@HomeFragment), ScreenType.HOME, binding.viewPager.currentItem, tabAdapter.getItem(position).title)
            refreshPendingBonuses()
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabAdapter.getPageTitle(position)
    }

    private fun refreshPendingBonuses() {
        // Only a selected index of 1 on the home screen triggers a refresh
        if (TabTracker.selectedIndex(ScreenKeys.of(this), ScreenType.HOME) == 1) {
            viewModel.refresh()
        }
    }

    protected open fun setupTabs(tabItems: List<HomeTabData>) {
        val adapterItems = tabItems.map { data ->
            val fragment = when (data.type) {
                TradingInstrumentsTypeEnum.FAVORITES -> WatchlistFragment()
                else -> InstrumentListFragment.newInstance(data.type, data.subtype, data.key)
            }
            HomeTabItem(fragment, data.title, data.key)
        }
        // For example, four tabs give a scrollable strip and three or fewer give fixed, evenly
        // spread tabs.
        binding.tabLayout.tabMode = if (adapterItems.size > 3) {
            TabLayout.MODE_SCROLLABLE
        } else {
            TabLayout.MODE_FIXED
        }
        tabAdapter.setItems(adapterItems)
        val root = binding.root
        // When the root is already laid out and has no pending layout, the index is restored at
        // once; otherwise the restore waits for the next layout pass.
        if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
            binding.viewPager.setCurrentItem(TabTracker.selectedIndex(ScreenKeys.of(this), ScreenType.HOME), false)
            binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        } else {
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing itself first makes this run once, so later layout passes neither
                    // reset the selected page nor register the callback again.
                    v.removeOnLayoutChangeListener(this)
                    binding.viewPager.setCurrentItem(TabTracker.selectedIndex(ScreenKeys.of(this@HomeFragment), ScreenType.HOME), false)
                    binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
                }
            })
        }
    }

    protected open fun initBannerPresenter() {
        bannerPresenter = BannerPresenter(
                this,
                binding.bannerContainer,
                binding.bannerPendingBonusProgressContainer,
        )
    }

    protected open fun initBannerProgress() {
        BannerProgressPresenter(
                this,
                binding.bannerContainer,
                binding.bannerPendingBonusProgressContainer,
        )
    }

    override val expandableToolbar: ExpandableToolbar
        get() = binding.expandableToolbar

    /**
     * Unregisters the callback and clears the adapter and mediator while the binding is still
     * valid, before super tears the view down.
     */
    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        tabLayoutMediator = null
        binding.viewPager.adapter = null
        bannerPresenter?.release()
        bannerPresenter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        refreshPendingBonuses()
    }

    override fun onStart() {
        super.onStart()
        // The mediator links tab titles and pager pages only between onStart and onStop; it is
        // null until onViewCreated creates it.
        tabLayoutMediator?.attach()
        if (!app.brandResourceProvider.isBannerDisabled) {
            // Uses the same banner check as onViewCreated and sends a pending bonus request
            // without forcing it.
            hostActivity?.uiEventListener?.onEvent(PendingBonusRequestEvent(this).setForceRequestBonuses(false))
        }
    }

    override fun onStop() {
        super.onStop()
        tabLayoutMediator?.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        tabAdapter = HomeTabsAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPager.adapter = tabAdapter
        // Swiping is off, so pages change only through the tab strip or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false

        // Every emission of tabs calls setupTabs again, replacing the adapter's items.
        viewModel.tabs.observe(viewLifecycleOwner, ::setupTabs)

        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, ::configureTab)

        if (!app.brandResourceProvider.isBannerDisabled) {
            initBannerPresenter()
            initBannerProgress()
        }
    }
}
