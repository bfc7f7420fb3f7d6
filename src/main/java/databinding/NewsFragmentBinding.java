/*
 * Binds the news layout's list by the id recyclerView and types its view model as NewsViewModel.
 */
package databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import news.NewsViewModel;
import res.R;

public class NewsFragmentBinding extends BaseBinding<NewsViewModel> {

    public final RecyclerView recyclerView;

    public NewsFragmentBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
