/*
 * Binds a list of Story objects to ListView rows, showing title, Chinese title, type, theme and
 * date. Rows are recycled, and their child views are looked up once and kept in a ViewHolder
 * stored as the row's tag.
 */
package com.dorletec.babayenglish;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StoryAdapter extends BaseAdapter {
    List<Story> data = new ArrayList<>();

    /**
     * Keeps the list reference, so later changes to the caller's list appear after
     * notifyDataSetChanged without calling this again.
     */
    public void setData(List<Story> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id; items carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when the list has none to recycle; a recycled row reuses its
        // cached views from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.storyadapter, parent, false);
            holder = new ViewHolder();
            holder.storyTitle = convertView.findViewById(R.id.story_title);
            holder.storyDescription = convertView.findViewById(R.id.story_description);
            holder.storyType = convertView.findViewById(R.id.story_type);
            holder.storyTheme = convertView.findViewById(R.id.story_theme);
            holder.storyDate = convertView.findViewById(R.id.story_duration);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Story story = data.get(position);
        holder.storyTitle.setText(story.getTitle());
        // The description line shows the Chinese title.
        holder.storyDescription.setText(story.getTitlecn());
        holder.storyType.setText(story.getType());
        holder.storyTheme.setText(story.getTheme());
        // The date is written into the view with the story_duration id.
        holder.storyDate.setText(story.getDate());

        return convertView;
    }

    static class ViewHolder {
        TextView storyTitle;
        TextView storyDescription;
        TextView storyType;
        TextView storyTheme;
        TextView storyDate;
    }
}
