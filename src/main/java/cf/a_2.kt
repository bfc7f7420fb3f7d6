package cf

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import ef.c_2

object a_2 {

    /**
     * Exposed as a static method for Java callers; the qualifier and the parameters are optional
     * and default to null.
     */
    @JvmStatic
    fun <T : ViewModel> a(
        fragment: Fragment,
        clazz: Class<T>,
        qualifier: qf.a_2? = null,
        parameters: (() -> pf.a_2)? = null
    ): Lazy<T> =
        c_2.a(
            fragment,
            qualifier,
            // The view model is owned by the fragment's activity, so it is shared with it
            { bf.a_2.b.a(fragment.requireActivity().viewModelStore) },
            clazz.kotlin,
            parameters
        )
}
