/*
 * Builds the home page: a list of five recommended poems sized to show every row, a menu button
 * that opens the side drawer, and an auto-managed image banner. Tapping a poem looks it up by id
 * through BannerDataBean and opens PoemDetailActivity with its fields as extras. Tapping a banner
 * page opens CreateActivity with a page key chosen by position. The drawer and bottom bar are
 * looked up in the host activity's views, so the fragment has to be attached to an activity that
 * holds them before its view is created.
 */
package com.britevel.shilaishiwang.navigator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.britevel.shilaishiwang.R;
import com.britevel.shilaishiwang.banner.bean.BannerDataBean;
import com.britevel.shilaishiwang.custom.activity.CreateActivity;
import com.britevel.shilaishiwang.db.Poem;
import com.britevel.shilaishiwang.home_page.adapter.BannerImageAdapter;
import com.britevel.shilaishiwang.home_page.adapter.RecommendPoemAdapter;
import com.britevel.shilaishiwang.home_page.bean.DataBean;
import com.britevel.shilaishiwang.home_page.bean.RecommendPoem;
import com.britevel.shilaishiwang.poem_word.PoemDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.LogUtils;

import java.util.ArrayList;

public class HomePageFrag extends Fragment {
    /**
     * Replaced by initRecommendPoem on each view creation; the click listener reads this field at
     * click time, so it indexes the same list the adapter was built from.
     */
    private ArrayList<RecommendPoem> recommendPoemList = new ArrayList<>();
    private Banner home_page_banner;
    private ImageView home_page_menu;    //首页菜单按钮
    private DrawerLayout mDrawerLayout;  //侧边菜单栏
    private View layout_bottom_navigator;  //底部导航栏
    /**
     * Empty public constructor so the framework can recreate the fragment.
     */
    public HomePageFrag() {
    }

    /**
     * Stores the title under "title_home_page" in the arguments bundle.
     */
    public static HomePageFrag newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title_home_page", title);
        HomePageFrag fragment = new HomePageFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_page, container, false);

        //初始化数据
        initRecommendPoem();

        //创建adapter
        RecommendPoemAdapter recommendPoemAdapter = new RecommendPoemAdapter(view.getContext(), R.layout.home_page_recommend_poem_item, recommendPoemList);
        //获取listview
        ListView recommend_poem_listview = view.findViewById(R.id.recommend_poem_listview);
        //添加Adapter
        recommend_poem_listview.setAdapter(recommendPoemAdapter);
        // Must come after setAdapter, because the height is computed from the adapter's rows.
        setListViewHeightBasedOnChildren(recommend_poem_listview);
        recommend_poem_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.d("homeposition:" + position);
                // The clicked position indexes recommendPoemList; only the id is taken from it and
                // the full Poem is fetched by that id before its fields are copied into extras.
                Poem poem = BannerDataBean.getPoemById(recommendPoemList.get(position).getId());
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
                startActivity(intent);
            }
        });
        /* **************************首页菜单栏开始****************************** */
        //获取抽屉
        home_page_menu = view.findViewById(R.id.home_page_menu);
        // Found through getActivity(), not the fragment's view, because the drawer and bottom bar
        // belong to the host activity's layout.
        layout_bottom_navigator = getActivity().findViewById(R.id.layout_bottom_navigator);
        mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
        //实现抽屉的打开、隐藏
        home_page_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawer at the right edge and hides the bottom bar with INVISIBLE, so
                // the bar keeps its layout space while hidden.
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                layout_bottom_navigator.setVisibility(View.INVISIBLE);
            }
        });
        /* **************************首页菜单栏结束****************************** */
        // 首页轮播图
        BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(DataBean.getHomePageLoop());
        home_page_banner = view.findViewById(R.id.home_page_banner);
        Log.d("调试", "onActivityCreated:" + home_page_banner);
        // 设置自定义adapter
        home_page_banner.setAdapter(bannerImageAdapter)
                // 设置自定义生命周期
                .addBannerLifecycleObserver(this)
                // 设置自定义指示器
                .setIndicator(new CircleIndicator(view.getContext()))
                // 设置监听器
                .setOnBannerListener((data, position) -> {
                    // Position 1 sends the page key "poem_culture"; any other position, for
                    // example 0 or 2, sends "huanshuishiqing".
                    Intent intent = new Intent(getContext(), CreateActivity.class);
                    if(position==1){
                        intent.putExtra("page","poem_culture");
                    }
                    else {
                        intent.putExtra("page","huanshuishiqing");
                    }
                    startActivity(intent);
                });

        return view;
    }
    /**
     * 初始化首页推荐诗词
     */
    private void initRecommendPoem(){
        // Asks for five recommended poems.
        recommendPoemList = BannerDataBean.getPoemIdArrList(5);//获取推荐诗词
    }

    /**
     * 动态设置ListView的高度
     * @param listView listView对象
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        //获取ListView的adapter
        ListAdapter listAdapter = listView.getAdapter();
        //没有adapter时直接返回
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        // Sums the measured heights of all rows and adds one divider between each pair. Example:
        // five rows of 120 px with a 2 px divider give 600 + 2 × 4 = 608 px.
        int totalHeight = 0;
        int n = listAdapter .getCount();
        //遍历所有item计算高度
        for (int i = 0; i < n; i++){
            // Passing null as the recycled view makes the adapter inflate a fresh row for each
            // position, and measure(0, 0) measures it with no size limit.
            View listItem = listAdapter .getView (i, null, listView);
            //测量子项 item 的视图
            listItem.measure(0, 0);
            //累计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        //获取此ListView的布局参数
        ViewGroup.LayoutParams params = listView .getLayoutParams();
        //ListView的实际高度
        params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        //设置新的布局参数，使所有内容可见
        listView.setLayoutParams(params);
    }
}
