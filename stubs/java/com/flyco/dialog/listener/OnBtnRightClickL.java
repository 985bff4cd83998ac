/* Stand-in for FlycoDialog (not served by any registry): a dialog's right button was clicked. */
package com.flyco.dialog.listener;

public interface OnBtnRightClickL {
    void onBtnRightClick();
}
