/*
 * Starts Koin when the process is created and stops it on terminate, registering the app-wide
 * singletons and the view model factories that screens resolve. Each single is built on first
 * request and then shared; each viewModel entry yields one instance per view model owner.
 */
package com.fenvetro.dxmobile.cosmos

import android.app.Application
import android.content.Context
import app.cosmos.service.TradingService
import chart.ChartTypeSettings
import com.fenvetro.dxmarket.client.localization.LocalizationService
import com.fenvetro.dxmarket.client.model.atomic.ConnectionState
import com.fenvetro.dxmarket.client.model.atomic.RequestRegistry
import com.fenvetro.dxmarket.client.model.atomic.UiSync
import com.fenvetro.dxmarket.server.LocalTradingServer
import commentary.CommentaryViewModel
import common.AnalyticsTracker
import homeviewmodel.HomeViewModel
import news.NewsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import res.R
import ua.gartevan.cosmos.ui.instrument.grid.list.InstrumentListViewModel
import watchlist.WatchlistViewModel

class CosmosApplication : Application() {

    val localizationService = LocalizationService(this)

    val brandResourceProvider = BrandResourceProvider(this)

    val registry = RequestRegistry()

    val uiSync = UiSync()

    val state = ConnectionState()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@CosmosApplication)
            modules(module {
                single { this@CosmosApplication }
                single { localizationService }
                // The backend file comes from the cosmos.backend system property, or
                // stubs/backend.json when that property is unset.
                single<TradingService> { LocalTradingServer(get(), System.getProperty("cosmos.backend", "stubs/backend.json")) }
                single { ChartTypeSettings(get()) }
                single { AnalyticsTracker() }
                viewModel { NewsViewModel(get()) }
                viewModel { CommentaryViewModel(get()) }
                viewModel { HomeViewModel(get(), get()) }
                viewModel { WatchlistViewModel(get()) }
                // Resolving this one needs the category passed as a parameter, for example
                // parametersOf("FX"); without it resolution fails.
                viewModel { (category: String) -> InstrumentListViewModel(get(), category) }
            })
        }
    }

    override fun onTerminate() {
        // Clears the global container, so a later startKoin in the same process does not find one
        // already started.
        stopKoin()
        super.onTerminate()
    }
}

/** This brand's switches, read from its resources. */
class BrandResourceProvider(private val context: Context) {

    /**
     * Read from resources on every access, so it follows the current configuration.
     */
    val isBannerDisabled: Boolean
        get() = context.resources.getBoolean(R.bool.banner_disabled)
}
