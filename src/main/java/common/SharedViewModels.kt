/*
 * Gives Java fragments a view model owned by their activity, created lazily on first access, so
 * all fragments of that activity share one instance. That first access must come while the
 * fragment is attached, since requireActivity throws otherwise.
 */
package common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

object SharedViewModels {

    /**
     * Exposed as a static method for Java callers; the qualifier and the parameters are optional
     * and default to null.
     */
    @JvmStatic
    fun <T : ViewModel> lazyViewModel(
        fragment: Fragment,
        clazz: Class<T>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): Lazy<T> = lazy {
        fragment.getViewModel(
            qualifier,
            clazz.kotlin,
            // The view model is owned by the fragment's activity, so it is shared with it
            { ViewModelOwner.from(fragment.requireActivity()) },
            parameters
        )
    }
}
