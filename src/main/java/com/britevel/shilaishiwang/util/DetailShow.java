/*
 * Turns one typed piece of article content into an Android view and appends it to a parent layout.
 * The constructor stores a type code and a string, and createElement picks the view by code: 1 a
 * large bold heading, 2 a smaller bold heading, 3 an indented body paragraph, 4 a drawable looked
 * up by name, 5 a small grey author line. Any other code adds nothing. Calling createElement for a
 * list of these objects in order builds a page top to bottom, since each view goes at the end of
 * the parent.
 */
package com.britevel.shilaishiwang.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DetailShow  {
    /**
     * Layout code from 1 to 5 that selects the kind of view built.
     */
    private int type;
    /**
     * Text to show for text types, or the drawable resource name for type 4.
     */
    private String content;


    public DetailShow(int type, String content) {
        this.type = type;
        this.content = content;

    }
    /**
     * Adds exactly one view to parentLayout for types 1 to 5 and nothing otherwise; each call
     * creates a new view, so calling twice duplicates it.
     */
    public void createElement(ViewGroup parentLayout){
        if (this.type==1){
            //添加标题
            TextView title = new TextView(parentLayout.getContext());
            title.setText(this.content);
            // setTextSize with one argument uses sp, so these sizes follow the user's font scale.
            title.setTextSize(20);
            title.setGravity(Gravity.START);//设置文字的对齐方式为居左
            title.setTypeface(Typeface.DEFAULT_BOLD);//设置文字为粗体
            title.setLineSpacing(0, 1.5f);//参数一为行间距增加多少，参数二为目前行间距的多少倍
            //设置layout的params
            ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            title.setLayoutParams(titleParams);
            parentLayout.addView(title);
        }else if(this.type == 2){
            //添加三级标题
            TextView tinyTitle = new TextView(parentLayout.getContext());
            tinyTitle.setText(this.content);
            tinyTitle.setTextSize(15);
            tinyTitle.setGravity(Gravity.START);//设置文字的对齐方式为居左
            tinyTitle.setTypeface(Typeface.DEFAULT_BOLD);//设置文字为粗体
            tinyTitle.setLineSpacing(0, 1.5f);//参数一为行间距增加多少，参数二为目前行间距的多少倍
            //设置layout的params
            ViewGroup.LayoutParams tinyTitleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tinyTitle.setLayoutParams(tinyTitleParams);
            parentLayout.addView(tinyTitle);
        }else if(this.type == 3){
            //添加文字内容
            TextView content = new TextView(parentLayout.getContext());
            // The surrounding newlines add blank space above and below, and two full-width spaces
            // indent the first line by two characters, as Chinese prose is laid out.
            content.setText("\n　　"+ this.content+"\n");
            content.setTextSize(14);
            content.setGravity(Gravity.START);//设置文字的对齐方式为居左
            content.setLineSpacing(0, 1.5f);//参数一为行间距增加多少，参数二为目前行间距的多少倍
            //设置layout的params
            ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            content.setLayoutParams(contentParams);
            parentLayout.addView(content);
        }else if(this.type == 4){
            //添加图片
            //创建ImageView
            ImageView imageView = new ImageView(parentLayout.getContext());
            //从本地导入图片
            int resId = parentLayout.getResources().getIdentifier(this.content,"drawable",parentLayout.getContext().getPackageName());
            imageView.setImageDrawable(parentLayout.getResources().getDrawable(resId));
            //设置imageView的长宽
            ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(imageParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            parentLayout.addView(imageView);
        }else if(this.type == 5){
            //添加诗词作者
            TextView poet = new TextView(parentLayout.getContext());
            poet.setText(this.content+"\n");
            poet.setTextSize(10);
            poet.setTextColor(Color.argb(255,167,167,167));
            poet.setGravity(Gravity.START);//设置文字的对齐方式为居左
            poet.setLineSpacing(0, 1.5f);//参数一为行间距增加多少，参数二为目前行间距的多少倍
            //设置layout的params
            LinearLayout.LayoutParams poetParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            poetParams.setMargins(0,20,0,0);
            poet.setLayoutParams(poetParams);
            parentLayout.addView(poet);
        }

    }
}
