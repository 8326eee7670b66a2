/*
 * Binds BannerDataBean entries to banner pages that show a poem's title, author and first
 * sentence, plus a collection icon and a share button. Each bind reads the poem's collection flag
 * from the database through DBInfo and tints the icon to match. Tapping the icon flips that flag
 * in the database and retints the icon. The share button sends a fixed text link through the
 * system chooser.
 */
package com.britevel.shilaishiwang.banner.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.britevel.shilaishiwang.R;
import com.britevel.shilaishiwang.banner.bean.BannerDataBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.LogUtils;
import com.britevel.shilaishiwang.db.Poem;
import com.britevel.shilaishiwang.util.DBInfo;

import java.util.List;

public class ImagePoemLoveAdapter extends BannerAdapter<BannerDataBean, ImagePoemLoveAdapter.BannerViewHolder> {
    /**
     * Used at bind time for loading the icon and its colors, and for starting the share chooser.
     */
    private Context context;
    public ImagePoemLoveAdapter( Context context, List<BannerDataBean> mDatas) {
        super(mDatas);
        this.context = context;
    }


    /**
     * Caches the five child views of one banner page so onBindView does no lookups.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        TextView title, author_name,first_sentence;
        ImageView img_is_collection;
        ImageView banner_poem_share;

        public BannerViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.bannerTitle);
            author_name = view.findViewById(R.id.bannerAuthorName);
            first_sentence = view.findViewById(R.id.bannerFirstSentence);
            img_is_collection = view.findViewById(R.id.banner_poem_is_collection);
            banner_poem_share = view.findViewById(R.id.banner_poem_share);
        }
    }
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; false leaves attaching the page to the
        // banner's RecyclerView.
        View banner = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_poem_love, parent, false);
        return new BannerViewHolder(banner);
    }

    @Override
    public void onBindView(final BannerViewHolder holder, final BannerDataBean data, final int position, int size) {
        holder.title.setText(data.title);
        holder.author_name.setText(data.author_name);
        holder.first_sentence.setText(data.first_sentence);

        // mutate() gives this page its own drawable state, so tinting it does not recolor other
        // views that load the same icon.
        Drawable drawable_collection = DrawableCompat.wrap(ContextCompat.getDrawable(this.context, R.drawable.icon_collection).mutate());

        // The tint follows the stored flag rather than data.is_collection, so the icon reflects
        // changes made elsewhere since the bean was built.
        Poem poem = DBInfo.getPoemByPoemId(data.id);
        LogUtils.d("debugPoemIsCollection-ImagePoemLoveAdapter|onBindView()- poem_id+is_collection+position:"+data.id+" "+poem.getIs_collection()+" "+position);
        if (poem.getIs_collection()){
            DrawableCompat.setTint(drawable_collection, ContextCompat.getColor(this.context,R.color.collection_color));
        } else {
            DrawableCompat.setTint(drawable_collection, ContextCompat.getColor(this.context,R.color.black));
        }
        holder.img_is_collection.setImageDrawable(drawable_collection);

        holder.img_is_collection.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Drawable drawable_collection = DrawableCompat.wrap(ContextCompat.getDrawable(v.getContext(), R.drawable.icon_collection).mutate());
                        // A blank Poem serves only as the update template for the updateAll call
                        // below.
                        Poem poem = new Poem();
                        // The current state is reread from the database on each tap rather than
                        // taken from the bound data, so repeated taps alternate between collected
                        // and not collected.
                        if(DBInfo.getPoemByPoemId(data.id).getIs_collection()){
                            data.is_collection = false;
                            // LitePal's updateAll skips fields left at their default value, so
                            // clearing the flag to false has to be requested explicitly with
                            // setToDefault.
                            poem.setToDefault("is_collection");
                            DrawableCompat.setTint(drawable_collection, ContextCompat.getColor(v.getContext(),R.color.black));
                        } else {
                            data.is_collection = true;
                            poem.setIs_collection(data.is_collection);
                            DrawableCompat.setTint(drawable_collection, ContextCompat.getColor(v.getContext(),R.color.collection_color));
                        }
                        holder.img_is_collection.setImageDrawable(drawable_collection);
                        LogUtils.d("debugPoemIsCollection-ImagePoemLoveAdapter|img_collection_click()- poem_id+is_collection+position:"+data.id+" "+DBInfo.getPoemByPoemId(data.id).getIs_collection()+" "+position);
                        // The update itself runs inside this log call: it rewrites every row whose
                        // poem_id equals data.id and returns the number of rows changed, so
                        // removing this log line would also remove the write.
                        LogUtils.d("poem_idImagePoemLoveAdapterA:"+poem.updateAll("poem_id = ?",String.valueOf(data.id)));
                        LogUtils.d("poem_idImagePoemLoveAdapter:"+data.id);
                    }
                });

        holder.banner_poem_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // A plain text type lets any app that accepts shared text appear in the chooser.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.poemshare.example/shilaishiwang/images/fenxiang.jpg");
                context.startActivity(Intent.createChooser(shareIntent, "分享"));
            }
        });
    }
}
