package com.fenvetro.dxmobile.cosmos.withdrawal.viewholders;

/**
 * Told of a spinner field's selection; nothing calls it yet.
 */
public interface SpinnerSelectCallBack {
}
