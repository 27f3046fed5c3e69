/*
 * Fragment that only displays a fixed layout. attachToRoot is false since the fragment manager
 * attaches the inflated view to the container.
 */
package com.jalriza.lions306c2.lions_306c2.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalriza.lions306c2.lions_306c2.R;

public class InternationalPresFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_international_pres, container, false);
    }
}
