/*
 * Shows the poem's background text as one page of the detail pager, reading it from the hosting
 * activity's launch intent under the poem_background extra.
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

public class PoemBackgroundFrag extends Fragment {
    private TextView poem_background_content;
    private String poem_background;
    /**
     * Stores the tab label in the arguments under title_poem_mean; the displayed text comes from
     * the activity intent.
     */
    public static PoemBackgroundFrag newInstance(String title){
        Bundle bundle = new Bundle();
        bundle.putString("title_poem_mean",title);
        PoemBackgroundFrag poemBackgroundFrag = new PoemBackgroundFrag();
        poemBackgroundFrag.setArguments(bundle);
        return poemBackgroundFrag;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.poem_background_fragment,container,false);
        // Read again on every view creation; an absent extra leaves the TextView empty.
        poem_background = getActivity().getIntent().getStringExtra("poem_background");
        poem_background_content = v.findViewById(R.id.poem_background_content);
        poem_background_content.setText(poem_background);
        return v;
    }
}
