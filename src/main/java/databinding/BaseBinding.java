/*
 * The root view is fixed at construction; the view model starts null until setViewModel, and
 * subclasses look up their views in their constructors.
 */
package databinding;

import android.view.View;

/**
 * No data binding compiler runs in this build: each binding is a small class that finds its
 * layout's views by id and holds the layout's view model variable.
 */
public abstract class BaseBinding<VM> {

    private final View root;

    private VM viewModel;

    protected BaseBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }
}
