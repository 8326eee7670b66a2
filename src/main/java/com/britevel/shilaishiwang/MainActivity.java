/*
 * Builds the app's main screen: three fragment pages in a ViewPager2 with swiping turned off, a
 * TabLayout whose tabs carry custom icon-and-label views, and a right-side ListView drawer menu
 * locked closed. onCreate calls initViewPage and then initEvent, in that order, because initEvent
 * uses mainViewPager and the page-change callback recolors the icon and label arrays that
 * initViewPage fills. On first launch, when the LitePal Poem table is empty, it fills the table
 * from poem.json. The bottom navigator is hidden in onPause and shown again in onResume and when
 * the drawer closes.
 */
package com.britevel.shilaishiwang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.britevel.shilaishiwang.adapter.MenuAdapter;
import com.britevel.shilaishiwang.banner.bean.BannerDataBean;
import com.britevel.shilaishiwang.bean.MenuContent;
import com.britevel.shilaishiwang.custom.activity.CreateActivity;
import com.britevel.shilaishiwang.custom.dialog.PromptBox;
import com.britevel.shilaishiwang.db.Poem;
import com.britevel.shilaishiwang.home_page.PoemCollectionActivity;
import com.britevel.shilaishiwang.navigator.adapter.TabFragmentStateAdapter;
import com.britevel.shilaishiwang.navigator.fragment.GameFrag;
import com.britevel.shilaishiwang.navigator.fragment.HomePageFrag;
import com.britevel.shilaishiwang.navigator.fragment.PoemFrag;
import com.britevel.shilaishiwang.util.LocalJsonResolutionUtils;
import com.britevel.shilaishiwang.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class MainActivity extends AppCompatActivity {
    private DrawerLayout mDrawerLayout;
    private TabLayout layout_tab;
    private ViewPager2 mainViewPager;
    private List<Fragment> fragments;
    private View layout_bottom_navigator;
    /**
     * Read by initPoemToDB only to check whether the Poem table already has rows.
     */
    private List<Poem> poemList;// 诗词列表

    /**
     * The nav arrays below run in parallel and are indexed by tab position 0 to 2, in the same
     * order as the fragments, so an entry added to one must be added to all of them.
     */
    private final int[] imgBtn_navs = {R.id.btn_home_page, R.id.btn_game, R.id.btn_poem};

    //用来改变图片和文字颜色
    private ImageButton[] imageBtnArr = new ImageButton[imgBtn_navs.length];
    /**
     * Each time the page changes, these drawables are loaded again and tinted gray or black.
     */
    private final int[] image_navs = {R.drawable.icon_home_page, R.drawable.icon_game, R.drawable.icon_poem};

    //用来改变图片和文字颜色
    private TextView[] textViewArr = new TextView[imgBtn_navs.length];
    private final int[] textView_navs = {R.id.text_home_page, R.id.text_game, R.id.text_poem};

    /**
     * Used both as tab labels and as the arguments passed to each fragment's newInstance.
     */
    private final String[] str_navs = {"首页", "游戏", "诗词"};
    /**
     * Each tab layout must contain the matching ids from imgBtn_navs and textView_navs; otherwise
     * findViewById returns null and the setText call in the tab loop throws.
     */
    private final int[] tab_navs = {R.layout.tab_home_page, R.layout.tab_game, R.layout.tab_poem};

    /**
     * The list order fixes the positions that the drawer's click switch handles.
     */
    private ArrayList<MenuContent> menuContentLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 隐藏顶部标题栏
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // 切换状态栏文字图标
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        // Must run before initEvent, which registers a callback on mainViewPager, and that field
        // is assigned in initViewPage.
        initViewPage();

        initEvent();
    }

    private void initViewPage() {
        layout_bottom_navigator = findViewById(R.id.layout_bottom_navigator);

        mDrawerLayout = findViewById(R.id.drawer_layout);

         /*定义一个DisplayMetrics对象*/
        DisplayMetrics dm = new DisplayMetrics();
/*取得窗口属性*/
        getWindowManager().getDefaultDisplay().getMetrics(dm);

/*窗口的宽度*/
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        ListView rightDrawer = findViewById(R.id.right_drawer);

        // 给ListView设置默认宽度
        ViewGroup.LayoutParams layoutParams = rightDrawer.getLayoutParams();
        // The drawer is the screen height minus 100dp; for example, a 1920px-tall screen at
        // density 3 gives 1920 - 300 = 1620px.
        layoutParams.height = screenHeight - dp2px(this, 100);
        // Integer division gives about 70% of the width: 1080 / 10 = 108, times 7 = 756. Any width
        // from 1080 to 1089 also gives 756 because the remainder is dropped.
        layoutParams.width = ((screenWidth / 10) * 7);
        rightDrawer.setLayoutParams(layoutParams);

        // 添加右侧栏数据内容
        initRightMenu();

        // 新建重写的Adapter
        MenuAdapter menuAdapter = new MenuAdapter(MainActivity.this, R.layout.menu_normal_mode, menuContentLists);
        rightDrawer.setAdapter(menuAdapter);
        rightDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuContent menuContent = menuContentLists.get(position);
                // Positions follow initRightMenu's order: 0 favourites, 1 customer service, 2
                // about, 3 share.
                switch (position) {
                    case 0:
                        // 进入诗词的收藏页面
                        if (BannerDataBean.getPoemByIsCollection().size() == 0) {
                            Toast.makeText(view.getContext(), "还没有收藏任何诗", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(view.getContext(), PoemCollectionActivity.class);
                            view.getContext().startActivity(intent);
                        }
                        break;
                    case 1:
                        // Shows a PromptBox dialog with the official WeChat title, a contact
                        // string and the WeChat icon.
                        new PromptBox(parent.getContext(), "官方微信", "12345678900", R.drawable.dialog_icon_weixin).simple(parent.getContext());
                        break;
                    case 2:
                        Intent intent2 = new Intent(view.getContext(), CreateActivity.class);
                        // CreateActivity receives the extra "page" with the value "aboutMe".
                        intent2.putExtra("page", "aboutMe");
                        view.getContext().startActivity(intent2);
                        break;
                    case 3:
                        // Shares plain text through the system chooser, so the user picks the
                        // target app.
                        Intent intent3 = new Intent(Intent.ACTION_SEND);
                        intent3.setType("text/plain");
                        intent3.putExtra(
                                Intent.EXTRA_TEXT,
                                "http://www.poem-share.example/images/share.jpg"
                        );
                        parent.getContext().startActivity(Intent.createChooser(intent3, "分享"));
                        break;
                }
            }
        });

        // 将drawer设置成locked：用户无法拖动
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // 添加抽屉DrawerLayout的监听实例方法
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                super.onDrawerClosed(drawerView);
                // Makes the bottom navigator visible again every time the drawer finishes closing.
                layout_bottom_navigator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        });

        mainViewPager = findViewById(R.id.view_main_content);
        //不可滑动
        mainViewPager.setUserInputEnabled(false);

        layout_tab = findViewById(R.id.layout_tab);

        // Tab滑条颜色(Tab下的滑动的滑条)设置为透明!
        layout_tab.setSelectedTabIndicatorColor(Color.TRANSPARENT);

        // 绑定滑动界面
        initFragments();
        // Relies on initFragments having just filled fragments; the adapter's pages come from that
        // list.
        TabFragmentStateAdapter adapter = new TabFragmentStateAdapter(
                getSupportFragmentManager(),
                getLifecycle(),
                fragments);
        mainViewPager.setAdapter(adapter);
        mainViewPager.setCurrentItem(0);

        // attach() creates one tab for each adapter page. The strategy leaves them blank because
        // the loop below adds custom views, and that loop needs attach to have run first or
        // getTabAt returns null.
        new TabLayoutMediator(layout_tab, mainViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

            }
        }).attach();

        // 添加底部下标状态栏的标签
        for (int i = 0; i < str_navs.length; i++) {
            // Inflated with no parent, and the view is then given to the tab as its custom view.
            View view = LayoutInflater.from(this).inflate(tab_navs[i], null);
            imageBtnArr[i] = view.findViewById(imgBtn_navs[i]);
            textViewArr[i] = view.findViewById(textView_navs[i]);
            textViewArr[i].setText(str_navs[i]);
            imageBtnArr[i].setImageResource(image_navs[i]);
            layout_tab.getTabAt(i).setCustomView(view);
        }

        // LitePal: 将Poem表的数据加载进来
        initPoemToDB();
    }

    /**
     * The order must match str_navs and the other nav arrays, because the tab index doubles as the
     * fragment index.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(HomePageFrag.newInstance(str_navs[0]));
        fragments.add(GameFrag.newInstance(str_navs[1]));
        fragments.add(PoemFrag.newInstance(str_navs[2]));
    }

    private void initEvent() {
        mainViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // This is the only place where the tab colors change after a page is selected.
                super.onPageSelected(position);
                // 改变Tab标签的颜色
                changeImgAndTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Tints every tab gray first, then tints the selected one black. For example, position 1
     * leaves home and poem gray and game black. position must be 0 to 2, or the array access
     * throws.
     */
    private void changeImgAndTextColor(int position) {
        for (int i = 0; i < imageBtnArr.length; i++) {
            // 定义需要更改的图片
            Drawable drawable_gray = ContextCompat.getDrawable(getApplicationContext(), image_navs[i]);

            // 代码设置 drawable 的着色
            Drawable wrappedDrawable_gray = DrawableCompat.wrap(drawable_gray);
            DrawableCompat.setTint(wrappedDrawable_gray, ContextCompat.getColor(getApplicationContext(), R.color.navGray));

            // 更新 imgButton 的图片
            imageBtnArr[i].setImageDrawable(wrappedDrawable_gray);

            // 改变文字颜色
            textViewArr[i].setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.navGray));
        }

        // Loads a fresh drawable for the selected tab, so the black tint is applied apart from the
        // gray pass above.
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), image_navs[position]);
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(getApplicationContext(), R.color.black));
        imageBtnArr[position].setImageDrawable(wrappedDrawable);
        textViewArr[position].setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.black));
    }

    @Override
    public void onPause() {
        super.onPause();
        // INVISIBLE keeps the navigator's layout space, so the layout does not shift when it shows
        // again in onResume.
        hideTabLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        showTabLayout();
    }

    private void showTabLayout() {
        layout_bottom_navigator.setVisibility(View.VISIBLE);
    }

    private void hideTabLayout() {
        layout_bottom_navigator.setVisibility(View.INVISIBLE);
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel: 100dp at density 2.625 gives 262.5 +
     * 0.5 = 263.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // 初始化右侧菜单栏列表
    private void initRightMenu() {
        // Each entry holds a left icon, a label and the shared arrow icon; the click switch
        // depends on this order.
        menuContentLists.add(new MenuContent(R.drawable.icon_collection, "收藏", R.drawable.icon_into));
        menuContentLists.add(new MenuContent(R.drawable.icon_customer_service, "客服", R.drawable.icon_into));
        menuContentLists.add(new MenuContent(R.drawable.icon_about_me, "关于", R.drawable.icon_into));
        menuContentLists.add(new MenuContent(R.drawable.icon_share, "分享", R.drawable.icon_into));
    }

    /**
     * Fills the table only when it is empty, so it runs once unless the table is cleared. Each
     * top-level JSON object has a poem_type and a poem_detail array, and each detail item becomes
     * one Poem row.
     */
    private void initPoemToDB() {
        poemList = LitePal.findAll(Poem.class);
        if (poemList.size() <= 0) {
            String resultFromLocal = LocalJsonResolutionUtils.getJson(this, "poem.json");
            // A null or empty result from the JSON loader skips filling the table.
            if (!TextUtils.isEmpty(resultFromLocal)) {
                try {
                    JSONArray resultOfReturn = new JSONArray(resultFromLocal);
                    for (int i = 0; i < resultOfReturn.length(); i++) {
                        JSONObject resultItem = resultOfReturn.getJSONObject(i);
                        int poem_type = resultItem.getInt("poem_type");
                        JSONArray poem_detail = resultItem.getJSONArray("poem_detail");
                        for (int j = 0; j < poem_detail.length(); j++) {
                            JSONObject poem_detail_item = poem_detail.getJSONObject(j);
                            // 循环：添加诗词数据到数据库中
                            Poem poem = new Poem();
                            poem.setPoem_type(poem_type);
                            // getString throws JSONException when a key is missing, which ends the
                            // whole import at that item.
                            poem.setPoem_id(poem_detail_item.getString("poem_id"));
                            poem.setPoem_title(poem_detail_item.getString("poem_title"));
                            poem.setPoem_author_name(poem_detail_item.getString("poem_author_name"));
                            poem.setPoem_author_life(poem_detail_item.getString("poem_author_life"));
                            poem.setPoem_first_sentence(poem_detail_item.getString("poem_first_sentence"));
                            poem.setPoem_content(poem_detail_item.getString("poem_content"));
                            poem.setPoem_note(poem_detail_item.getString("poem_note"));
                            poem.setPoem_mean(poem_detail_item.getString("poem_mean"));
                            poem.setPoem_appreciation(poem_detail_item.getString("poem_appreciation"));
                            poem.setPoem_background(poem_detail_item.getString("poem_background"));
                            poem.setPoem_question(poem_detail_item.getString("poem_question"));
                            // Every imported poem starts as not collected, so the favourites entry
                            // shows its toast until the user collects one.
                            poem.setIs_collection(false);// 默认不为收藏的状态
                            // Rows are saved one at a time, so if a later item fails, the rows
                            // already saved remain. On the next launch the table is no longer
                            // empty, and no further import happens.
                            poem.save();
                        }

                    }
                } catch (JSONException e) {
                    // Parse errors are only printed; the activity carries on with whatever rows
                    // were saved.
                    e.printStackTrace();
                }
            }

        }
    }
}
