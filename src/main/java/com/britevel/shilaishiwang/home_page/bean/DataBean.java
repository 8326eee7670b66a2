/*
 * Holds one carousel image as a drawable resource id. getHomePageLoop builds a new list on every
 * call, with banner one first and banner two second, so callers may change the list they get.
 */
package com.britevel.shilaishiwang.home_page.bean;

import com.britevel.shilaishiwang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One image of the home page carousel.
 */
public class DataBean {
    public Integer imageRes;

    public DataBean(Integer imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * 首页轮播图：浣水诗情, 诗文化
     */
    public static List<DataBean> getHomePageLoop() {
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean(R.drawable.home_page_banner_one));
        list.add(new DataBean(R.drawable.home_page_banner_two));
        return list;
    }
}
