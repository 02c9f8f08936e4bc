package com.ixlavia.study.fragment.exam;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.StudyResources;

public class StudyExamFillFragment_ViewBinding<T extends StudyExamFillFragment> implements Unbinder {
  protected T target;

  private View sureAnsView;

  private View previousBtnView;

  private View nextBtnView;

  public StudyExamFillFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.questionType = Utils.a(source, StudyResources.IdRes.questionType, "field 'questionType'", TextView.class);
    target.questionContent = Utils.a(source, StudyResources.IdRes.questionContent, "field 'questionContent'", WebView.class);
    target.questionEdit = Utils.a(source, StudyResources.IdRes.questionEdit, "field 'questionEdit'", EditText.class);
    view = Utils.findRequiredView(source, StudyResources.IdRes.sureAns, "field 'sureAns' and method 'onClick'");
    target.sureAns = Utils.b(view, StudyResources.IdRes.sureAns, "field 'sureAns'", Button.class);
    // Kept so unbind can clear the listener after the target field is nulled.
    sureAnsView = view;
    // Near-simultaneous clicks are merged into one by ButterKnife's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inputLayout = Utils.a(source, StudyResources.IdRes.inputLayout, "field 'inputLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, StudyResources.IdRes.previousBtn, "field 'previousBtn' and method 'onClick'");
    target.previousBtn = Utils.b(view, StudyResources.IdRes.previousBtn, "field 'previousBtn'", Button.class);
    previousBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, StudyResources.IdRes.nextBtn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.b(view, StudyResources.IdRes.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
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
    // Unbinding is allowed once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionType = null;
    target.questionContent = null;
    target.questionEdit = null;
    target.sureAns = null;
    target.inputLayout = null;
    target.previousBtn = null;
    target.nextBtn = null;

    // Listeners are removed through the kept views, since the target fields were nulled above.
    sureAnsView.setOnClickListener(null);
    sureAnsView = null;
    previousBtnView.setOnClickListener(null);
    previousBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
