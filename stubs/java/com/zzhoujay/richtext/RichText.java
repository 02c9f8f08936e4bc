/* Stand-in for RichText (not served here): only the members this app calls, written from its callers. */
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** Renders an HTML string into a TextView; links can be tapped unless clickable(false) is set. */
public class RichText {
    private final String html;
    private boolean clickable = true;

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public void into(TextView textView) {
        // Images are left unloaded here; RichText itself fetches them into the text.
        textView.setText(Html.fromHtml(html));
        textView.setMovementMethod(clickable ? LinkMovementMethod.getInstance() : null);
    }
}
