/*
 * Instances of one fragment class share a key; different classes get different ones.
 */
package tracking

import androidx.fragment.app.Fragment

object ScreenKeys {

    /** A screen is known by its fragment's class, so a new instance of it finds its old state. */
    fun of(fragment: Fragment): String = fragment.javaClass.name
}
