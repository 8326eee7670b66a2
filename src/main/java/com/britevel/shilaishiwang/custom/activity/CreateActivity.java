/*
 * Shows a detail page whose content comes from a bundled JSON file chosen by the "page" extra of
 * the launching intent. onCreate matches that extra against three page names and, for the one that
 * matches, loads its asset file, sets the title text and paints the title bar white.
 * parseJSONWithGSON turns the JSON text into a list of DetailPageBean. createElement then builds
 * one vertical wrapper per entry, lets DetailShow fill it from the entry's type and content, and
 * appends it to the root layout held in currentView.
 */
package com.britevel.shilaishiwang.custom.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.britevel.shilaishiwang.R;
import com.britevel.shilaishiwang.custom.TitleLayout;
import com.britevel.shilaishiwang.custom.bean.DetailBean;
import com.britevel.shilaishiwang.custom.bean.DetailPageBean;
import com.britevel.shilaishiwang.util.DetailShow;
import com.britevel.shilaishiwang.util.LocalJsonResolutionUtils;
import com.britevel.shilaishiwang.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateActivity extends AppCompatActivity {
    private String[] title_text_arr = {"中国文字博物馆","","甲骨文学堂","重要藏品展示"};

    private TextView title_text;
    private TitleLayout title_layout;
    /**
     * Root layout that receives every generated wrapper; createElement adds to this field rather
     * than to its viewGroup argument, so onCreate must assign it before createElement runs.
     */
    private ViewGroup currentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_details_page);
        if (getSupportActionBar()!= null){
            getSupportActionBar().hide();
        }
        StatusBarUtil.setStatusBarMode(CreateActivity.this,true, R.color.white);
        LinearLayout ll = findViewById(R.id.layout_details_page);
        // Must come before createElement below, which appends children to currentView.
        this.currentView = ll;
        title_text = findViewById(R.id.title_text);

        Intent intent = getIntent();
        String pageName = intent.getStringExtra("page");

        // When the extra matches none of the three names, json keeps this initial value.
        String json="";
        // Each handled name loads its own asset file, sets the title text, and looks up the title
        // bar to paint it white.
        if(pageName.equals("huanshuishiqing")){
            json = LocalJsonResolutionUtils.getJson(this,"home_page_banner_image_introduce_one.json");
            title_text.setText("浣水诗情");
            title_layout = findViewById(R.id.details_page_title);
            title_layout.setBackgroundColor(Color.WHITE);
        }else if (pageName.equals("poem_culture")){
            json = LocalJsonResolutionUtils.getJson(this,"home_page_banner_image_introduce_two.json");
            title_text.setText("诗文化");
            title_layout = findViewById(R.id.details_page_title);
            title_layout.setBackgroundColor(Color.WHITE);
        }else if (pageName.equals("aboutMe")){
            json = LocalJsonResolutionUtils.getJson(this,"about_me.json");
            title_text.setText("关于");
            title_layout = findViewById(R.id.details_page_title);
            title_layout.setBackgroundColor(Color.WHITE);
        }

        //将JSON转换为ObjecrList
        List<DetailPageBean> detailPageBeanList=parseJSONWithGSON(json);

        //动态添加布局到父布局ViewGroup
        createElement(ll,detailPageBeanList);

    }

    /**
     * 使用Gson从JSON数组创建JAVA对象
     * @param jsonData 需要转换为Java对象的json
     */
    private List<DetailPageBean> parseJSONWithGSON(String jsonData){
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type ArrayList<DetailPageBean>, so
        // Gson builds each array element as a DetailPageBean and not as a generic map.
        return gson.fromJson(jsonData,
                new TypeToken<ArrayList<DetailPageBean>>() {}.getType());
    }

    /**
     * 动态添加布局
     * @param viewGroup 父布局
     * @param detailPageBeanList 动态添加布局所需要的数据
     */
    private void createElement(ViewGroup viewGroup,List<DetailPageBean> detailPageBeanList){

        //利用循环和DetailShow类实例化对象的对应方法，动态添加布局
        DetailShow ds;
        // One wrapper per list entry in list order, so the page shows entries in the same order as
        // the JSON array.
        for (int i=0 ;i < detailPageBeanList.size();i++){
            Log.d("parseJSON", "i = " + i );
            LinearLayout layout = new LinearLayout(viewGroup.getContext());
            // WRAP_CONTENT in both directions makes each wrapper only as large as the views
            // DetailShow puts into it, centred by the gravity set next.
            ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParams);
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.VERTICAL);
            DetailPageBean detailPageBean = detailPageBeanList.get(i);

            DetailBean detail = detailPageBean.getDetail();
            int type = detail.getType();
            String content = detail.getContent();

            // The entry's numeric type and its content string are all DetailShow receives; its
            // createElement fills the wrapper passed to it.
            ds = new DetailShow(type,content);
            Log.d("parseJSON", "i = " + i + " type = " + type + " content = " + content);
            ds.createElement(layout);
            Log.d("parseJSON", "i = " + i + " type = " + type + " content = " + content);
            // The wrapper is added only after it has been filled.
            currentView.addView(layout);
            Log.d("parseJSON", "i = " + i + " type = " + type + " content = " + content);
            Log.d("scrollView", currentView+ "");

        }
    }


}
