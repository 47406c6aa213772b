package com.ixtatia.mm.android.settings.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.settings.json.UnitSettingsItemModel;

import java.util.List;

/**
 * Rows of the unit settings list: the unit's title, with a check mark on the selected unit of
 * each group. The list is read on every draw, so notifyDataSetChanged shows a changed selection.
 */
public class UnitSettingsListAdapter extends BaseAdapter {

    private final List<UnitSettingsItemModel> items;

    public UnitSettingsListAdapter(List<UnitSettingsItemModel> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UnitSettingsItemModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_settings_list_item, parent, false);
        }
        UnitSettingsItemModel item = getItem(position);
        ((TextView) view.findViewById(R.id.unit_settings_item_title)).setText(item.getTitle());
        view.findViewById(R.id.unit_settings_item_check).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
