/*
 * ListView adapter for the navigation drawer that pairs titles and icons by position. getCount
 * uses only titles, so icons must have at least as many entries as titles. selected holds the
 * marked index, or -1 for none, and select redraws every row so the mark moves.
 */
package com.i.love.india.punjabivideostatus.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.i.love.india.punjabivideostatus.R;

import java.util.ArrayList;

/**
 * The drawer's rows, an icon and a title each; the chosen row is marked.
 */
public class MenuAdapter extends BaseAdapter {
    public final ArrayList<String> titles;
    public final ArrayList<Drawable> icons;
    public int selected = -1;

    public MenuAdapter(ArrayList<String> titles, ArrayList<Drawable> icons) {
        this.titles = titles;
        this.icons = icons;
    }

    /** Marks the row at position as chosen, or clears the mark. */
    public void select(int position, boolean isSelected) {
        // Passing false clears the mark whatever the position; for example select(2, false) sets
        // -1 even when row 5 was the one marked.
        selected = isSelected ? position : -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        ((ImageView) row.findViewById(R.id.img_menu_icon)).setImageDrawable(icons.get(position));
        ((TextView) row.findViewById(R.id.txt_menu_title)).setText(titles.get(position));
        // Rows are recycled, so both the selected state and the background are set on every bind;
        // otherwise a reused row could keep a stale mark.
        row.setSelected(position == selected);
        row.setBackgroundColor(position == selected ? Color.DKGRAY : Color.TRANSPARENT);
        return row;
    }
}
