/*
 * Shows the poem's translated meaning as one page of the detail pager, reading it from the hosting
 * activity's launch intent under the poem_mean extra.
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

public class PoemMeanFrag extends Fragment {
    private TextView poem_mean_content;
    private String poem_mean;
    /**
     * Stores the tab label in the arguments under title_poem_mean; the displayed text comes from
     * the activity intent.
     */
    public static PoemMeanFrag newInstance(String title){
        Bundle bundle = new Bundle();
        bundle.putString("title_poem_mean",title);
        PoemMeanFrag poemMeanFrag = new PoemMeanFrag();
        poemMeanFrag.setArguments(bundle);
        return poemMeanFrag;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.poem_mean_fragment,container,false);
        // Read again on each view creation; an absent extra leaves the TextView empty.
        poem_mean = getActivity().getIntent().getStringExtra("poem_mean");
        poem_mean_content = v.findViewById(R.id.poem_mean_content);
        poem_mean_content.setText(poem_mean);
        return v;
    }
}
