/*
 * Lets the tests launch the activity, switch screens through the bottom navigation, find the
 * fragment the navigation host shows, collect the texts visible on screen, and reach or replace
 * the backend in the injection graph. Every helper that changes the UI then runs the main looper's
 * queue, so callers assert on a settled screen.
 */
package ua.gartevan.cosmos

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.cosmos.service.TradingService
import com.fenvetro.dxmobile.cosmos.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import res.R
import tracking.ScreenType
import tracking.TabTracker
import ua.gartevan.cosmos.ui.home.HomeFragment

/** Runs what is waiting on the main thread. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Starts the launcher activity as the app starts it, on the first home tab: the selected tab is
 * kept for the process, which outlives each test.
 */
fun start(): ActivityController<MainActivity> {
    TabTracker.record(HomeFragment::class.java.name, ScreenType.HOME, 0, "")
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
}

fun launch(): MainActivity = start().get()

/** Opens a screen through its bottom-navigation item. */
fun MainActivity.open(itemId: Int) {
    findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = itemId
    idle()
}

/**
 * The navigation host's primary navigation fragment; either !! throws if the host or that fragment
 * is absent.
 */
val MainActivity.screen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!

/** The texts that this view and the views in it show. */
fun View.texts(): List<String> = when {
    // A hidden view gives nothing for itself or anything under it, and empty texts are dropped.
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
    this is ViewGroup -> children.flatMap { it.texts().asSequence() }.toList()
    else -> emptyList()
}

fun MainActivity.texts() = window.decorView.texts()

val backend: TradingService
    get() = GlobalContext.get().get()

/** Puts [wrap] of the stand-in backend in its place, before the screens ask for it. */
fun replaceBackend(wrap: (TradingService) -> TradingService) {
    val real = backend
    // The current backend is taken before the module loads, so wrap gets that instance rather than
    // the new definition.
    loadKoinModules(module { single { wrap(real) } })
}
