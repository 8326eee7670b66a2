/*
 * Shows a seasonal poem gallery plus one random recommended poem. A non-looping gallery banner
 * starts on the spring list; each of the four season icons swaps in that season's list, shuffled,
 * and updates the caption and background image. Tapping a banner card looks up the poem by id and
 * opens PoemDetailActivity for a result with request code 1; on RESULT_OK the banner adapter is
 * told to refresh. bannerDataBeanArr is the list the click handler indexes, so every season click
 * reassigns it together with the banner's data.
 */
package com.britevel.shilaishiwang.navigator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.britevel.shilaishiwang.R;
import com.youth.banner.Banner;
import com.britevel.shilaishiwang.banner.adapter.ImagePoemLoveAdapter;
import com.britevel.shilaishiwang.banner.bean.BannerDataBean;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.youth.banner.util.LogUtils;
import com.britevel.shilaishiwang.db.Poem;
import com.britevel.shilaishiwang.poem_word.PoemDetailActivity;
import com.britevel.shilaishiwang.util.DBInfo;

import java.util.List;

public class PoemFrag extends Fragment {
    /**
     * Start position handed to the banner for each season, indexed 0 to 3 as spring, summer,
     * autumn, winter.
     */
    private int[] poemTypePosition = {1,1,1,1}; //四季位置
    /**
     * Kept in a field so onActivityResult can notify it after the detail screen returns.
     */
    private ImagePoemLoveAdapter adapter;   //四季轮播适配器
    private List<Poem> recommendPoem;       //推荐词
    /**
     * The list currently shown in the banner; a tapped position is mapped to a poem id through it.
     */
    private List<BannerDataBean> bannerDataBeanArr; //轮播图数据实体类

    /***********   四季、图片、名称UI控件    ************/
    private ImageView poem_main_bg;
    /**
     * Caption that each season click rewrites to that season's name.
     */
    private TextView poem_type_name_text;
    //诗词类型名称
    private String poem_type_name = "春如梦";

    /***********   推荐词UI控件    ************/
    private TextView poem_word_recommend_title;
    private TextView poem_word_recommend_author;
    private TextView poem_word_recommend_content;
    private TextView poem_word_recommend_appreciation;
    /**
     * Empty public constructor so the framework can recreate the fragment.
     */
    public PoemFrag() {
    }

