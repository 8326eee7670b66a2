/*
 * Shows the game list as cards in a RecyclerView and turns taps on each card's two buttons into
 * screen launches. Each card takes its images, title and info from a GameBean. The listeners are
 * attached once per holder in onCreateViewHolder and look up the holder's current position when
 * tapped. Only the card at position 0 responds. Its level button opens the difficulty screen. Its
 * quick access button starts the fill-in-the-word game if a quick access row exists for game type
 * 0, and otherwise shows a toast.
 */
package com.britevel.shilaishiwang.game.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britevel.shilaishiwang.R;
import com.britevel.shilaishiwang.game.activity.GameFillPoemWordActivity;
import com.britevel.shilaishiwang.game.activity.GameSelectDifficultActivity;
import com.britevel.shilaishiwang.game.bean.GameBean;
import com.britevel.shilaishiwang.util.DBInfo;

import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {
    /**
     * Keeps the card's six child views so that binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView game_bg_img;
        ImageView game_every_nav_img;
        TextView game_every_nav_title;
        TextView game_every_nav_info;
        TextView game_select_checkpoint;
        TextView game_quick_access;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            game_bg_img = itemView.findViewById(R.id.game_bg_img);
            game_every_nav_img = itemView.findViewById(R.id.game_every_nav_img);
            game_every_nav_title = itemView.findViewById(R.id.game_every_nav_title);
            game_every_nav_info = itemView.findViewById(R.id.game_every_nav_info);
            game_select_checkpoint = itemView.findViewById(R.id.game_select_checkpoint);
            game_quick_access = itemView.findViewById(R.id.game_quick_access);
        }
    }

    private List<GameBean> mGameList;

    public GameAdapter(List<GameBean> gameList) {
        mGameList = gameList;
    }

    @NonNull
    @Override
    public GameAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_recyclerview_list_item, parent, false);

        ViewHolder holder = new ViewHolder(view);
        // 选择关卡的点击事件
        holder.game_select_checkpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION (-1) while the item is being removed or
                // is not yet laid out. Such taps fail the position 0 check and do nothing.
                int position = holder.getAdapterPosition();
                if(position == 0) {
                    Intent intent = new Intent(v.getContext(), GameSelectDifficultActivity.class);
                    v.getContext().startActivity(intent);
                }
            }
        });
        // 快速访问的点击事件
        holder.game_quick_access.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == 0) {
                    // Zero quick access rows for game type 0 means the game cannot be opened this
                    // way yet.
                    if (DBInfo.getLengthQuickAccessByGameType(0) == 0) { // 如果快速访问表没有任何一个游戏 都无法进入游戏
                        Toast.makeText(v.getContext(), "还没有玩过该游戏，先选择关卡吧", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(v.getContext(), GameFillPoemWordActivity.class);
                    // Only access_type 1 is passed here, without the current_checkpoint and
                    // grade_level extras that the level grid sends.
                    intent.putExtra("access_type", 1);
                    v.getContext().startActivity(intent);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GameAdapter.ViewHolder holder, int position) {
        // Only the four display views are filled here, because the button listeners were set when
        // the holder was created.
        GameBean gameBean = mGameList.get(position);
        holder.game_bg_img.setImageResource(gameBean.getGame_bg_img());
        holder.game_every_nav_img.setImageResource(gameBean.getGame_every_nav_img());
        holder.game_every_nav_title.setText(gameBean.getGame_every_nav_title());
        holder.game_every_nav_info.setText(gameBean.getGame_every_nav_info());
    }

    @Override
    public int getItemCount() {
        return mGameList.size();
    }
}
