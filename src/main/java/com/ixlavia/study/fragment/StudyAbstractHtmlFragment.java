/*
 * Builds one HTML page per question and wires a JavaScript bridge into it. loadHtml puts a
 * viewport tag, the shared link styles and the subclass's script header in the head. It then runs
 * the content through replaceInputPlaceholders to make the body. Page scripts reach back to Java
 * through the object registered as jsInterface. Subclasses supply the four abstract hooks and call
 * loadHtml with their WebView.
 */
package com.ixlavia.study.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * A question shown as HTML in a WebView, its blanks marked #n# in the text: the subclass turns each
 * mark into an input or an answer link (findAnswerItem says how each blank shows); a tap on a link
 * calls jsInterface.call(n), which reaches onBlankClicked(n).
 */
public abstract class StudyAbstractHtmlFragment extends Fragment {
    /**
     * Every link gets padding, white text and rounded corners. The btn_blue, btn_green and
     * btn_orange classes give it a background colour.
     */
    private static final String STYLE = "<style>a{padding:0 6px;color:#fff;text-decoration:none;border-radius:3px}"
            + ".btn_blue{background:#3392ff}.btn_green{background:#4caf50}.btn_orange{background:#f4511e}</style>";

    protected abstract String getScriptHeader();

    protected abstract String replaceInputPlaceholders(String content);

    protected abstract void onBlankClicked(String key);

    protected abstract AnswerItem findAnswerItem(String key);

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void loadHtml(WebView webView, String content) {
        // JavaScript must be on before the page loads, or neither the page's scripts nor its calls
        // into jsInterface will run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loading, so the page finds it as the global jsInterface.
        webView.addJavascriptInterface(new JsInterface(), "jsInterface");
        webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width\"/>" + STYLE
                + getScriptHeader() + "</head><body>" + replaceInputPlaceholders(content) + "</body></html>", "text/html", "utf-8", null);
    }

    /**
     * The page calls these methods on a WebView background thread, not the main thread, so
     * onBlankClicked must post any view work to the UI thread.
     */
    protected class JsInterface {
        /**
         * Only methods with this annotation are exposed to the page.
         */
        @JavascriptInterface
        public void call(String key) {
            onBlankClicked(key);
        }
    }

    /** How a blank shows: an answer link (Selected, Right, Wrong) or an input holding the text (Current). */
    public enum BtnType {
        Selected, Right, Wrong, Current
    }

    /** A blank's answer text, its number and how it shows. */
    public static class AnswerItem {
        private String text;
        private String number;
        private BtnType type;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public BtnType getType() {
            return type;
        }

        public void setType(BtnType type) {
            this.type = type;
        }
    }
}
