/*
 * On each pending update, clears the banner and adds one text view showing the pending amount;
 * release unsubscribes in super before clearing, so no later update refills the banner.
 */
package banner

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenvetro.dxmobile.cosmos.api.response.BonusesProgressResponse

/** Shows the pending bonus amount in the banner container. */
class BannerPresenter(fragment: Fragment, bannerContainer: ViewGroup, progressContainer: ViewGroup) :
    BonusPresenter(fragment, bannerContainer, progressContainer) {

    override fun show(bonus: BonusesProgressResponse) {
        // Clearing first keeps a single text view rather than one more per update.
        bannerContainer.removeAllViews()
        bannerContainer.addView(TextView(bannerContainer.context).apply {
            text = localization.getTextForKey("banner_pending_bonus").format(bonus.pendingBonus)
        })
    }

    override fun release() {
        super.release()
        bannerContainer.removeAllViews()
    }
}
