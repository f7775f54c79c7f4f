/*
 * Inflates a fixed separator layout; it needs no data from its creator.
 */
package com.garritro.harbourtownmartialarts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SeparatorFragment extends Fragment {
    public static SeparatorFragment newInstance() {
        SeparatorFragment f = new SeparatorFragment();

        Bundle bundle = new Bundle();
        // An empty bundle still makes getArguments non-null, matching how the other fragments are
        // created.
        f.setArguments(bundle);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_separator, container, false);
    }
}
