/*
 * Feeds a ListView from a list of row maps, one four-column row per map, with the cells filled
 * from the First_col to Fourth_col keys. getView inflates column_row4 only when no view is handed
 * back for reuse. It keeps the four TextViews in a holder stored in the view's tag, so a recycled
 * row skips the findViewById lookups.
 */
package com.lorvelio.pricelistpro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter4 extends BaseAdapter {

    Activity activity;
    public ArrayList<HashMap<String, String>> list;
    LayoutInflater inflater;


    public ListViewAdapter4(Activity activity,
                            ArrayList<HashMap<String, String>> list) {
        this.activity = activity;
        // The caller's list is kept by reference, so getCount and getView read it as it stands at
        // each call.
        this.list = list;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's HashMap itself; MainActivity parses its toString text with
        // IS.getValueFromListRow to get the id.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers read the id from the row map instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder4 holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.column_row4, null);
            holder = new ViewHolder4();
            holder.txtfirst = convertView.findViewById(R.id.adp4_col1);
            holder.txtsecond = convertView.findViewById(R.id.adp4_col2);
            holder.txtthird = convertView.findViewById(R.id.adp4_col3);
            holder.txtfourth = convertView.findViewById(R.id.adp4_col4);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder4) convertView.getTag();
        }

        HashMap<String, String> item_row = list.get(position);
        holder.txtfirst.setText(item_row.get(Constants.First_col));
        holder.txtsecond.setText(item_row.get(Constants.Second_col));
        holder.txtthird.setText(item_row.get(Constants.Third_col));
        holder.txtfourth.setText(item_row.get(Constants.Fourth_col));

        return convertView;
    }

    private class ViewHolder4 {
        TextView txtfirst;
        TextView txtsecond;
        TextView txtthird;
        TextView txtfourth;
    }
}
