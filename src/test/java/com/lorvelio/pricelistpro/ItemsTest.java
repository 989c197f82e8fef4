/*
 * Drives the item screens through Robolectric the way a user would. Each test seeds the database
 * with the shared Steps helpers and opens the main screen. It then types into fields, clicks
 * buttons and answers prompts, and checks the message, the toast or the stored rows. The main list
 * leads to the item form either through the new-item button or through a long click on a row. The
 * form in turn opens prompts and a category picker fragment, and row ids follow insertion order
 * from 1.
 */
package com.lorvelio.pricelistpro;

import static com.lorvelio.pricelistpro.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The item screens, run from the main screen as a user runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

    @Test
    public void searchListsMatchingItemsWithTheirPrices() {
        storeItem("Green tea", "1.5", "2.5", "0", "0");
        storeItem("Coffee", "3", "4", "0", "0");
        storeItem("Black tea", "5.5", "6.5", "0", "0");
        storeItem("Tea cake", "1", "2", "0", "0");
        // The setting is stored before startMain, and with it the search below yields exactly two
        // rows.
        db().insertData("DataSettings", new String[]{"dname", "ddata"}, new String[]{"limitserch", "2"});
        MainActivity main = startMain();

        type(main, R.id.editText, "tea");
        // Each row reads id|name|purchase|sale. Coffee, id 2, has no tea in its name and is left
        // out.
        assertEquals("1|Green tea|1.5|2.5;3|Black tea|5.5|6.5;", rows(main));
        // no match keeps the rows listed before
        type(main, R.id.editText, "milk");
        assertEquals("1|Green tea|1.5|2.5;3|Black tea|5.5|6.5;", rows(main));
    }

    @Test
    public void addRefusesBadItemsAndStoresAGoodOne() {
        storeItem("Tea", "1", "2", "0", "0");
        items_addNew form = clickNewItem(startMain());

        // An empty form is refused on the prices first. The checks then go to the name, then to a
        // duplicate name, then to a purchase price above the sale price, and each message appears
        // only after the earlier checks pass.
        form.btnAddData.performClick();
        assertEquals("Enter the purchase and the sale price", message());
        type(form, R.id.editText_pur, "3");
        type(form, R.id.editText_sel, "4");
        form.btnAddData.performClick();
        assertEquals("Enter the item name", message());
        type(form, R.id.editText_iname, "Tea");
        form.btnAddData.performClick();
        assertEquals("This name already exists", message());
        type(form, R.id.editText_iname, "Milk");
        type(form, R.id.editText_pur, "5");
        form.btnAddData.performClick();
        assertEquals("The purchase price is higher than the sale price", message());
        // None of the refused clicks stored a row, so only the seeded Tea is there.
        assertEquals(1, db().getTableCount("items"));

        type(form, R.id.editText_pur, "3");
        form.btnAddData.performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The prices come back as 3.0 and 4.0, so they are stored as reals. With no category or
        // company picked, both ids are 0.
        assertEquals("Milk|3.0|4.0|0|0", db().getOneValue("select iname||'|'||pur||'|'||sel||'|'||cat_id||'|'||com_id from items where id=2"));
        // A successful add empties all three fields, so the joined texts are an empty string.
        assertEquals("", text(form, R.id.editText_iname) + text(form, R.id.editText_pur) + text(form, R.id.editText_sel));
    }

    /**
     * Long-clicks the first row under the main list's header and opens the form it starts.
     */
    private static items_addNew longClickFirstRow(MainActivity main) {
        // Position 1 skips the header at position 0, and no view is passed.
        main.list_item.getOnItemLongClickListener().onItemLongClick(main.list_item, null, 1, 0);
        return next(main, items_addNew.class);
    }

    @Test
    public void editShowsTheStoredItemAndSavesAChange() {
        db().insertData("items_categories", new String[]{"cname"}, new String[]{"Drinks"});
        db().insertData("items_companies", new String[]{"cname"}, new String[]{"Acme"});
        // Category and company id 1 point at the Drinks and Acme rows just inserted, and the form
        // shows them by name.
        storeItem("Tea", "1.5", "2.5", "1", "1");
        storeItem("Milk", "1", "2", "0", "0");
        items_addNew form = longClickFirstRow(startMain());
        assertEquals("Tea|1.5|2.5|Drinks|Acme", text(form, R.id.editText_iname) + "|" + text(form, R.id.editText_pur) + "|"
                + text(form, R.id.editText_sel) + "|" + text(form, R.id.textView_category) + "|" + text(form, R.id.textView_company));

        // Saving the loaded values unchanged is refused, and renaming to another item's name is
        // refused as it is on add.
        form.btnAddData.performClick();
        assertEquals("Nothing was changed", message());
        type(form, R.id.editText_iname, "Milk");
        form.btnAddData.performClick();
        assertEquals("This name already exists", message());
        type(form, R.id.editText_iname, "Green tea");
        form.btnAddData.performClick();
        assertEquals("Item updated", ShadowToast.getTextOfLatestToast());
        // A successful update closes the form.
        assertTrue(form.isFinishing());
        assertEquals("Green tea", db().getOneValue("select iname from items where id=1"));
    }

    @Test
    public void deleteTakesOnlyTheRightAnswer() {
        storeItem("Tea", "1", "2", "0", "0");
        items_addNew form = longClickFirstRow(startMain());
        // A wrong number and a non-numeric answer are each refused without deleting, and the
        // prompt is opened again for each try.
        for (String wrong : new String[]{"48", "abc"}) {
            form.btn_deleteItem.performClick();
            answerPrompt(wrong);
            assertEquals("Wrong answer, nothing was deleted", ShadowToast.getTextOfLatestToast());
            assertEquals(1, db().getTableCount("items"));
        }
        form.btn_deleteItem.performClick();
        // Only 49 is accepted here, so the row is removed and the form closes.
        answerPrompt("49");
        assertEquals(0, db().getTableCount("items"));
        assertEquals("Deleted", message());
        assertTrue(form.isFinishing());
    }

    @Test
    public void addCategoryAndCompanyStoresNewNamesAsThePick() {
        db().insertData("items_categories", new String[]{"cname"}, new String[]{"Drinks"});
        items_addNew form = clickNewItem(startMain());
        // An empty name and an existing name both leave the label at Category and add no row.
        for (String ignored : new String[]{"", "Drinks"}) {
            form.btn_addCate.performClick();
            answerPrompt(ignored);
            assertEquals("Category", text(form, R.id.textView_category));
        }
        assertEquals(1, db().getTableCount("items_categories"));
        form.btn_addCate.performClick();
        answerPrompt("Fruit");
        form.btn_addComp.performClick();
        answerPrompt("Acme");
        // Each new name becomes the current pick at once.
        assertEquals("Fruit|Acme", text(form, R.id.textView_category) + "|" + text(form, R.id.textView_company));

        type(form, R.id.editText_iname, "Apple");
        type(form, R.id.editText_pur, "1");
        type(form, R.id.editText_sel, "2");
        form.btnAddData.performClick();
        // Fruit got id 2 after Drinks, and Acme got id 1 in the empty company table, and these ids
        // are stored with the item.
        assertEquals("2|1", db().getOneValue("select cat_id||'|'||com_id from items"));
    }

    @Test
    public void pickerListsFiveMatchesAndPutsTheTappedOneInTheForm() {
        for (String name : new String[]{"Tea 1", "Tea 2", "Tea 3", "Tea 4", "Tea 5", "Tea 6", "Coffee, ground"})
            db().insertData("items_categories", new String[]{"cname"}, new String[]{name});
        items_addNew form = clickNewItem(startMain());
        FastSearchPopUp picker = openCategoryPicker(form);
        picker.Search_text.setText("Tea");
        // Six categories hold Tea, but the picker lists five.
        assertEquals(5, picker.list_item.getCount());
        picker.Search_text.setText("Cof");
        // Only Coffee, ground matches Cof, so position 0 is that row, the seventh inserted, with
        // id 7.
        picker.list_item.performItemClick(null, 0, 0);
        assertEquals("7|Coffee, ground", form.cat_id + "|" + text(form, R.id.textView_category));

        // The without button clears the pick, so the id returns to null and the label to Category.
        openCategoryPicker(form).btn_without.performClick();
        assertEquals(null, form.cat_id);
        assertEquals("Category", text(form, R.id.textView_category));
    }

    private static FastSearchPopUp openCategoryPicker(items_addNew form) {
        form.btn_selectCate.performClick();
        // The click only schedules the fragment. Executing pending transactions adds it before the
        // list is read, and the last fragment in the list is the newest.
        form.getFragmentManager().executePendingTransactions();
        java.util.List<android.app.Fragment> shown = form.getFragmentManager().getFragments();
        return (FastSearchPopUp) shown.get(shown.size() - 1);
    }

    @Test
    public void finishClosesTheForm() {
        items_addNew form = clickNewItem(startMain());
        form.btnfif.performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void upgradeFromVersionOneKeepsItemsAndAddsSettings() {
        java.io.File file = org.robolectric.RuntimeEnvironment.getApplication().getDatabasePath("PriceListData.db");
        // The database folder may not exist yet in a fresh test app, so it is created before the
        // file is opened.
        file.getParentFile().mkdirs();
        android.database.sqlite.SQLiteDatabase v1 = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        v1.execSQL("CREATE TABLE Items (id integer PRIMARY KEY NOT NULL,iname text,sel real,pur real,cat_id integer,com_id integer,o_balance real)");
        v1.execSQL("insert into Items (iname) values ('Tea')");
        // Marks the file as version 1, so db() opens a database that starts from the older schema.
        v1.setVersion(1);
        v1.close();

        solData db = db();
        assertEquals("Tea", db.getOneValue("select iname from items"));
        // The item survives and DataSettings accepts a row, so opening kept Items and added the
        // settings table.
        assertTrue(db.insertData("DataSettings", new String[]{"dname", "ddata"}, new String[]{"limitserch", "5"}));
    }
}
