/*
 * Connects StudyExamExplainActivity to its layout. The constructor binds backLayout,
 * testingExplainContent and startBtn from source by id and routes clicks on the back layout and
 * the start button to the activity's onClick through debouncing listeners. unbind clears the three
 * fields and both listeners and throws on a repeated call.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyExamExplainActivity_ViewBinding<T extends StudyExamExplainActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  private View startBtnView;

  public StudyExamExplainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The content view gets no listener; only loadExplain writes to it.
    target.testingExplainContent = Utils.findRequiredViewAsType(source, R.id.testing_explain_content, "field 'testingExplainContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.startBtn, "field 'startBtn' and method 'onClick'");
    target.startBtn = Utils.castView(view, R.id.startBtn, "field 'startBtn'", Button.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.testingExplainContent = null;
    target.startBtn = null;

    // Listener removal uses the stored views because the target's fields were nulled just above.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;


    this.target = null;
  }
}
