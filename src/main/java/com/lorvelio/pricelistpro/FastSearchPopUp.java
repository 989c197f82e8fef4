/*
 * Shows a dialog where the user picks one row of a table by typing part of its name. The caller
 * sets table_name, col_id, col_name and retunActivity before the view is created, because
 * onCreateView already runs fillList with them. fillList queries at most five rows whose name
 * column contains the search text and shows them in two columns, and it runs again after every
 * edit. Tapping a row copies its id and name into the calling items_addNew activity's category or
 * company fields, and the other button clears them. Both paths then close the dialog.
 */
package com.lorvelio.pricelistpro;

import android.app.DialogFragment;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

public class FastSearchPopUp extends DialogFragment implements View.OnClickListener {

    solData mydb;
    private ArrayList<HashMap<String, String>> list;
    EditText Search_text;
    ListView list_item;
    View form;
    Button btn_without ;

    /**
     * Simple class name of the activity that opened the dialog; only a match with items_addNew
     * lets a pick reach that activity.
     */
    public String retunActivity;
    public String table_name; //حالة الاستدعاء لفلترة البيانات
    /**
     * Column names go into the query as they stand: col_id is read as the row's id, and col_name
     * is both searched and shown.
     */
    public String col_id;
    public String col_name;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        form = inflater.inflate(R.layout.activity_fast_search_pop_up, container, false);
        list_item=form.findViewById(R.id.listViewfast);
        btn_without=form.findViewById(R.id.btn_withoutfast);
        Search_text = form.findViewById(R.id.EditText_Ppfast);
        mydb= new solData(form.getContext());


        // Chooses no row: for the category or company table, the calling items_addNew's id is set
        // to null and its label shows the default string again.
        btn_without.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //navigate to calling activity
                if (retunActivity.equals(items_addNew.class.getSimpleName())) {
                    if (table_name == "items_categories") {
                        ((items_addNew) getActivity()).cat_id = null;
                        ((items_addNew) getActivity()).txtVCate.setText(getString(R.string.category));
                    } else if (table_name == "items_companies") {
                        ((items_addNew) getActivity()).com_id =  null;
                        ((items_addNew) getActivity()).txtVComp.setText(getString(R.string.company));
                    }
                }
                dismiss();
            }


        });


        Search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the query, so the list follows the text as it is typed.
                fillList();

            }
        });

        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked row is a HashMap built in fillList, so its toString text is parsed
                // back: First_col holds the id from col_id and Second_col the name from col_name.
                if (retunActivity.equals(items_addNew.class.getSimpleName())) {
                    if (table_name.equals("items_categories")) {
                        ((items_addNew) getActivity()).cat_id = IS.getValueFromListRow(parent.getItemAtPosition(position).toString(), Constants.First_col);
                        ((items_addNew) getActivity()).txtVCate.setText(IS.getValueFromListRow(parent.getItemAtPosition(position).toString(), Constants.Second_col));
                    } else if (table_name.equals("items_companies")) {
                        ((items_addNew) getActivity()).com_id = IS.getValueFromListRow(parent.getItemAtPosition(position).toString(), Constants.First_col);
                        ((items_addNew) getActivity()).txtVComp.setText(IS.getValueFromListRow(parent.getItemAtPosition(position).toString(), Constants.Second_col));
                    }

                }

                dismiss();
            }
        });

        // While the box is still empty the pattern is '%%', which matches any non-null name, so
        // the first five rows show at once.
        fillList();

        return form;
    }

    @Override
    public void onClick(View v) {

    }

    public void fillList(){
        // Each call builds a fresh list; when the query finds nothing, the method returns before
        // setting an adapter, so the adapter from the last call stays in place.
        list = new ArrayList<>();
        // quotes in the search text are escaped so they cannot break out of the SQL literal
        String mysql = "select " + col_id + "," + col_name + " from " + table_name + " where " + col_name + " like '%" + Search_text.getText().toString().replace("'", "''") + "%' limit 5";
        Cursor cursor=mydb.getLimitData(mysql);
        if(cursor.getCount()==0){
            cursor.close();
            return;
        }
        while (cursor.moveToNext()){
            HashMap<String,String> temp=new HashMap<>();
            // Cursor column 0 is col_id and column 1 is col_name, in the order the select lists
            // them.
            temp.put(Constants.First_col,cursor.getString(0));
            temp.put(Constants.Second_col,cursor.getString(1));

            list.add(temp);
        }
        cursor.close();

        ListViewAdapters adapter=new ListViewAdapters(this.getActivity(),list,R.layout.column_row2);
        list_item.setAdapter(adapter);
        registerForContextMenu(list_item);

    }
}
