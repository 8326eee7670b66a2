/*
 * Shows the author's life story as one page of the detail pager, reading it from the hosting
 * activity's launch intent under the poem_author_life extra.
 */
package com.britevel.shilaishiwang.poem_word.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.britevel.shilaishiwang.R;

public class PoemAuthorFrag extends Fragment {
    private String poem_author_life;
    private TextView poem_author_content;

    /**
     * Stores the tab label in the arguments under title_poem_mean; the page text comes from the
     * activity intent.
     */
    public static PoemAuthorFrag newInstance(String title){
        Bundle bundle = new Bundle();
        bundle.putString("title_poem_mean",title);
        PoemAuthorFrag poemAuthorFrag = new PoemAuthorFrag();
        poemAuthorFrag.setArguments(bundle);
        return poemAuthorFrag;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.poem_author_fragment,container,false);
        // Read again each time the view is created; an absent extra leaves the TextView empty.
        poem_author_life = getActivity().getIntent().getStringExtra("poem_author_life");
        poem_author_content = v.findViewById(R.id.poem_author_content);
        poem_author_content.setText(poem_author_life);
        return v;
    }
}
