/*
 * Hosts the chat view of a Player session. The first onCreateView inflates the layout, binds
 * chatView through the generated binding class and registers it with the session, so setSession
 * must come first; later calls return the same cached view. sendMessage forwards text to chatView
 * and is ignored until binding has filled it.
 */
package com.ixlavia.geesen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.widget.GsLiveChatView;
import com.gensee.player.Player;

public class ChatFragment extends Fragment {
    @BindView(R.id.live_chat_content)
    GsLiveChatView chatView;
    private Player session;
    /**
     * Cached across view recreation so the chat view is bound and registered with the session only
     * once.
     */
    private View rootView;

    public void setSession(Player player) {
        session = player;
    }

    /**
     * 发送信息
     */
    public void sendMessage(String msg) {
        if (chatView != null) {
            chatView.sendMessage(msg);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，
            //如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.live_fragment_exchange, container, false);
            // Binding must run before session.setGSChatView, otherwise chatView is still null.
            ButterKnife.bind(this, rootView);
            session.setGSChatView(chatView);
        }
        return rootView;
    }
}
