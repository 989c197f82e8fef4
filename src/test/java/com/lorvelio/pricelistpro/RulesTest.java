/*
 * Checks the solData query helpers and IS.getValueFromListRow directly, with no screen involved.
 * It covers single-value queries on empty tables, missing tables and several rows, and reading a
 * row's text back by column key.
 */
package com.lorvelio.pricelistpro;

import static com.lorvelio.pricelistpro.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * The database and row helpers that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void getOneValueGivesTheLastRowOrEmpty() {
        solData db = db();
        // No row and an unknown table both give an empty string, not an error.
        assertEquals("", db.getOneValue("select ddata from datasettings where dname='limitserch'"));
        assertEquals("", db.getOneValue("select ddata from no_such_table"));
        // An aggregate over the empty table comes back as "0" with 0 passed, and the double form
        // gives 0.0.
        assertEquals("0", db.getOneValue("select max(id) from items", 0));
        assertEquals(0.0, db.getOneValueDouble("select sum(sel) from items"), 0);
        storeItem("Tea", "1", "2", "0", "0");
        storeItem("Milk", "1", "2", "0", "0");
        // With two rows, the value from the last one, Milk, is returned.
        assertEquals("Milk", db.getOneValue("select iname from items order by id"));
        assertEquals(2, db.getTableCount("items"));
        assertFalse(db.insertData("items", new String[]{"no_such_column"}, new String[]{"x"}));
    }

    @Test
    public void getValueFromListRowReadsEachColumnOfARow() {
        HashMap<String, String> row = new HashMap<>();
        row.put(Constants.First_col, "12");
        row.put(Constants.Second_col, "Green tea");
        row.put(Constants.Third_col, "1.5");
        row.put(Constants.Fourth_col, "2.5");
        // Values are found by key in the map's text, whatever order it prints them in.
        String text = row.toString();
        // Fifth_col is missing from the row, so it reads as an empty string.
        assertEquals("12|Green tea|1.5|2.5|", IS.getValueFromListRow(text, Constants.First_col) + "|"
                + IS.getValueFromListRow(text, Constants.Second_col) + "|" + IS.getValueFromListRow(text, Constants.Third_col) + "|"
                + IS.getValueFromListRow(text, Constants.Fourth_col) + "|" + IS.getValueFromListRow(text, Constants.Fifth_col));
    }
}
