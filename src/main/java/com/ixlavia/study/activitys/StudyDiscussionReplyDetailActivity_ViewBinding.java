/*
 * Binds the twelve view fields of StudyDiscussionReplyDetailActivity to views in source by id and
 * forwards back_layout taps to the activity's onClick. A missing id or a mismatched type makes the
 * lookup throw with the field's name, so the layout and the activity must agree. Only back_layout
 * gets a listener here; the activity sets the addEdit tap handler itself in initViews. unbind
 * nulls each field and detaches the back listener.
 */
package com.ixlavia.study.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.study.R;

public class StudyDiscussionReplyDetailActivity_ViewBinding<T extends StudyDiscussionReplyDetailActivity>
        implements Unbinder {

    protected T target;

    private View backClickView;

    public StudyDiscussionReplyDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.detailIcon = Utils.findRequiredViewAsType(source, R.id.detailIcon, "field 'detailIcon'", CircleImageView.class);
        target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detailTitle, "field 'detailTitle'", TextView.class);
        target.detailContent = Utils.findRequiredViewAsType(source, R.id.detailContent, "field 'detailContent'", TextView.class);
        target.detailName = Utils.findRequiredViewAsType(source, R.id.detailName, "field 'detailName'", TextView.class);
        target.detailTime = Utils.findRequiredViewAsType(source, R.id.detailTime, "field 'detailTime'", TextView.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.detailCommentLayout = Utils.findRequiredViewAsType(source, R.id.detailCommentLayout, "field 'detailCommentLayout'", LinearLayout.class);
        target.addEdit = Utils.findRequiredViewAsType(source, R.id.addEdit, "field 'addEdit'", EditText.class);
        target.addComment = Utils.findRequiredViewAsType(source, R.id.addComment, "field 'addComment'", LinearLayout.class);
        View view;
        // Looked up once and kept in backClickView so unbind can remove the listener set on it.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backClickView = view;
        // Debouncing drops a second tap that follows the first too closely.
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AutofitTextView.class);
    }

    public void unbind() {
        T target = this.target;
        // Throws IllegalStateException rather than clearing fields on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.detailIcon = null;
        target.detailTitle = null;
        target.detailContent = null;
        target.detailName = null;
        target.detailTime = null;
        target.detailLayout = null;
        target.recyclerView = null;
        target.detailCommentLayout = null;
        target.addEdit = null;
        target.addComment = null;
        target.backLayout = null;
        target.title = null;

        // Detaching the listener releases the anonymous class's captured reference to the target
        // activity.
        backClickView.setOnClickListener(null);
    }
}
