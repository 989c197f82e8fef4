/*
 * Provides the screen for adding a new price-list item or editing and deleting an existing one,
 * storing everything through the solData helper. onCreate binds the views, attaches each button's
 * listener through the helper methods, and switches to edit mode when the static Item_id holds an
 * id. Category and company choices live in cat_id and com_id, which the add dialogs, handleToEdit
 * and the save path all read or write. In edit mode handleToEdit must run before a save, because
 * EditItem compares the current fields against the oldEdit snapshot it records. Saving a new item
 * may show an interstitial ad when ads are enabled.
 */
package com.lorvelio.pricelistpro;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps the form state between listener calls, so values set in one dialog are still there when
 * the save button is pressed.
 */
public class items_addNew extends AppCompatActivity {
    EditText iname, pur, sel, obTxt;
    Button btnAddData, btnfif, btn_selectCate, btn_addCate, btn_selectComp, btn_addComp, btn_deleteItem;
    /**
     * oldEdit is set only by handleToEdit; cat_id and com_id hold ids as text, with null meaning
     * nothing chosen yet, which the save path turns into "0".
     */
    String oldEdit, cat_id, com_id;
    TextView txtVCate, txtVComp;
    solData mydb;
    /**
     * Static, so its value is shared by every instance of this screen rather than belonging to one
     * activity; a non-null value puts the screen in edit mode.
     */
    public static String Item_id;
    /**
     * Created only when IS.canAd is true during onCreate, so it stays null otherwise and must not
     * be touched without that check.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items_add_new);
        mydb = new solData(this);
        btnAddData = findViewById(R.id.button_add);
        btnfif = findViewById(R.id.button_add_fif);
        btn_selectCate = findViewById(R.id.button_category_select);
        btn_addCate = findViewById(R.id.button_category_add);
        btn_selectComp = findViewById(R.id.button_company_select);
        btn_addComp = findViewById(R.id.button_company_add);
        btn_deleteItem = findViewById(R.id.button_deleteItem);
        iname = findViewById(R.id.editText_iname);
        pur = findViewById(R.id.editText_pur);
        sel = findViewById(R.id.editText_sel);
        obTxt = findViewById(R.id.editText_ob);
        txtVCate = findViewById(R.id.textView_category);
        txtVComp = findViewById(R.id.textView_company);

        // Each of these calls only attaches a click listener; nothing is read from the form at
        // this point.
        saveItem();
        fnsh();
        select_cat();
        add_cat();
        select_comp();
        add_comp();
        delete_Item();
        // In edit mode the fields are filled from the stored row and the delete button is shown,
        // since deleting needs an existing id.
        if (Item_id != null) {
            handleToEdit();
            btn_deleteItem.setVisibility(View.VISIBLE);
        }
        if (IS.canAd) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(this.getString(R.string.interstitial_ad_unit_id));
            // Loading starts here so the ad may be ready by the time the first item is saved.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void saveItem() {
        btnAddData.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: both prices present, then a name, then purchase
                        // price not above selling price; the first failure shows its message and
                        // stops the save.
                        if (pur.getText().toString().trim().length() == 0 || sel.getText().toString().trim().length() == 0) {
                            msgbox.show(items_addNew.this, getString(R.string.app_name), getString(R.string.selOrPurIsEmpty));
                        } else if (iname.getText().toString().trim().length() == 0) {
                            msgbox.show(items_addNew.this, getString(R.string.app_name), getString(R.string.itemNameIsEmpty));
                        } else if (Double.parseDouble(pur.getText().toString()) > Double.parseDouble(sel.getText().toString())) {
                            msgbox.show(items_addNew.this, getString(R.string.app_name), getString(R.string.selpriLargerthanPur));
                        } else {
                            // With an id the same button updates instead of inserting, and
                            // EditItem runs its own duplicate and no-change checks.
                            if (Item_id != null) {
                                EditItem();
                            } else {
                                // Single quotes are doubled so a name like Joe's becomes the valid
                                // SQL literal 'Joe''s'; a name already present anywhere in items
                                // blocks the insert.
                                if (mydb.checkIsInTable("select * from items where iname ='" + iname.getText().toString().replace("'", "''") + "'")) {
                                    msgbox.showErrorDuplicate(items_addNew.this);
                                    iname.requestFocus();
                                } else {
                                    // A missing category or company is stored as the id "0".
                                    if (cat_id == null) {
                                        cat_id = "0";
                                    }
                                    if (com_id == null) {
                                        com_id = "0";
                                    }
                                    boolean isInserted = mydb.insertData("items", new String[]{"iname", "pur", "sel", "cat_id", "com_id", "o_balance"}, new String[]{iname.getText().toString(), pur.getText().toString(), sel.getText().toString(), cat_id, com_id, obTxt.getText().toString()});
                                    if (isInserted == true) {
                                        msgbox.showToast(items_addNew.this, getString(R.string.done));
                                        iname.setText("");
                                        pur.setText("");
                                        sel.setText("");
                                        obTxt.setText("");
                                        // Resetting the ids and labels makes the next item start
                                        // with no category or company, matching the cleared text
                                        // fields.
                                        cat_id = null;
                                        com_id = null;
                                        txtVCate.setText(R.string.category);
                                        txtVComp.setText(R.string.company);
                                        iname.requestFocus();
                                        // IS.canAd is checked again because mInterstitialAd is
                                        // null when ads were off in onCreate; the ad appears only
                                        // if it has finished loading.
                                        if (IS.canAd) {
                                            if (mInterstitialAd.isLoaded()) {
                                                mInterstitialAd.show();
                                            }
                                        }
                                    } else
                                        msgbox.showErrorDataWasntinserted(items_addNew.this);
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Closes the screen without saving anything.
     */
    public void fnsh() {
        btnfif.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }

