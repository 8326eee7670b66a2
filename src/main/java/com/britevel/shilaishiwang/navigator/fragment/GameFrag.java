/*
 * Fragment page that lists games in a vertical RecyclerView. onCreateView inflates the layout,
 * rebuilds the game list, and binds it through a GameAdapter with a LinearLayoutManager.
 */
package com.britevel.shilaishiwang.navigator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britevel.shilaishiwang.R;
import com.britevel.shilaishiwang.game.adapter.GameAdapter;
import com.britevel.shilaishiwang.game.bean.GameBean;

import java.util.ArrayList;

public class GameFrag extends Fragment{
    private ArrayList<GameBean> gameBeanList = new ArrayList<>();//游戏实体类列表
    /**
     * An empty public constructor is required so the framework can recreate the fragment; values
     * go in through newInstance instead.
     */
    public GameFrag() {
    }
    /**
     * Puts the title in the arguments bundle under "title_game", which the framework keeps when it
     * recreates the fragment.
     */
    public static GameFrag newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title_game", title);
        GameFrag fragment = new GameFrag();
        fragment.setArguments(bundle);
        return fragment;
    }
    //动态创建fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 将布局文件转换成view对象
        View view = inflater.inflate(R.layout.fragment_game, container, false);

        //初始化
        initGameBean();

        //创建recyclerview对象
        RecyclerView mRecyclerView = view.findViewById(R.id.game_recyclerview_list);
        // 创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        // 设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置Adapter
        GameAdapter gameAdapter = new GameAdapter(gameBeanList);
        // The adapter receives the fragment's own list, so initGameBean must run before this point
        // for the entry to appear.
        mRecyclerView.setAdapter(gameAdapter);
        return view;
    }

    /**
     * 构建游戏实体类列表
     */
    private void initGameBean(){
        // The list belongs to the fragment instance, so it is cleared first: a view created again
        // on one instance shows the same single entry.
        gameBeanList.clear();
        // Two drawable resources, a title and an introduction text make up the one game entry.
        gameBeanList.add(new GameBean(R.drawable.img_game_introduce, R.drawable.icon_game_fill_poem,
                "诗词闯关","古诗词填填填，边玩边学。\n中华古诗千千万，你能在诗句里填上正确的字吗..."));
    }

}
