/* Stand-in for FlycoDialog (not served by any registry): a dialog's left button was clicked. */
package com.flyco.dialog.listener;

public interface OnBtnLeftClickL {
    void onBtnLeftClick();
}
