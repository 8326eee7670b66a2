/*
 * Builds one list row per RecommendPoem, showing its title, author name and first sentence. The
 * row layout id given to the constructor is stored and inflated only when the list passes no row
 * to recycle. A recycled row is reused as it is, and all three texts are overwritten, so nothing
 * from its previous poem stays on screen.
 */
package com.britevel.shilaishiwang.home_page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.britevel.shilaishiwang.R;
import com.britevel.shilaishiwang.home_page.bean.RecommendPoem;

import java.util.List;

/**
 * ArrayAdapter for the recommended poems: title, author and first sentence.
 */
public class RecommendPoemAdapter extends ArrayAdapter<RecommendPoem> {
    private int resourceId;

    public RecommendPoemAdapter(Context context, int resource, List<RecommendPoem> recommendPoems) {
        super(context, resource, recommendPoems);
        this.resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendPoem recommendPoem = getItem(position);
        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the row the list's layout
            // params while leaving it to the ListView to add the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.recommend_poem_title)).setText(recommendPoem.getTitle());
        ((TextView) convertView.findViewById(R.id.recommend_poem_author)).setText(recommendPoem.getAuthor_name());
        ((TextView) convertView.findViewById(R.id.recommend_poem_first_sentence)).setText(recommendPoem.getFirst_sentence());
        return convertView;
    }
}
