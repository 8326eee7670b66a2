/*
 * Shows one poem across five swipeable pages (content, meaning, appreciation, background, author)
 * under a segmented radio bar, with a backdrop picked by the poem's season type and the current
 * page. onCreate reads the poem id, favourite flag, list position and source page from the
 * launching intent, looks the poem up to get its season type, and tints the favourite icon.
 * initViewPager then builds the pages and initEvent wires the listeners. Page swipes check the
 * matching radio button and radio checks move the pager, and both paths call setPoemTypeBgImg. The
 * favourite toggle writes the flag to the database by poem id, and leaving returns the list
 * position when launched from poemFragAdapter.
 */
package com.britevel.shilaishiwang.poem_word;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.britevel.shilaishiwang.R;
import com.youth.banner.util.LogUtils;
import com.britevel.shilaishiwang.db.Poem;
import com.britevel.shilaishiwang.poem_word.fragment.PoemAppreciationFrag;
import com.britevel.shilaishiwang.poem_word.fragment.PoemAuthorFrag;
import com.britevel.shilaishiwang.poem_word.fragment.PoemBackgroundFrag;
import com.britevel.shilaishiwang.poem_word.fragment.PoemContentFrag;
import com.britevel.shilaishiwang.poem_word.fragment.PoemMeanFrag;
import com.britevel.shilaishiwang.util.DBInfo;
import com.britevel.shilaishiwang.util.StatusBarUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class PoemDetailActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Tab labels in page order; entry i is handed to the fragment built for page i.
     */
    private String[] str_navs = {"正文","译文","赏析","背景","作者"};
    /**
     * Backdrops for season type 0, one per page in the same order as str_navs; each of the four
     * season arrays needs exactly five entries to match the five pages.
     */
    private int[] spring_bg_img = {R.drawable.spring_content_bg,R.drawable.spring_mean_bg,R.drawable.spring_appreciation_bg,
    R.drawable.spring_background_bg,R.drawable.spring_author_bg};
    private int[] summer_bg_img = {R.drawable.summer_content_bg,R.drawable.summer_mean_bg,R.drawable.summer_appreciation_bg,
            R.drawable.summer_background_bg,R.drawable.summer_author_bg};
    private int[] autumn_bg_img = {R.drawable.autumn_content_bg,R.drawable.autumn_mean_bg,R.drawable.autumn_appreciation_bg,
            R.drawable.autumn_background_bg,R.drawable.autumn_author_bg};
    private int[] winter_bg_img = {R.drawable.winner_content_bg,R.drawable.winner_mean_bg,R.drawable.winner_appreciation_bg,
            R.drawable.winner_background_bg,R.drawable.winner_author_bg};
    private int[] radioBtnColor = {R.color.radio_spring_color,R.color.radio_summer_color,R.color.radio_autumn_color, R.color.radio_winner_color};
    private FragmentPagerAdapter mPagerAdapter;

    private ImageView poem_detail_bg;
    private ViewPager2 viewpager_main_content;

    private List<Fragment> fragments;
    private SegmentedGroup poem_detail_topbar;
    private RadioButton btn_poem_content;
    private RadioButton btn_poem_mean;
    private RadioButton btn_poem_appreciation;
    private RadioButton btn_poem_background;
    private RadioButton btn_poem_author;

    private ImageView poem_detail_back;
    private ImageView poem_detail_collection;
    private ImageView poem_detail_share;

    /**
     * Starts from the launching intent's flag and is flipped by each tap on the favourite icon, so
     * it tracks what was last written to the database.
     */
    private boolean is_collection;
    /**
     * The caller's list position from the intent; it is never changed here and is only sent back
     * as the result.
     */
    private int position;
    /**
     * Name of the launching screen, replaced by a non-null placeholder when absent so the equals
     * calls on exit never run on null.
     */
    private String fromPage;
    private String poem_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poem_detail);
        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        StatusBarUtil.setStatusBarMode(this,true, R.color.white);
        Intent intent = getIntent();
        poem_id = intent.getStringExtra("poem_id");
        // The poem is fetched only for its season type; the texts on the pages come from intent
        // extras that each fragment reads itself.
        Poem poem = DBInfo.getPoemByPoemId(poem_id);
        poem_type = poem.getPoem_type();
        is_collection = getIntent().getBooleanExtra("is_collection",false);
        position = getIntent().getIntExtra("position",0);
        fromPage = getIntent().getStringExtra("page");
        if(fromPage == null) {
            fromPage = "fromnull";
        }
        poem_detail_bg = findViewById(R.id.poem_detail_bg);
        poem_detail_back = findViewById(R.id.poem_detail_back);
        poem_detail_collection = findViewById(R.id.poem_detail_collection);
        poem_detail_share = findViewById(R.id.poem_detail_share);
        poem_detail_topbar = findViewById(R.id.poem_detail_topbar);
        poem_detail_topbar.setOnCheckedChangeListener(this);
        LogUtils.d("radiobtncolor:"+poem_type);
        poem_detail_topbar.setTintColor(ContextCompat.getColor(this, R.color.radio_summer_color));
        btn_poem_content = findViewById(R.id.btn_poem_content);
        btn_poem_mean = findViewById(R.id.btn_poem_mean);
        btn_poem_appreciation = findViewById(R.id.btn_poem_appreciation);
        btn_poem_background = findViewById(R.id.btn_poem_background);
        btn_poem_author = findViewById(R.id.btn_poem_author);
        LogUtils.d("debugPoemIsCollection-PoemDetailActivity- poem_id+is_collection+position:"+poem_id+" "+is_collection+" "+position);
        // mutate gives this drawable its own state, so tinting it does not recolour other users of
        // the same icon resource; the tint then reflects the saved favourite state.
        Drawable wrapDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(this,R.drawable.icon_collection).mutate());

        if(is_collection){
            DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(this,R.color.collection_color));
        }else {
            DrawableCompat.setTint(wrapDrawable,ContextCompat.getColor(this,R.color.black));
        }
        poem_detail_collection.setImageDrawable(wrapDrawable);

        // The pager must be found and given its adapter before initEvent registers its page
        // callback, hence this order.
        initViewPager();
        initEvent();
    }

    private void initViewPager(){
        viewpager_main_content = findViewById(R.id.viewpager_poem_content);
        initPoemFragments();
        // createFragment returns the pre-built instance at that index, so the order of the
        // fragments list fixes page order, which the radio ids and backdrop arrays rely on.
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }
        };
        viewpager_main_content.setAdapter(fragmentStateAdapter);
        viewpager_main_content.setCurrentItem(0);
    }

    private void initPoemFragments(){
        // Five pages with indices 0 to 4, matching the switch cases in onPageSelected and
        // onCheckedChanged.
        fragments = new ArrayList<>();
        fragments.add(PoemContentFrag.newInstance(str_navs[0]));
        fragments.add(PoemMeanFrag.newInstance(str_navs[1]));
        fragments.add(PoemAppreciationFrag.newInstance(str_navs[2]));
        fragments.add(PoemBackgroundFrag.newInstance(str_navs[3]));
        fragments.add(PoemAuthorFrag.newInstance(str_navs[4]));
    }
    private void initEvent(){
        viewpager_main_content.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                // Here position is the selected page, not the field; checking a button fires
                // onCheckedChanged, which asks the pager for the page it already shows and sets
                // the same backdrop again.
                super.onPageSelected(position);
                //根据所选的poem_type - position修改图片
                switch (position){
                    case 0:
                        btn_poem_content.setChecked(true);
                        break;
                    case 1:
                        btn_poem_mean.setChecked(true);
                        break;
                    case 2:
                        btn_poem_appreciation.setChecked(true);
                        break;
                    case 3:
                        btn_poem_background.setChecked(true);
                        break;
                    case 4:
                        btn_poem_author.setChecked(true);
                        break;
                    // A page index outside 0 to 4 falls back to the first tab.
                    default:
                        btn_poem_content.setChecked(true);
                        break;
                }
                setPoemTypeBgImg(position);
            }
        });
        poem_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传回跳转的position
                LogUtils.d("resultPoemDetailActivity:"+fromPage);
                // Only a launch from poemFragAdapter gets a result; position here is the field
                // from the intent, so a poem opened from list row 7 sends back 7 whatever page is
                // showing.
                if(fromPage.equals("poemFragAdapter")) {
                    Intent intent = new Intent();
                    LogUtils.d("resultPoemDetailActivity:"+position);
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        poem_detail_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable wrapDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(v.getContext(),R.drawable.icon_collection).mutate());
                LogUtils.d("data.is_collection:"+is_collection);
                // A fresh Poem carries only the field to change, and updateAll applies it to every
                // row whose poem_id matches.
                Poem data = new Poem();
                if(is_collection){
                    is_collection = false;
                    data.setToDefault("is_collection");
                    DrawableCompat.setTint(wrapDrawable,ContextCompat.getColor(v.getContext(),R.color.black));
                }else {
                    is_collection = true;
                    data.setIs_collection(is_collection);
                    DrawableCompat.setTint(wrapDrawable,ContextCompat.getColor(v.getContext(),R.color.collection_color));
                }
                poem_detail_collection.setImageDrawable(wrapDrawable);
                // The returned row count is only logged; zero means no row had this poem_id.
                int updated_rows = data.updateAll("poem_id = ?",poem_id);
                LogUtils.d("poem_idImagePoemLoveAdapterA+Poem_id:"+updated_rows+" "+poem_id);
            }
        });
        poem_detail_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a fixed text value through the system chooser; nothing about the current
                // poem is added.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,"http://www.poemshare.example/images/fenxiang.jpg");
                startActivity(Intent.createChooser(shareIntent,"分享"));
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio id maps to the page index at the same position in fragments; an id not listed
        // leaves the pager and backdrop as they are.
        switch (checkedId){
            case R.id.btn_poem_content:
                viewpager_main_content.setCurrentItem(0);
                setPoemTypeBgImg(0);
                break;
            case R.id.btn_poem_mean:
                viewpager_main_content.setCurrentItem(1);
                setPoemTypeBgImg(1);
                break;
            case R.id.btn_poem_appreciation:
                viewpager_main_content.setCurrentItem(2);
                setPoemTypeBgImg(2);
                break;
            case R.id.btn_poem_background:
                viewpager_main_content.setCurrentItem(3);
                setPoemTypeBgImg(3);
                break;
            case R.id.btn_poem_author:
                viewpager_main_content.setCurrentItem(4);
                setPoemTypeBgImg(4);
                break;
        }
    }

    /**
     * Season type taken from the poem in onCreate: 0 selects spring_bg_img, 1 summer, 2 autumn and
     * 3 winter in setPoemTypeBgImg.
     */
    private int poem_type;
    @Override
    public void onBackPressed() {
        // Mirrors the back icon so the system back action also returns the position to
        // poemFragAdapter before the activity finishes.
        if(fromPage.equals("poemFragAdapter")) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    /**
     * Picks the season array by poem_type and the entry by page; for example poem_type 2 and page
     * 3 gives autumn_bg_img[3]. A poem_type outside 0 to 3 leaves the current image in place, and
     * position_data must lie in 0 to 4.
     */
    private void setPoemTypeBgImg(int position_data){
        if(poem_type == 0){
            poem_detail_bg.setImageResource(spring_bg_img[position_data]);
        }else if(poem_type == 1){
            poem_detail_bg.setImageResource(summer_bg_img[position_data]);
        }else if(poem_type == 2){
            poem_detail_bg.setImageResource(autumn_bg_img[position_data]);
        }else if(poem_type == 3){
            poem_detail_bg.setImageResource(winter_bg_img[position_data]);
        }
    }
}
