/*
 * Hosts the question view of a Player session. setSession must run before the first onCreateView,
 * which inflates the layout once, finds the question view and hands it to the session; later calls
 * reuse the cached view. sendMessage forwards text to that view and does nothing before it exists.
 */
package com.ixlavia.geesen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.widget.GSImplQaView;
import com.gensee.player.Player;

public class AnswerFragment extends Fragment {

    private GSImplQaView qaView;
    private View rootView;
    private Player session;

    /**
     * Runs only on first inflation, after rootView is set, since it looks the view up inside it.
     */
    private void initQaView() {
        qaView = (GSImplQaView) rootView.findViewById(R.id.qa_view);
        session.setGSQaView(qaView);
    }

    public void setSession(Player player) {
        session = player;
    }

    /**
     * 发送信息
     */
    public void sendMessage(String msg) {
        if (qaView != null) {
            qaView.sendQuestion(msg);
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
            rootView = inflater.inflate(R.layout.fragment_qa, container, false);
            initQaView();
        }
        return rootView;
    }
}
