/*
 * Binds the chart settings layout's toolbar, label and chart type spinner. Its type argument is
 * Void, whose only value is null, so it carries no view model; a field is null if its id is
 * missing.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import res.R;

public class ChartSettingsBinding extends BaseBinding<Void> {

    public final Toolbar toolbar;

    public final TextView selectTypeLabel;

    public final AppCompatSpinner chartSettingsSelectTypeDropdown;

    public ChartSettingsBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        selectTypeLabel = root.findViewById(R.id.selectTypeLabel);
        chartSettingsSelectTypeDropdown = root.findViewById(R.id.chartSettingsSelectTypeDropdown);
    }
}
