/*
 * Feeds a ListView from row maps, using whichever row layout the constructor received. getView
 * dispatches on that layout id: column_row4 goes to getView4, which fills four cells, and
 * column_row2 goes to getView2, which fills two. Both reuse a recycled row through the ViewHolder
 * kept in its tag. Any other layout id makes getView return convertView exactly as it was passed
 * in.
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

/**
 * Adapter يعرض صفوفا من عمودين او اربعة اعمدة حسب الـ Layout المعطى
 */


public class ListViewAdapters extends BaseAdapter {

    Activity activity; //activity
    public ArrayList<HashMap<String, String>> list; //مصدر البيانات
    LayoutInflater inflater;
    /**
     * Fixed for the adapter's lifetime, so all its rows share one layout and a recycled view's tag
     * always holds a holder filled for that layout.
     */
    int Layout_idOJ;

    public ListViewAdapters(Activity activity,
                            ArrayList<HashMap<String, String>> list,int Layout_id) {
        this.activity = activity;
        this.list = list;
        Layout_idOJ=Layout_id;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's HashMap, whose toString text FastSearchPopUp parses to get the picked
        // id and name.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0; callers take ids from the row map instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (Layout_idOJ) {
            case R.layout.column_row4:
                return getView4(position, convertView, parent, Layout_idOJ);
            case R.layout.column_row2:
                return getView2(position, convertView, parent, Layout_idOJ);
            default:
                return convertView;
        }
    }



    private View getView4(int position, View convertView, ViewGroup parent, int Layout_id) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(Layout_id , null);
            holder = new ViewHolder();
            // The adp4_ ids are looked up in the inflated layout, which the switch in getView
            // guarantees is column_row4.
            holder.txtfirst = convertView.findViewById(R.id.adp4_col1);
            holder.txtsecond = convertView.findViewById(R.id.adp4_col2);
            holder.txtthird = convertView.findViewById(R.id.adp4_col3);
            holder.txtfourth = convertView.findViewById(R.id.adp4_col4);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> item_row = list.get(position);
        holder.txtfirst.setText(item_row.get(Constants.First_col));
        holder.txtsecond.setText(item_row.get(Constants.Second_col));
        holder.txtthird.setText(item_row.get(Constants.Third_col));
        holder.txtfourth.setText(item_row.get(Constants.Fourth_col));

        return convertView;
    }

    private View getView2(int position, View convertView, ViewGroup parent, int Layout_id) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(Layout_id, null);
            holder = new ViewHolder();
            // getView2 fills only the first two holder fields, from the adp2_ ids of column_row2.
            holder.txtfirst = convertView.findViewById(R.id.adp2_col1);
            holder.txtsecond = convertView.findViewById(R.id.adp2_col2);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> item_row = list.get(position);
        holder.txtfirst.setText(item_row.get(Constants.First_col));
        holder.txtsecond.setText(item_row.get(Constants.Second_col));

        return convertView;
    }

    /**
     * One holder type serves both layouts; only the fields a layout's method assigns are set, and
     * the rest stay null.
     */
    private class ViewHolder {
        private TextView txtfirst;
        private TextView txtsecond;
        private TextView txtthird;
        private TextView txtfourth;
        private TextView txtfifth;
        private TextView txtsixth;
        private TextView txtseventh;
        private TextView txteighth;
    }
}
