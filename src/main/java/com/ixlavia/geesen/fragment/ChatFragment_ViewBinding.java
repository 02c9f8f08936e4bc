package com.ixlavia.geesen.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.widget.GsLiveChatView;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
    protected T target;

    public ChatFragment_ViewBinding(T target, View source) {
        this.target = target;

        // This writes the field directly, so chatView must stay non-private in
        // ChatFragment. The quoted text names that field.
        target.chatView = Utils.findRequiredViewAsType(source, R.id.live_chat_content, "field 'chatView'", GsLiveChatView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatView = null;
    }
}
