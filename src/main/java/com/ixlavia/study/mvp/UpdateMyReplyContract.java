/*
 * Pairs a view callback with a presenter that sends an edited reply, together with the session,
 * through api.updateReply. It then calls onReplySuccess once the call delivers data.
 */
package com.ixlavia.study.mvp;

import com.ixlavia.androidbase.mvp.BaseMvpView;

/**
 * Editing the user's forum reply or case analysis.
 */
public interface UpdateMyReplyContract {

    interface UpdateMyReplyView extends BaseMvpView {
        void onReplySuccess();
    }

    class UpdateMyReplyPresenter extends BasePresenter<UpdateMyReplyView> {

        public UpdateMyReplyPresenter(UpdateMyReplyView view) {
            attachView(view);
        }

        /**
         * The arguments are forwarded in updateReply's own order, with the activity before the
         * task, unlike the forum calls.
         */
        public void updateReply(String actId, String taskId, String actType, String replyId, String title, String content) {
            addSubscription(api.updateReply(session(), actId, taskId, actType, replyId, title, content), new StudyCallback<Object>() {
                @Override
                public void onData(Object data) {
                    mvpView.onReplySuccess();
                }
            });
        }
    }
}
