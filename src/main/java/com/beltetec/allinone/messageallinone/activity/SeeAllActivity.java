/*
 * Displays the view_all layout and nothing more. onCreate inflates it, and this class wires no
 * adapter, data or listener to any view in it.
 */
package com.beltetec.allinone.messageallinone.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.adapter.ItemNoInstallAdapter;
import com.beltetec.allinone.messageallinone.entity.EntityItemNoInstall;

import java.util.ArrayList;

public class SeeAllActivity extends AppCompatActivity {

    private ArrayList<EntityItemNoInstall> entityItemNoInstalls;
    private RecyclerView recyclerView;
    private ItemNoInstallAdapter itemNoInstall;
    private AdView adview;
    private RelativeLayout rlAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all);
    }
}
