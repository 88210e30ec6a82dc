/*
 * Backs a list of option rows. Each row is a DuoOptionView bound to one title and the icon at the
 * same index. getView records every view it hands out in views, stored by row position. selectItem
 * later walks that record to set each row's selected state, so selection only reaches rows that
 * have already been drawn.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import nl.psdcompany.duonavigationdrawer.views.DuoOptionView;

public class CheckableItemAdapter extends BaseAdapter {

    /**
     * Parallel to icons: row i shows titles.get(i) with icons.get(i). getCount follows this list,
     * so icons must be at least as long.
     */
    public ArrayList<String> titles;
    public ArrayList<Drawable> icons;
    public ArrayList<DuoOptionView> views = new ArrayList<>();

    public CheckableItemAdapter(ArrayList<String> titles, ArrayList<Drawable> icons) {
        this.titles = titles;
        this.icons = icons;
    }

    /**
     * With isSelected true, the row at pos is selected and every other tracked row is cleared;
     * rows not yet drawn are not in views and are left alone.
     */
    public void selectItem(int pos, boolean isSelected) {
        for (int i = 0; i < views.size(); i++) {
            if (i == pos) {
                views.get(i).setSelected(isSelected);
            } else {
                views.get(i).setSelected(!isSelected);
            }
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int pos) {
        return titles.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        String title = titles.get(pos);
        Drawable icon = icons.get(pos);
        DuoOptionView itemView = null;
        if (view == null) {
            itemView = new DuoOptionView(viewGroup.getContext());
        } else {
            itemView = (DuoOptionView) view;
        }
        itemView.bind(title, icon);
        // One tracked view per position, so a rebind replaces the row's entry.
        if (pos < views.size()) {
            views.set(pos, itemView);
        } else {
            views.add(itemView);
        }
        return itemView;
    }
}
