/*
 * Pairs an item-picker view with a confirm listener: the view, a BaseView typed to
 * ConfirmListener, adds render, and the listener adds onConfirm.
 */
package tv.belsario.ui.presentations.dialogs.pickers.item;

import tv.belsario.ui.presentations.dialogs.base.BaseListener;
import tv.belsario.ui.presentations.dialogs.base.BaseView;

public interface ItemPickerContract{
    interface ConfirmListener extends BaseListener{
        void onConfirm();
    }

    interface ItemPickerView extends BaseView<ConfirmListener>{
        void render();
    }
}
