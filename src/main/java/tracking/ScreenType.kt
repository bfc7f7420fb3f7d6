/*
 * The second half of TabTracker's map key, beside the screen key.
 */
package tracking

enum class ScreenType {
    HOME
}
