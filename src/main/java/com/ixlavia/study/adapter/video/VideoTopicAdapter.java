/*
 * Binds the list of questions attached to a video. Each row shows the question's rich-text
 * content, a type label, a formatted time, and a state glyph whose text and color reflect
 * IS_RIGHT. isAnswerable lets a question be opened only when every earlier question has a
 * non-empty IS_RIGHT, so questions unlock in order. All data comes from the topic bean inside each
 * StudyVideoTopicOptionBean; the adapter holds no state of its own.
 */
package com.ixlavia.study.adapter.video;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyVideoTopicOptionBean;
import com.zzhoujay.richtext.RichText;

/**
 * @describe 视频题目列表
 */
public class VideoTopicAdapter extends BaseQuickAdapter {

    public VideoTopicAdapter() {
        super(R.layout.study_adapter_videotopic_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (StudyVideoTopicOptionBean) item);
    }

    /**
     * Treats duration as milliseconds and returns mm:ss, adding an hh: prefix only when it reaches
     * one hour; each part is zero-padded to two digits. Example: "3725000" gives 1 h, 2 min and 5
     * s, so "01:02:05"; "65000" gives "01:05".
     */
    private String formatDuration(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        long longDuration = 0;
        try {
            longDuration = Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (longDuration == 0) {
            return "00:00";
        } else {
            long hour = longDuration / 3600000;//小时
            if (hour > 0) {
                if (hour < 10) {
                    builder.append("0");
                }
                builder.append(hour);
                builder.append(":");
            }
            int minute = (int) ((longDuration - hour * 3600000) / 60000);//分钟
            if (minute < 10) {
                builder.append("0");
            }
            builder.append(minute).append(":");

            int second = (int) ((longDuration - hour * 3600000 - minute * 1000L * 60L) / 1000);//秒
            if (second < 10) {
                builder.append("0");
            }
            builder.append(second);
            return builder.toString();
        }
    }


    protected void bindItem(BaseViewHolder helper, StudyVideoTopicOptionBean bean) {
        // When the topic bean is null, nothing in the row is set.
        if (bean.getTopicBean() != null) {

            //加载img、audio等富文本
            if (!TextUtils.isEmpty(bean.getTopicBean().getQASTORE_CONTENT())) {
                RichText.from(bean.getTopicBean().getQASTORE_CONTENT()).into((TextView) helper.getView(R.id.topicName));
            } else {
                helper.setText(R.id.topicName, "");
            }

            if (!TextUtils.isEmpty(bean.getTopicBean().getQASTORE_TYPE())) {
                if (bean.getTopicBean().getQASTORE_TYPE().equals("radio")) {
                    helper.setText(R.id.topicType, "单选题" + "  ");
                } else if (bean.getTopicBean().getQASTORE_TYPE().equals("checkbox")) {
                    helper.setText(R.id.topicType, "多选题" + "  ");
                } else if (bean.getTopicBean().getQASTORE_TYPE().equals("whether")) {
                    helper.setText(R.id.topicType, "是非题" + "  ");
                }

                // Time is set only when the type is non-empty (an empty type clears both); an
                // unknown type still gets its time but no type label.
                helper.setText(R.id.topicTime, formatDuration(bean.getTopicBean().getQA_TIME()));
            } else {
                helper.setText(R.id.topicType, "");
                helper.setText(R.id.topicTime, "");
            }

            // The state glyph is set only for "Y", "N" or an empty string; null or any other value
            // leaves the view as it was.
            if (bean.getTopicBean().getIS_RIGHT() != null) {
                if (bean.getTopicBean().getIS_RIGHT().equals("Y")) {
                    //答对
                    helper.setText(R.id.stateYNIcon, "G");
                    helper.setTextColor(R.id.stateYNIcon, Color.parseColor("#3392ff"));
                } else if (bean.getTopicBean().getIS_RIGHT().equals("N")) {
                    //答错
                    helper.setText(R.id.stateYNIcon, "@");
                    helper.setTextColor(R.id.stateYNIcon, Color.RED);
                } else if (bean.getTopicBean().getIS_RIGHT().equals("")) {
                    //未做
                    helper.setText(R.id.stateYNIcon, "7");
                    helper.setTextColor(R.id.stateYNIcon, Color.parseColor("#DCDCDC"));
                }
            }
        }
    }

    /**
     * 当前题目是否可做
     */
    public boolean isAnswerable(int position) {
        // Position 0 is always answerable, even when the list is empty.
        if (position == 0) {
            return true;
        } else {
            // Example: with IS_RIGHT values "Y", "" and "Y", isAnswerable(1) is true and
            // isAnswerable(2) is false, because item 1 is still empty. Any position past the last
            // item, and any negative one, returns false.
            if (position >= 0 && position <= getData().size() - 1) {
                // Checks every item before position; an empty IS_RIGHT there blocks it. These
                // items must have a non-null topic bean.
                for (int i = 0; i < position; i++) {
                    if (TextUtils.isEmpty(((StudyVideoTopicOptionBean) (getData().get(i))).getTopicBean().getIS_RIGHT())) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    }
}
