/*
 * Builds a plain ListView of the launchable installed apps from PackageInstall's cached list,
 * keeping only those whose package is not yet in the package table. apps and adapter run in
 * parallel, one app per index, and stay aligned because they are added to and removed from
 * together. A tap stores the app with appAdd 1 and state 0, then drops it from both.
 */
package com.beltetec.allinone.messageallinone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beltetec.allinone.messageallinone.PInfo;
import com.beltetec.allinone.messageallinone.PackageInstall;
import com.beltetec.allinone.messageallinone.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;

import java.util.ArrayList;

/**
 * Lists the installed apps that are not stored yet. A tap stores the app as added by the user
 * (1), so the Home list shows it from then on, and takes it off this list.
 */
public class AddAppFragment extends Fragment {
    private DBHelper dbHelper;
    private ArrayList<PInfo> apps;
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dbHelper = new DBHelper(getActivity());
        apps = new ArrayList<>();
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        // PackageInstall reads the installed apps once per process, so an app installed later is
        // not offered until the process starts again.
        for (PInfo app : PackageInstall.getInstance(getActivity()).getInstalledApp) {
            if (!dbHelper.CheckPackage(app.getPname())) {
                apps.add(app);
                adapter.add(app.getAppname());
            }
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // remove both yields the tapped app and keeps apps aligned with the adapter. The
                // stored dateOpen is empty and timeOpen is "0".
                dbHelper.AddPackage(new EntityInstallInfo("", "0", apps.remove(position).getPname(), 1, 0));
                adapter.remove(adapter.getItem(position));
            }
        });
        return listView;
    }
}
