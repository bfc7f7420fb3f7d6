/*
 * Hosts the navigation graph under a bottom bar and takes screen events through uiEventListener,
 * which acts only on pending-bonus requests. A tap navigates to the destination whose id equals
 * the item's id, and any arrival at a destination ticks the matching item.
 */
package com.fenvetro.dxmobile.cosmos

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.fenvetro.dxmobile.cosmos.ui.bonus.PendingBonusRequestEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import homeviewmodel.homeViewModel
import res.R

/** Takes the events that screens hand to their activity. */
fun interface UiEventListener {
    fun onEvent(event: Any)
}

class MainActivity : AppCompatActivity() {

    val uiEventListener = UiEventListener { event ->
        if (event is PendingBonusRequestEvent) {
            val viewModel = event.fragment.homeViewModel
            // Bonuses are requested once per home view model unless the event forces it.
            if (event.forced || !viewModel.bonusesRequested) {
                viewModel.refresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The layout must hold a NavHostFragment with the id navHost, or this cast throws.
        val navController = (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
        val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottomNavigation)
        bottomNavigation.setOnItemSelectedListener { item ->
            navController.navigate(item.itemId, null, navOptions {
                // Popping to home keeps home at the bottom of the back stack, and single top stops
                // a tap on the current tab from stacking a copy of it.
                popUpTo(R.id.homeFragment) {}
                launchSingleTop = true
            })
            true
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomNavigation.menu.findItem(destination.id)?.isChecked = true
        }
    }
}
