/*
 * Starts unforced; setForceRequestBonuses returns the event itself, so it chains onto construction
 * and makes MainActivity refresh regardless.
 */
package com.fenvetro.dxmobile.cosmos.ui.bonus

import androidx.fragment.app.Fragment

/** Asks the activity for the pending bonuses of [fragment]'s home view model. */
class PendingBonusRequestEvent(val fragment: Fragment) {

    var forced = false
        private set

    fun setForceRequestBonuses(force: Boolean) = apply { forced = force }
}
