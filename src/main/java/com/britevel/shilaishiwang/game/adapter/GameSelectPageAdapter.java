/*
 * Backs the level grid with two kinds of cell, completed and unfinished, chosen by each map's
 * "Type" value. Each map also carries an "image" drawable id, and completed ones add a
 * "checkpoint_num" label. getItemViewType reports the type so the grid only hands back a recycled
 * cell of the same kind. That lets getView inflate once per type and then reuse the holder kept in
 * the tag.
 */
package com.britevel.shilaishiwang.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevel.shilaishiwang.R;

import java.util.List;
import java.util.Map;

public class GameSelectPageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context con;
    private List<Map<String,Object>> list;

    public GameSelectPageAdapter(Context con, List<Map<String,Object>> list) {
        super();
        this.con = con;
        this.list=list;
        inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		//此处应强转为LayoutInflater,否则传回剧Object对象
    }

    // 根据Type返回条目的布局类型 getView方法会判断list的type对应的layout
    @Override
    public int getItemViewType(int position) {
        // Gives 1 or 2 for the maps built by the level screen, and both are below the 3 returned
        // by getViewTypeCount.
        return Integer.parseInt(list.get(position).get("Type").toString());
    }

    @Override
    public int getCount() {        //得到条目个数
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position number rather than the map, or null past the end.
        if (position >= getCount()) {
            return null;
        } else {
            return position;
        }
    }

    @Override
    public long getItemId(int position) {    //得到条目ID
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if(convertView == null) {
            holder = new ViewHolder();
            Map<String, Object> listItem = list.get(position); // 获取该项目的属性
            // The layout is chosen only when inflating, because a recycled view already matches
            // the type of the row it is reused for.
            int type=Integer.parseInt(listItem.get("Type").toString());
            switch (type) {
                case 1:
                    convertView=inflater.inflate(R.layout.game_select_page_grid_item_complete, null);
                    holder.tv = convertView.findViewById(R.id.game_select_page_compelete_num);
                    holder.iv = convertView.findViewById(R.id.game_select_page_compelete_img);
                    break;
                case 2:
                    convertView=inflater.inflate(R.layout.game_select_page_grid_item_no_finish, null);
                    // Unfinished cells have no number text, so tv stays null for them.
                    holder.iv = convertView.findViewById(R.id.game_select_page_no_finish_img);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder=(ViewHolder) convertView.getTag();
        }

        Map<String, Object> listItem = list.get(position);
        // 复用的已通过条目也要刷新关卡序号
        if (holder.tv != null) {
            // Only completed maps carry checkpoint_num, and the null check on tv keeps unfinished
            // rows from reading it.
            holder.tv.setText(listItem.get("checkpoint_num").toString());
        }
        // The image id is stored as an Integer, so toString followed by parseInt gives the same
        // resource id back.
        holder.iv.setImageResource(Integer.parseInt(listItem.get("image").toString()));
        return convertView;
    }

    public class ViewHolder{
        public ImageView iv;
        public TextView tv;
    }

    /**
     * Three types cover the values 1 and 2 that items use, and type 0 stays unused.
     */
    @Override
    public int getViewTypeCount() {
        // type一共3种
        return 3;
    }
}