    public void add_cat() {
        btn_addCate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog.Builder alert = new AlertDialog.Builder(items_addNew.this);
                        alert.setTitle(getString(R.string.app_name));
                        alert.setMessage(getString(R.string.insertNewCategory));
                        final EditText input = new EditText(items_addNew.this);
                        alert.setView(input);
                        alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Blank input is ignored, and a name already in items_categories
                                // is not added again; in both cases cat_id keeps its previous
                                // value.
                                if (input.getText().length() == 0)
                                    return;
                                if (mydb.checkIsInTable("select cname from items_categories where cname='" + input.getText().toString().replace("'", "''") + "'"))
                                    return;
                                mydb.insertData("items_categories", new String[]{"cname"}, new String[]{input.getText().toString()});
                                txtVCate.setText(input.getText().toString());
                                // The highest id is taken as the id of the row just inserted, so
                                // the new category becomes the selection for this item.
                                cat_id = mydb.getOneValue("select max(id) as df from items_categories");
                                dialog.dismiss();
                            }
                        });
                        alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        alert.show();
                    }
                }
        );
    }

    public void select_cat() {
        btn_selectCate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentManager fm = getFragmentManager();
                        // The popup is told this activity's simple name, the table to search and
                        // its id and name columns.
                        FastSearchPopUp fastSearch = new FastSearchPopUp();
                        fastSearch.retunActivity = items_addNew.class.getSimpleName();
                        fastSearch.table_name = "items_categories";
                        fastSearch.col_id = "id";
                        fastSearch.col_name = "cname";
                        fastSearch.show(fm, null);
                    }
                }
        );
    }

    public void add_comp() {
        btn_addComp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog.Builder alert = new AlertDialog.Builder(items_addNew.this);
                        alert.setTitle(getString(R.string.app_name));
                        alert.setMessage(getString(R.string.insertCompanyName));
                        final EditText input = new EditText(items_addNew.this);
                        alert.setView(input);
                        alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same flow as add_cat, but against items_companies, setting
                                // com_id and the company label instead.
                                if (input.getText().length() == 0)
                                    return;
                                if (mydb.checkIsInTable("select cname from items_companies where cname='" + input.getText().toString().replace("'", "''") + "'"))
                                    return;
                                mydb.insertData("items_companies", new String[]{"cname"}, new String[]{input.getText().toString()});
                                txtVComp.setText(input.getText().toString());
                                com_id = mydb.getOneValue("select max(id) as df from items_companies");
                                dialog.dismiss();
                            }
                        });
                        alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        alert.show();
                    }
                }
        );
    }

    public void select_comp() {
        btn_selectComp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentManager fm = getFragmentManager();
                        FastSearchPopUp fastSearch = new FastSearchPopUp();
                        fastSearch.retunActivity = items_addNew.class.getSimpleName();
                        fastSearch.table_name = "items_companies";
                        fastSearch.col_id = "id";
                        fastSearch.col_name = "cname";
                        fastSearch.show(fm, null);
                    }
                }
        );
    }

    public void handleToEdit() {
        // Each field is read by its own query on Item_id; getOneValue gives "" when no row
        // matches, which leaves that field blank.
        iname.setText(mydb.getOneValue("select iname from items where id='" + Item_id + "'"));
        pur.setText(mydb.getOneValue("select pur from items where id='" + Item_id + "'"));
        sel.setText(mydb.getOneValue("select sel from items where id='" + Item_id + "'"));
        obTxt.setText(mydb.getOneValue("select o_balance from items where id='" + Item_id + "'"));
        cat_id = mydb.getOneValue("select cat_id from items where id='" + Item_id + "'");
        com_id = mydb.getOneValue("select com_id from items where id='" + Item_id + "'");
        // The snapshot joins every field with "|", so digits moved between fields count as a change.
        // For example, "Pen","5","7","","1","0" gives "Pen|5|7||1|0".
        oldEdit = iname.getText().toString() + "|" + pur.getText().toString() + "|" + sel.getText().toString() + "|" + obTxt.getText().toString() + "|" + cat_id + "|" + com_id;
        // The labels show the names behind the loaded ids; when no category or company has that
        // id, getOneValue returns "" and the label is left empty.
        txtVCate.setText(mydb.getOneValue("select cname from items_categories where id='" + cat_id + "'"));
        txtVComp.setText(mydb.getOneValue("select cname from items_companies where id='" + com_id + "'"));
    }

    public void EditItem() {
        // The id<>Item_id clause leaves the item's own row out, so keeping its current name is
        // allowed while taking another item's name is not.
        if (mydb.checkIsInTable("select * from items where iname ='" + iname.getText().toString().replace("'", "''") + "' and id<>'" + Item_id + "'")) {
            msgbox.showErrorDuplicate(this);
            iname.requestFocus();
            return;
        }
        // Built exactly like oldEdit, so equal strings mean no field or selection changed and the
        // update is skipped.
        String newEdit = iname.getText().toString() + "|" + pur.getText().toString() + "|" + sel.getText().toString() + "|" + obTxt.getText().toString() + "|" + cat_id + "|" + com_id;
        if (oldEdit.equals(newEdit)) {
            msgbox.show(this, getString(R.string.app_name), getString(R.string.noChanges));
            return;
        }
        // On success the screen closes, returning to whatever opened it.
        boolean IsUpdated = mydb.UpdateData("items", Item_id, new String[]{"iname", "pur", "sel", "cat_id", "com_id", "o_balance"}, new String[]{iname.getText().toString(), pur.getText().toString(), sel.getText().toString(), cat_id, com_id, obTxt.getText().toString()});
        if (IsUpdated == true) {
            msgbox.showToast(this, getString(R.string.dataUpdated));
            finish();
        } else
            msgbox.showErrorDataWasntinserted(this);
    }

    public void delete_Item() {
        btn_deleteItem.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog.Builder alert = new AlertDialog.Builder(items_addNew.this);
                        alert.setTitle(getString(R.string.areYouSure));
                        // the user must answer a simple sum to confirm the deletion
                        alert.setMessage(getString(R.string.selandPurofItem) + "  (5 + 44= ?)");
                        final EditText input = new EditText(items_addNew.this);
                        input.setInputType(InputType.TYPE_CLASS_TEXT);
                        alert.setView(input);
                        alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                int answer;
                                try {
                                    // Non-numeric input becomes -1, which counts as a wrong
                                    // answer.
                                    answer = Integer.valueOf(input.getText().toString());
                                } catch (NumberFormatException e) {
                                    answer = -1;
                                }
                                // Only 49 deletes the item; any other answer just shows a message
                                // and keeps the item.
                                if (answer == 44 + 5) {
                                    mydb.deletebyId("items", Item_id);
                                    msgbox.showDoneDelete(items_addNew.this);
                                    dialog.dismiss();
                                    finish();
                                } else {
                                    Toast.makeText(items_addNew.this, getString(R.string.wronganswer), Toast.LENGTH_LONG).show();
                                    dialog.dismiss();
                                }
                            }
                        });
                        alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        });
                        alert.show();
                    }
                }
        );
    }
}
