/*
 * Shows the poem's appreciation text as one page of the detail pager, taking it from the hosting
 * activity's launch intent under the poem_appreciation extra.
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

public class PoemAppreciationFrag extends Fragment {
    private TextView poem_appreciation_content;
    private String poem_appreciation;
    /**
     * Stores the tab label in the arguments under title_poem_mean; the page text itself comes from
     * the activity intent.
     */
    public static PoemAppreciationFrag newInstance(String title){
        Bundle bundle = new Bundle();
        bundle.putString("title_poem_mean",title);
        PoemAppreciationFrag poemAppreciationFrag = new PoemAppreciationFrag();
        poemAppreciationFrag.setArguments(bundle);
        return poemAppreciationFrag;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.poem_appreciation_fragment,container,false);
        // The extra is read on each view creation; when it is absent the TextView is given null
        // and shows nothing.
        poem_appreciation = getActivity().getIntent().getStringExtra("poem_appreciation");
        poem_appreciation_content = v.findViewById(R.id.poem_appreciation_content);
        poem_appreciation_content.setText(poem_appreciation);
        return v;
    }
}
