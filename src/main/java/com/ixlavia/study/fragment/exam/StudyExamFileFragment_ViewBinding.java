/*
 * Wires the fragment's views to its fields and sends clicks on the previous, next and file views
 * to the fragment's onClick. The constructor looks up each required view in the given root and
 * casts it to the field's type. It also keeps the three clickable views so unbind can later detach
 * their listeners. unbind must run only once, after the views are no longer used; a second call
 * throws because target has already been cleared.
 */
package com.ixlavia.study.fragment.exam;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudyExamFileFragment_ViewBinding<T extends StudyExamFileFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View previousBtnView;

  private View nextBtnView;

  private View rlFileView;

  public StudyExamFileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // the layout or the view has another type, so this layout must hold every bound id.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.topicContent = Utils.findRequiredViewAsType(source, R.id.topicContent, "field 'topicContent'", TextView.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.leftIcon, "field 'leftIcon'", IconTextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", IconTextView.class);
    // The description names both the field and the onClick method, so a missing view reports what
    // depends on it.
    view = Utils.findRequiredView(source, R.id.previousBtn, "field 'previousBtn' and method 'onClick'");
    target.previousBtn = Utils.castView(view, R.id.previousBtn, "field 'previousBtn'", Button.class);
    previousBtnView = view;
    // The debounced listener forwards the click to onClick, which has to tell the three views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_file, "field 'rlFile' and method 'onClick'");
    target.rlFile = Utils.castView(view, R.id.rl_file, "field 'rlFile'", RelativeLayout.class);
    rlFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.file = Utils.findRequiredViewAsType(source, R.id.file, "field 'file'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reads target into a local first so the fields can still be cleared after this.target is set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.topicContent = null;
    target.leftIcon = null;
    target.rightIcon = null;
    target.previousBtn = null;
    target.nextBtn = null;
    target.rlFile = null;
    target.file = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds
    // target.
    previousBtnView.setOnClickListener(null);
    previousBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    rlFileView.setOnClickListener(null);
    rlFileView = null;
  }
}
