/*
 * Looks up the composite-question fragment's type label, number label and content text by id and
 * assigns them to its fields. unbind clears them and throws if it is called a second time. There
 * are no click listeners to attach or remove.
 */
package com.ixlavia.study.fragment.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyExamIntegratedFragment_ViewBinding<T extends StudyExamIntegratedFragment> implements Unbinder {
  protected T target;

  public StudyExamIntegratedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.questionType = Utils.findRequiredViewAsType(source, R.id.questionType, "field 'questionType'", TextView.class);
    target.questionNum = Utils.findRequiredViewAsType(source, R.id.questionNum, "field 'questionNum'", TextView.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'questionContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionType = null;
    target.questionNum = null;
    target.questionContent = null;
  }
}
