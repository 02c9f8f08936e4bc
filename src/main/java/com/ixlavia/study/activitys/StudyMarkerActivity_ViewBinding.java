package com.ixlavia.study.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.ixlavia.study.StudyResources;

/**
 * Binds StudyMarkerActivity's views. Only back_layout gets a click listener, and it calls the
 * no-argument onClick, which closes the screen. The search box is bound to the id txt_seachStr,
 * spelled as it appears in the resources.
 */
public class StudyMarkerActivity_ViewBinding<T extends StudyMarkerActivity> implements Unbinder {
  protected T target;

  private View backView;

  public StudyMarkerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtSearchStr = b.a(source, StudyResources.IdRes.txt_seachStr, "field 'txtSearchStr'", EditText.class);
    target.recyclerView = b.a(source, StudyResources.IdRes.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = b.a(source, StudyResources.IdRes.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    View view;
    view = b.a(source, StudyResources.IdRes.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = b.b(view, StudyResources.IdRes.back_layout, "field 'backLayout'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = b.a(source, StudyResources.IdRes.title, "field 'title'", TextView.class);
  }
}
