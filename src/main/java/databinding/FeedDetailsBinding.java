/*
 * Binds the feed details layout's tab name, title and text views, which FeedDetailsFragment fills;
 * Void means it carries no view model.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import res.R;

public class FeedDetailsBinding extends BaseBinding<Void> {

    public final TextView tabName;

    public final TextView title;

    public final TextView text;

    public FeedDetailsBinding(View root) {
        super(root);
        tabName = root.findViewById(R.id.tabName);
        title = root.findViewById(R.id.title);
        text = root.findViewById(R.id.text);
    }
}
