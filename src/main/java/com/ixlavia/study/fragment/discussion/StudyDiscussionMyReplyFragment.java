/*
 * Lists only the user's own main replies through the shared reply list. Scope "mine" hides the
 * posting box, and a tapped reply goes to the edit screen instead of the detail.
 */
package com.ixlavia.study.fragment.discussion;

import android.content.Intent;
import android.os.Bundle;

import com.ixlavia.study.activitys.StudyUpdateMyReplyActivity;
import com.ixlavia.study.bean.StudyCommentBean;

/**
 * 我的回复: the user's main replies, which are not for the user to comment on; a tap opens one
 * for editing.
 */
public class StudyDiscussionMyReplyFragment extends StudyDiscussionReplyFragment {

    @Override
    protected String scope() {
        return "mine";
    }

    @Override
    protected void onReplyClick(StudyCommentBean reply) {
        // Starts from the tab's own arguments, not the detail extras, and adds the reply's id,
        // title and text under the keys the edit screen reads; the parent's onResume reloads the
        // list on return.
        Bundle bundle = new Bundle(getArguments());
        bundle.putString("ReplyId", reply.getFORUM_REPLY_ID());
        bundle.putString("ReplyTitle", reply.getREPLY_TITLE());
        bundle.putString("ReplyContent", reply.getFORUM_CONTENT());
        startActivity(new Intent(getActivity(), StudyUpdateMyReplyActivity.class).putExtras(bundle));
    }
}
