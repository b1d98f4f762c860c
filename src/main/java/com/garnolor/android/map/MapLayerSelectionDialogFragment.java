/*
 * Lets the user pick a map layer from the R.array.mapTypes strings. Tapping a row stores its list
 * position, fires the positive-button notification and dismisses the dialog. getSelectedMapType
 * returns that row index, for example 0 for the first entry, and it stays 0 until a row is tapped.
 */
package com.garnolor.android.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.cn.android.R;

import com.newrelic.agent.android.tracing.Trace;

public class MapLayerSelectionDialogFragment extends CustomDialogFragment {

    private int selectedMapType;

    public static MapLayerSelectionDialogFragment newInstance(Context context) {
        MapLayerSelectionDialogFragment instance = new MapLayerSelectionDialogFragment();
        Bundle args = new Bundle();
        // The localized layer title is stored under the arg_title argument key.
        args.putString("arg_title", context.getString(R.string.Map_Layers_Title));
        instance.setArguments(args);

        return instance;
    }

    public int getSelectedMapType() {
        return selectedMapType;
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position is stored before notifying, so a listener that reads getSelectedMapType
            // sees the new value.
            selectedMapType = position;
            notifyOnPositiveButtonClicked();
            dismiss();
        });
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.jolo_view_dialog_simple_list_item, android.R.id.text1,
                getResources().getStringArray(R.array.mapTypes)));
        return listView;
    }

    @Override
    public void onPostCreateCustomView(View customView) {
        // ignore
    }

    @Override
    public void _nr_setTrace(Trace trace) {
    }
}
