/*
 * Binds the watchlist layout's toolbar and list; the toolbar is a plain Toolbar, the kind
 * BaseInstrumentListFragment.setupToolbar makes the action bar.
 */
package databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import res.R;
import watchlist.WatchlistViewModel;

public class WatchlistBinding extends BaseBinding<WatchlistViewModel> {

    public final Toolbar toolbar;

    public final RecyclerView recyclerView;

    public WatchlistBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
