/*
 * Inflates the fixed collection-draw layout with no data loading or state of its own.
 */
package com.ke.tellthebaby.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ke.tellthebaby.R;

public class CollDrawFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collection_draw, container, false);

        return rootView;
    }

}
