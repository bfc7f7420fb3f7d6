package ua.gartevan.cosmos

import cf.a_2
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
        val shared = a_2.a(first.screen, NewsViewModel::class.java).value
        assertSame(shared, a_2.a(first.supportFragmentManager.fragments.single(), NewsViewModel::class.java).value)
        assertNotSame(shared, a_2.a(second.screen, NewsViewModel::class.java).value)
    }
}
