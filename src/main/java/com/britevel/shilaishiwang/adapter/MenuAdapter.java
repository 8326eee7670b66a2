/*
 * Adapts a list of MenuContent items into list rows, each showing an icon, a text label and a
 * second image taken from the item at that position. getView reuses recycled rows through a
 * ViewHolder stored as the row's tag, so the three child lookups happen once per inflated row and
 * not on every bind.
 */
package com.britevel.shilaishiwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevel.shilaishiwang.R;
import com.britevel.shilaishiwang.bean.MenuContent;

import java.util.List;

/**
 * ArrayAdapter for Menu
 */
public class MenuAdapter extends ArrayAdapter<MenuContent> {
    private  List<MenuContent> menuContentLists;
    private int resourceId;
    Context mContext;

    public MenuAdapter(Context context, int textViewResourceId, List<MenuContent> menuContents) {
        super(context, textViewResourceId, menuContents);
        mContext = context;
        this.menuContentLists = menuContents;
        this.resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read from the list passed to the constructor, so changes made to that list
        // show up on the next redraw.
        MenuContent menuContent = menuContentLists.get(position);
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available; only then is the layout inflated
        // and its children looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.menu_normal_mode, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = convertView.findViewById(R.id.menu_normal_icon);
            viewHolder.textView = convertView.findViewById(R.id.menu_normal_text);
            viewHolder.imageInto = convertView.findViewById(R.id.menu_normal_image_into);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder that was attached when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.imageView.setImageResource(menuContent.getImageId());
        viewHolder.textView.setText(menuContent.getTextView());
        viewHolder.imageInto.setImageResource(menuContent.getImageInto());
        return convertView;
    }

    /**
     * Caches the icon, label and second image of one row so binding needs no findViewById calls.
     */
    class ViewHolder {
        ImageView imageView;
        TextView textView;
        ImageView imageInto;
    }
}
