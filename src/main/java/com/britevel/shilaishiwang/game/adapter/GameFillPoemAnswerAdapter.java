/*
 * Feeds a list of answer characters to a grid, one text cell per entry. Recycled cells are reused
 * by keeping their TextView in the view's tag.
 */
package com.britevel.shilaishiwang.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevel.shilaishiwang.R;

import java.util.ArrayList;

public class GameFillPoemAnswerAdapter extends BaseAdapter {
    private ArrayList<String> answerCharsArray;
    private Context mContext;
    private LayoutInflater mInflater;
    public GameFillPoemAnswerAdapter(Context context, ArrayList<String> answerCharsArray) {
        this.answerCharsArray = answerCharsArray;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return answerCharsArray.size();
    }

    @Override
    public Object getItem(int position) {
        return answerCharsArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView button;
        if(convertView == null) {
            // 如果convertView为空，使用inflater.inflate()方法加载 对应的xml布局
            convertView = mInflater.inflate(R.layout.game_fill_poem_answer_item, null);
            button = convertView.findViewById(R.id.game_fill_poem_answer_item_char);
            // The tag holds the TextView itself, so the reuse branch casts it back without another
            // findViewById.
            convertView.setTag(button);
        } else {
            // 复用已缓存的TextView
            button = (TextView) convertView.getTag();
        }
        // The text is set on every call, so a recycled cell never keeps its previous character.
        button.setText(String.valueOf(answerCharsArray.get(position)));
        return convertView;
    }
}
