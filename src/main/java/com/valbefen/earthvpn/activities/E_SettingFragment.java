/*
 * A Fragment whose only job is to inflate layout s0; the host puts it in container c0 in place of
 * the connect screen.
 */
package com.valbefen.earthvpn.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valbefen.earthvpn.R;

/** The settings page. */
public class E_SettingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.s0, container, false);
    }
}
