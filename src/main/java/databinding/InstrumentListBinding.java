/*
 * Binds an instrument list layout's list; BaseInstrumentListFragment finds the same recyclerView
 * id on its own.
 */
package databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import res.R;
import ua.gartevan.cosmos.ui.instrument.grid.list.InstrumentListViewModel;

public class InstrumentListBinding extends BaseBinding<InstrumentListViewModel> {

    public final RecyclerView recyclerView;

    public InstrumentListBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
