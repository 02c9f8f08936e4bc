/*
 * Feeds a list of study tools to an AdapterView, one row per StudyToolBean with its name and icon,
 * and reuses row views through a holder stored in each view's tag.
 */
package com.ixlavia.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyToolBean;

import java.util.List;

public class StudyToolAdapter extends BaseAdapter {

    /**
     * Held by reference; changes to it show only after notifyDataSetChanged is called on this
     * adapter.
     */
    private List<StudyToolBean> tools;
    private LayoutInflater inflater;

    public StudyToolAdapter(Context context, List<StudyToolBean> tools){
        inflater = LayoutInflater.from(context);
        this.tools = tools;
    }

    /**
     * Throws for a position outside the list, as List.get does.
     */
    public StudyToolBean getTool(int position){
        return tools.get(position);
    }

    @Override
    public int getCount() {
        return tools.size();
    }

    @Override
    public Object getItem(int position) {
        return getTool(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout without attaching it to the parent and caches its two
        // views in the tag; a recycled row reuses them and skips the lookups.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.study_tool_item, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.toolName);
            holder.iconView = (ImageView) convertView.findViewById(R.id.toolIcon);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        StudyToolBean tool = tools.get(position);
        holder.nameView.setText(tool.getName());
        // The icon value is used as a drawable resource id.
        holder.iconView.setImageResource(tool.getIcon());
        return convertView;
    }

    static class ViewHolder{
        public TextView nameView;
        public ImageView iconView;
    }
}
