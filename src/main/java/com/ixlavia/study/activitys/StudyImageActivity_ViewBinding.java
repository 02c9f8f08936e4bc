package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.ixlavia.study.StudyResources;

/**
 * Binds StudyImageActivity's views. Only img_back gets a click listener, and it calls the
 * no-argument onClick, so that handler cannot tell which view was clicked.
 */
public class StudyImageActivity_ViewBinding<T extends StudyImageActivity> implements Unbinder {
  protected T target;

  private View backView;

  public StudyImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imgShow = b.a(source, StudyResources.IdRes.img_show, "field 'imgShow'", ImageView.class);
    View view;
    view = b.a(source, StudyResources.IdRes.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = b.b(view, StudyResources.IdRes.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlTop = b.a(source, StudyResources.IdRes.rl_top, "field 'rlTop'", RelativeLayout.class);
  }
}
