/*
 * Bundles what adapter rows need; the operator get pulls the localization service from the
 * fragment through Koin, so it is written AdapterDependencies[fragment].
 */
package common

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.localization.LocalizationService
import org.koin.android.ext.android.get

/** What the adapters' rows need from the app. */
class AdapterDependencies(val localization: LocalizationService) {

    companion object {
        operator fun get(fragment: Fragment) = AdapterDependencies(fragment.get())
    }
}
