/*
 * Shows the poems marked as collected in a list and opens a poem's detail screen when its row is
 * tapped. onCreate sets the layout, the status bar colour and the title. It then loads the
 * collected poems once through BannerDataBean and hands that same list to a RecommendPoemAdapter.
 * A tap maps the row position back to the list entry, fetches the full Poem by that entry's id,
 * and copies its fields into the extras of an intent for PoemDetailActivity.
 */
package com.britevel.shilaishiwang.home_page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.britevel.shilaishiwang.R;
import com.britevel.shilaishiwang.banner.bean.BannerDataBean;
import com.britevel.shilaishiwang.db.Poem;
import com.britevel.shilaishiwang.home_page.adapter.RecommendPoemAdapter;
import com.britevel.shilaishiwang.home_page.bean.RecommendPoem;
import com.britevel.shilaishiwang.poem_word.PoemDetailActivity;
import com.britevel.shilaishiwang.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * Lists the collected poems; a tap opens the poem's detail screen.
 */
public class PoemCollectionActivity extends AppCompatActivity {
    /**
     * Kept as a field because the click listener indexes it by position; it is the very list the
     * adapter shows, so positions in both match.
     */
    private ArrayList<RecommendPoem> collectionPoemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_collection);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        ((TextView) findViewById(R.id.title_text)).setText("收藏");

        // Read only here, so the list reflects the collection as it stood when the screen was
        // created.
        collectionPoemList = BannerDataBean.getPoemByIsCollection();
        ListView poem_collection_listview = findViewById(R.id.poem_collection_listview);
        poem_collection_listview.setAdapter(new RecommendPoemAdapter(this, R.layout.home_page_recommend_poem_item, collectionPoemList));
        poem_collection_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row holds only id, title, author and first sentence, so the full poem is
                // looked up by id; in HomePageTest the row at position 1 has id "6" and this
                // fetches poem 6.
                Poem poem = BannerDataBean.getPoemById(collectionPoemList.get(position).getId());
                Intent intent = new Intent(view.getContext(), PoemDetailActivity.class);
                // The detail screen receives every field under these keys; HomePageTest reads
                // poem_id back as a String and is_collection as a boolean.
                intent.putExtra("poem_id", poem.getPoem_id());
                intent.putExtra("poem_title", poem.getPoem_title());
                intent.putExtra("poem_content", poem.getPoem_content());
                intent.putExtra("poem_mean", poem.getPoem_mean());
                intent.putExtra("poem_author_name", poem.getPoem_author_name());
                intent.putExtra("poem_author_life", poem.getPoem_author_life());
                intent.putExtra("poem_note", poem.getPoem_note());
                intent.putExtra("poem_background", poem.getPoem_background());
                intent.putExtra("poem_appreciation", poem.getPoem_appreciation());
                intent.putExtra("is_collection", poem.getIs_collection());
                startActivity(intent);
            }
        });
    }
}
