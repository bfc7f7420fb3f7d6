/*
 * Hands ViewPager2 the fragments kept in its items; setItems replaces the list and redraws.
 * createFragment returns the stored instance, not a new one, and a position outside the list
 * throws.
 */
package tabadapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The home pager's pages, one a tab. */
class HomeTabsAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var items = emptyList<HomeTabItem>()

    fun setItems(items: List<HomeTabItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItem(position: Int) = items[position]

    fun getPageTitle(position: Int) = items[position].title

    override fun getItemCount() = items.size

    override fun createFragment(position: Int) = items[position].fragment
}
