/*
 * Checks that lazyViewModel gives the shown screen and the activity's single top-level fragment
 * one shared instance, while a second activity gets a different one.
 */
package ua.gartevan.cosmos

import common.SharedViewModels
import news.NewsViewModel
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedViewModelTest {

    @Test
    fun fragmentsOfOneActivityShareTheViewModelAndAnotherActivityHasItsOwn() {
        val first = launch()
        val second = launch()
        val shared = SharedViewModels.lazyViewModel(first.screen, NewsViewModel::class.java).value
        assertSame(shared, SharedViewModels.lazyViewModel(first.supportFragmentManager.fragments.single(), NewsViewModel::class.java).value)
        assertNotSame(shared, SharedViewModels.lazyViewModel(second.screen, NewsViewModel::class.java).value)
    }
}
