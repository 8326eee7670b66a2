/*
 * Binds the home page carousel: the library's BannerImageAdapter base class supplies an image
 * holder per item, and onBindView sets each DataBean's imageRes on that holder's ImageView as a
 * resource id.
 */
package com.britevel.shilaishiwang.home_page.adapter;

import com.britevel.shilaishiwang.home_page.bean.DataBean;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Shows each DataBean's image in the home page carousel.
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<DataBean> {
    public BannerImageAdapter(List<DataBean> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
        holder.imageView.setImageResource(data.imageRes);
    }
}
