/*
 * Binds the home layout's expandable toolbar, tab strip and pager, plus two view groups, one for
 * the banner and one for the pending bonus progress. Every view is looked up once in the
 * constructor, and a field stays null if the layout lacks its id.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import homeviewmodel.HomeViewModel;
import res.R;
import ua.gartevan.cosmos.ui.custom.expandabletoolbar.ExpandableToolbar;

public class FragmentHomeBinding extends BaseBinding<HomeViewModel> {

    public final ExpandableToolbar expandableToolbar;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public final ViewGroup bannerContainer;

    public final ViewGroup bannerPendingBonusProgressContainer;

    public FragmentHomeBinding(View root) {
        super(root);
        expandableToolbar = root.findViewById(R.id.expandableToolbar);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        bannerContainer = root.findViewById(R.id.bannerContainer);
        bannerPendingBonusProgressContainer = root.findViewById(R.id.bannerPendingBonusProgressContainer);
    }
}