    /**
     * Stores the title under "title_poem" in the arguments bundle.
     */
    public static PoemFrag newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title_poem", title);
        PoemFrag fragment = new PoemFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    //创建页面
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poem, container, false);
        // Assigned before the listener can fire, so taps on the first, spring list already resolve
        // to poem ids.
        bannerDataBeanArr = BannerDataBean.getPoemList(0);          //初始化为春如梦
        adapter = new ImagePoemLoveAdapter(getContext(),BannerDataBean.getPoemList(0));
        Banner poem_banner = view.findViewById(R.id.poem_banner);
        // 设置是否自动轮播
        poem_banner.isAutoLoop(false);
        // 设置轮播效果
        poem_banner.setBannerGalleryEffect(18, 10);
        // 设置页面变换效果
        poem_banner.addPageTransformer(new AlphaPageTransformer(1.0f));
        // 设置自定义adapter
        poem_banner.setAdapter(adapter)
                // 设置自定义生命周期
                .addBannerLifecycleObserver(this)
                // 设置监听器
                .setOnBannerListener((data, position) -> {
                    // The position is an index into the current bannerDataBeanArr, whose id field
                    // selects the poem to load.
                    Poem poem = BannerDataBean.getPoemById(bannerDataBeanArr.get(position).id);
                    Intent intent= new Intent(view.getContext(),PoemDetailActivity.class);
                    intent.putExtra("poem_id",poem.getPoem_id());
                    intent.putExtra("poem_title",poem.getPoem_title());
                    intent.putExtra("poem_content",poem.getPoem_content());
                    intent.putExtra("poem_mean",poem.getPoem_mean());
                    intent.putExtra("poem_author_name",poem.getPoem_author_name());
                    intent.putExtra("poem_author_life",poem.getPoem_author_life());
                    intent.putExtra("poem_note",poem.getPoem_note());
                    intent.putExtra("poem_background",poem.getPoem_background());
                    intent.putExtra("poem_appreciation",poem.getPoem_appreciation());
                    intent.putExtra("is_collection",poem.getIs_collection());
                    // The position and a page tag travel with the poem so the detail screen can
                    // tell which card opened it.
                    intent.putExtra("position",position);
                    intent.putExtra("page","poemFragAdapter");
                    LogUtils.d("debugPoemIsCollection-PoemFrag- poem_id+is_collection+position:" + poem.getPoem_id() + " " + poem.getIs_collection() + " " + position);
                    // Request code 1 is the one onActivityResult handles.
                    startActivityForResult(intent,1);
                });
        // The gallery runs without a page indicator.
        poem_banner.removeIndicator();

        poem_main_bg = view.findViewById(R.id.poem_main_bg);

        ImageView spring = view.findViewById(R.id.poem_type_spring);
        ImageView summer = view.findViewById(R.id.poem_type_summer);
        ImageView autumn = view.findViewById(R.id.poem_type_autumn);
        ImageView winter = view.findViewById(R.id.poem_type_winter);

        poem_type_name_text = view.findViewById(R.id.poem_type_name);
        spring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the start position, then fetches the spring list, shuffles it in place and
                // hands it to the banner; the field is reassigned as well so clicks index the list
                // now on screen.
                poem_banner.setStartPosition(poemTypePosition[0]);
                bannerDataBeanArr = BannerDataBean.getPoemList(0);
                randomSort(bannerDataBeanArr);
                poem_banner.setDatas(bannerDataBeanArr);
                poem_type_name_text.setText("春如梦");
                poem_main_bg.setImageResource(R.drawable.spring_first_bg);
            }
        });
        // Same steps as spring, using season index 1.
        summer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poem_banner.setStartPosition(poemTypePosition[1]);
                bannerDataBeanArr = BannerDataBean.getPoemList(1);
                randomSort(bannerDataBeanArr);
                poem_banner.setDatas(bannerDataBeanArr);
                poem_type_name_text.setText("夏如滴");
                poem_main_bg.setImageResource(R.drawable.summer_first_bg);
            }
        });
        // Same steps as spring, using season index 2.
        autumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poem_banner.setStartPosition(poemTypePosition[2]);
                bannerDataBeanArr = BannerDataBean.getPoemList(2);
                randomSort(bannerDataBeanArr);
                poem_banner.setDatas(bannerDataBeanArr);
                poem_type_name_text.setText("秋如醉");
                poem_main_bg.setImageResource(R.drawable.autumn_first_bg);
            }
        });
        // Same steps as spring, using season index 3.
        winter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poem_banner.setStartPosition(poemTypePosition[3]);
                bannerDataBeanArr = BannerDataBean.getPoemList(3);
                randomSort(bannerDataBeanArr);
                poem_banner.setDatas(bannerDataBeanArr);
                poem_type_name_text.setText("冬如玉");
                poem_main_bg.setImageResource(R.drawable.winner_first_bg);
            }
        });

        // 设置主界面底部推荐诗词
        poem_word_recommend_title = view.findViewById(R.id.poem_word_recommend_title);
        poem_word_recommend_author = view.findViewById(R.id.poem_word_recommend_author);
        poem_word_recommend_content = view.findViewById(R.id.poem_word_recommend_content);
        poem_word_recommend_appreciation = view.findViewById(R.id.poem_word_recommend_appreciation);

        // 随机获取一首推荐诗词
        recommendPoem = DBInfo.getRandomPoemArr(1);
        // Assumes getRandomPoemArr returned at least one poem; an empty list would make get(0)
        // throw.
        poem_word_recommend_title.setText(recommendPoem.get(0).getPoem_title());
        poem_word_recommend_author.setText(recommendPoem.get(0).getPoem_author_name());
        poem_word_recommend_content.setText(recommendPoem.get(0).getPoem_content());
        poem_word_recommend_appreciation.setText(recommendPoem.get(0).getPoem_appreciation());
        return view;
    }

    /**
     * Shuffles the list in place and returns the same list: for each index i a random index j in
     * [0, n) is drawn and the two entries are swapped unless they coincide. Example: with n = 4
     * and Math.random() giving 0.6, j = (int) 2.4 = 2. An empty list leaves both loops idle.
     */
    private List<BannerDataBean> randomSort(List<BannerDataBean> arr){
        int i, j = 0;
        int n = arr.size();
        for (i = 0; i < n; i++) {
            double random = Math.random();
            j = (int) (n * random);// 通过Random函数生成随机下标
            LogUtils.d("random:" + j);
            if(j != i){
                swap(arr, i, j);//交换
            }
        }
        // Logs each entry in its new order.
        for(j=0;j<n;j++){
            LogUtils.d("randomSort:" + arr.get(j) + " j:" + j);
        }
        return arr;
    }

    /**
     * Swaps through List.set, so the list passed in must support set.
     */
    private void swap(List<BannerDataBean> list, int i, int j) { //交换两个对象位置
        BannerDataBean temp = list.get(i);
        list.set(i, list.get(j));
        list.set(j, temp);
    }

    /**
     * activity返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Falls back to 0 when the "position" extra is absent.
        int position = data.getIntExtra("position",0);
        // The returned position is only logged; the refresh below is not limited to that card.
        LogUtils.d("position:" + position);
        LogUtils.d("positionResult:" + resultCode);
        LogUtils.d("positionResultOk:" + Activity.RESULT_OK);

        // Only request code 1, started from a banner tap, is acted on.
        switch(requestCode)
        {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Makes the banner rebind its cards from the adapter's data.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
