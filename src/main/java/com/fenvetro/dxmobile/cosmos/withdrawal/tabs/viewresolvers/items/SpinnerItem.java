/*
 * Holds the settings for one spinner entry: a title, a raw list of choices, an optional default
 * selection, the text id shown when nothing is selected, and a selection callback. Each setter
 * stores its value as given and returns this same instance, so calls can be chained; the getters
 * read the values back unchanged.
 */
package com.fenvetro.dxmobile.cosmos.withdrawal.tabs.viewresolvers.items;

import com.fenvetro.dxmobile.cosmos.withdrawal.viewholders.SpinnerSelectCallBack;

import res.TextIds;

import java.util.List;

public class SpinnerItem extends ValidationItem<SpinnerItem>{

    private String title;
    /**
     * Raw List, so element types are not checked, and the caller's list reference is kept, so
     * later changes to it show here.
     */
    private List items;
    private Object defaultSelection;
    /**
     * Starts at the shared unselected-spinner text and changes only through setUnselectedTextId.
     */
    private int unselectedTextId = TextIds.unselectedSpinnerText;
    private SpinnerSelectCallBack callbacks;
    public SpinnerSelectCallBack getCallbacks() {
        return callbacks;
    }

    public Object getDefaultSelection() {
        return defaultSelection;
    }
    public List getItemsList() {
        return items;
    }

    public String getTitle() {
        return title;
    }
    public int getUnselectedTextId() {
        return unselectedTextId;
    }

    public SpinnerItem setDefaultSelection(Object defaultSelection) {
        this.defaultSelection = defaultSelection;
        return this;
    }

    public SpinnerItem setItemsList(List items){
        this.items = items;
        return this;
    }

    public SpinnerItem setSelectCallbacks(SpinnerSelectCallBack callbacks){
        this.callbacks = callbacks;
        return this;
    }

    public SpinnerItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public SpinnerItem setUnselectedTextId(int unselectedTextId) {
        this.unselectedTextId = unselectedTextId;
        return this;
    }
}
