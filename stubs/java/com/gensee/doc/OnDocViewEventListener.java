/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.doc;

import com.gensee.view.GSDocViewGx;

/** Hears taps on the document view. */
public interface OnDocViewEventListener {
    boolean onSingleClicked(GSDocViewGx docView);
}
