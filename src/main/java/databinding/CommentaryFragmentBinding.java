/*
 * Binds the commentary layout's list, found by the id recyclerView, and types its view model as
 * CommentaryViewModel.
 */
package databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import commentary.CommentaryViewModel;
import res.R;

public class CommentaryFragmentBinding extends BaseBinding<CommentaryViewModel> {

    public final RecyclerView recyclerView;

    public CommentaryFragmentBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
