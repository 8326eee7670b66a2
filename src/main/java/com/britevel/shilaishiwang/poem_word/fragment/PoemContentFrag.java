/*
 * Shows the poem itself as the first page of the detail pager: title, author name, body and note,
 * each read from the hosting activity's launch intent and placed in its own TextView.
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

public class PoemContentFrag extends Fragment {
    private TextView tv_poem_title;
    private TextView tv_poem_author_name;
    private TextView tv_poem_content;
    private TextView tv_poem_note;
    private String poem_content_title;
    private String poem_content_author_name;
    private String poem_content_content;
    private String poem_content_note;
    /**
     * Stores the tab label in the arguments under title_poem_content, a different key from the
     * other four page fragments.
     */
    public static PoemContentFrag newInstance(String title){
        Bundle bundle = new Bundle();
        bundle.putString("title_poem_content",title);
        PoemContentFrag poemContentFrag = new PoemContentFrag();
        poemContentFrag.setArguments(bundle);
        return poemContentFrag;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.poem_content_fragment, container, false);
        // All four texts come from intent extras named poem_title, poem_author_name, poem_content
        // and poem_note; any that are absent leave their TextView empty.
        poem_content_title = getActivity().getIntent().getStringExtra("poem_title");
        poem_content_author_name = getActivity().getIntent().getStringExtra("poem_author_name");
        poem_content_content = getActivity().getIntent().getStringExtra("poem_content");
        poem_content_note = getActivity().getIntent().getStringExtra("poem_note");

        // The layout ids differ from the field names, so poem_content_author feeds
        // tv_poem_author_name; keep these pairs in step when renaming views.
        tv_poem_title = v.findViewById(R.id.poem_content_title);
        tv_poem_author_name = v.findViewById(R.id.poem_content_author);
        tv_poem_content = v.findViewById(R.id.poem_content_content);
        tv_poem_note = v.findViewById(R.id.poem_content_note);
        tv_poem_title.setText(poem_content_title);
        tv_poem_author_name.setText(poem_content_author_name);
        tv_poem_content.setText(poem_content_content);
        tv_poem_note.setText(poem_content_note);
        return v;
    }
}
