/*
 * Shows a session's document view. The first onCreateView inflates the layout, sets a fixed
 * background colour, hands the view to the session and schedules a placeholder capture 50 ms later
 * on the main thread; setSession must therefore run first. releaseDoc closes and destroys the
 * document view and clears the field.
 */
package com.ixlavia.geesen.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.util.BitmapUtils;
import com.gensee.player.Player;
import com.gensee.view.GSDocViewGx;

public class DocFragment extends Fragment {

    private GSDocViewGx docView;
    private Handler mainHandler;
    private View rootView;
    private Player session;

    public DocFragment() {
        // Bound to the main looper so the delayed capture runs on the UI thread, where views may
        // be touched.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void releaseDoc() {
        if (docView != null) {
            docView.closeDoc();
            docView.destroy();
            // Clearing the field makes a second releaseDoc call a no-op.
            docView = null;
        }
    }

    public void setSession(Player player) {
        session = player;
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
            rootView = inflater.inflate(R.layout.fragment_doc, container, false);
            docView = (GSDocViewGx) rootView.findViewById(R.id.doc_view);
            docView.setBackgroundColor(Color.parseColor("#2F3030"));

            // The delay gives the view a layout pass; if width or height is still 0, captureView
            // returns null and no default image is set.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapUtils.captureView(getActivity(), docView.getWidth(), docView.getHeight());
                    if (bitmap != null)
                        docView.setDefImg(bitmap, true);
                }
            }, 50);

            session.setGSDocViewGx(docView);

        }
        return rootView;
    }


}
