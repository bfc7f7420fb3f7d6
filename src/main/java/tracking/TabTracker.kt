/*
 * Maps a screen key and type to the last recorded index and title; selectedIndex gives 0 for a
 * pair never recorded.
 */
package tracking

/** Keeps, for the life of the process, the tab selected on each screen. */
object TabTracker {

    private val selected = mutableMapOf<Pair<String, ScreenType>, Pair<Int, String>>()

    fun record(screenKey: String, type: ScreenType, index: Int, title: String) {
        selected[screenKey to type] = index to title
    }

    fun selectedIndex(screenKey: String, type: ScreenType): Int = selected[screenKey to type]?.first ?: 0
}
