/*
 * On each pending update, rebuilds the progress container with a horizontal bar and a caption,
 * both taken from the same percent value.
 */
package bonusprogress

import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import banner.BonusPresenter
import com.fenvetro.dxmobile.cosmos.api.response.BonusesProgressResponse

/** Shows the progress towards the pending bonus in the progress container. */
class BannerProgressPresenter(fragment: Fragment, bannerContainer: ViewGroup, progressContainer: ViewGroup) :
    BonusPresenter(fragment, bannerContainer, progressContainer) {

    override fun show(bonus: BonusesProgressResponse) {
        val context = progressContainer.context
        progressContainer.removeAllViews()
        // The horizontal style attribute gives a determinate bar whose default maximum is 100, so
        // a progress of 40 fills 40 percent of it.
        progressContainer.addView(ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            progress = bonus.progress
        })
        progressContainer.addView(TextView(context).apply {
            text = localization.getTextForKey("banner_bonus_progress").format(bonus.progress)
        })
    }
}
