package com.fenvetro.dxmobile.cosmos.withdrawal.tabs.viewresolvers.items;

/**
 * Base of the withdrawal form's fields; T is the field's own type. Nothing is validated through it
 * yet.
 */
public abstract class ValidationItem<T> {
}
