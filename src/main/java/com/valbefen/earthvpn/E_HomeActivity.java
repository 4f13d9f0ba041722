package com.valbefen.earthvpn;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valbefen.earthvpn.activities.E_ConnectFragment;

/** The start: shows the connect screen, and the pages it opens, in one container. */
public class E_HomeActivity extends FragmentActivity {
    public boolean ref, ref1;
    private int selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m0);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already shown, and adding another here would replace it.
        if (savedInstanceState == null) {
            replaceFragment(new E_ConnectFragment());
        }
    }

    public void replaceFragment(Fragment fragment) {
        // commit() does not run at once; the swap happens later on the main looper.
        getSupportFragmentManager().beginTransaction().replace(R.id.c0, fragment).commit();
    }

    /** Keeps the index of the page shown. */
    public void setSelected(int index) {
        selected = index;
    }
}
