/* Stand-in for FlycoDialog (not served here): only the members this app calls, written from its callers. */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
