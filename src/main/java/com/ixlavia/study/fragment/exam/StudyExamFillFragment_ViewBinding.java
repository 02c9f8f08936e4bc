/*
 * Binds the fill-in-the-blank fragment's question type, page, edit box, confirm button, input
 * panel and navigation buttons to its fields. Clicks on the confirm, previous and next buttons go
 * to the fragment's onClick. The three clickable views are also kept here so unbind can remove
 * their listeners. unbind may be called only once; it clears the fragment's fields before it
 * detaches the listeners.
 */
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

import com.ixlavia.study.R;

public class StudyExamFillFragment_ViewBinding<T extends StudyExamFillFragment> implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds null and throws IllegalStateException.
   */
  protected T target;

  private View sureAnsView;

  private View previousBtnView;

  private View nextBtnView;

  public StudyExamFillFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.questionType = Utils.findRequiredViewAsType(source, R.id.questionType, "field 'questionType'", TextView.class);
    // The question is bound as a WebView because the fragment renders it as HTML with input boxes.
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'questionContent'", WebView.class);
    target.questionEdit = Utils.findRequiredViewAsType(source, R.id.questionEdit, "field 'questionEdit'", EditText.class);
    // A missing id fails here with an exception naming both the field and the onClick method that
    // needs it.
    view = Utils.findRequiredView(source, R.id.sureAns, "field 'sureAns' and method 'onClick'");
    target.sureAns = Utils.castView(view, R.id.sureAns, "field 'sureAns'", Button.class);
    sureAnsView = view;
    // Each click goes through a debounced listener to onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up between the buttons; the lookup order does not matter, as each id is found on its
    // own.
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.previousBtn, "field 'previousBtn' and method 'onClick'");
    target.previousBtn = Utils.castView(view, R.id.previousBtn, "field 'previousBtn'", Button.class);
    previousBtnView = view;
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionType = null;
    target.questionContent = null;
    target.questionEdit = null;
    target.sureAns = null;
    target.inputLayout = null;
    target.previousBtn = null;
    target.nextBtn = null;

    // Detaching the listeners ends the views' references to these anonymous listeners, which hold
    // target.
    sureAnsView.setOnClickListener(null);
    sureAnsView = null;
    previousBtnView.setOnClickListener(null);
    previousBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
