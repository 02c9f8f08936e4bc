/*
 * Lists notes through BaseQuickAdapter with title, content, date and an author name. A flag fixed
 * at construction decides whether the name comes from each bean or is always the same self label.
 */
package com.ixlavia.study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyNoteMapBean;

public class NoteAdapter extends BaseQuickAdapter {
    //true=我的笔记，false=其他人笔记
    boolean ownNote;
    public NoteAdapter(boolean ownNote) {
        super(R.layout.study_note_item, null);
        this.ownNote = ownNote;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a StudyNoteMapBean, or the cast throws.
        bindNote(helper, (StudyNoteMapBean) item);
    }

    public void clearData() {
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    protected void bindNote(BaseViewHolder helper, StudyNoteMapBean bean) {
        helper.setText(R.id.title, bean.getNOTE_TITLE());
        helper.setText(R.id.content, bean.getNOTE_CONTENT());
        helper.setText(R.id.date, bean.getCREATED_DT());
        // For one's own notes the name is the fixed "我" ("me") instead of the bean's REALNAME.
        if(ownNote){
            helper.setText(R.id.name,"我");
        }else {
            helper.setText(R.id.name,bean.getREALNAME());
        }
    }
}
