/*
 * Holds static helpers used by the list screens, plus one shared flag.
 */
package com.lorvelio.pricelistpro;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class IS {

    /**
     * Reads one key's value from a row map's toString text. For example, row {a=7, b=Tea, Milk}
     * with colName b splits into {a=7 and b=Tea, Milk}. The second piece has no opening brace, so
     * the key and the closing brace are stripped, giving Tea, Milk. When no key matches, the
     * result is an empty string.
     */
    public static String getValueFromListRow(String row, String colName){
        // Splits only at the ", " that HashMap.toString() puts before a key, so a value may hold commas.
        String[] split=row.split(", (?=\\w+=)");
        for (int i=0;i<=split.length-1;i++){
            if (split[i].startsWith(colName + "=") || split[i].startsWith("{" + colName + "=")) { //{first=1 }
                String isSecond=split[i];
                if (split[i].contains("{")){
                    isSecond=isSecond.replace("{"+colName + "=","");
                }else if (split[i].contains("}")){
                    isSecond=isSecond.replace(colName + "=","");
                    isSecond=isSecond.replace("}","");
                }else
                    isSecond=isSecond.replace(colName + "=","");
                return isSecond;
            }

        }
        return "";
    }

    /**
     * MainActivity sets this to true once the items table holds more than 50 rows.
     */
    public static boolean canAd=false;

    public static void setViewText(View view, String value){
        if (view instanceof TextView) {
            ((TextView)view).setText(value);
        }else if (view instanceof EditText){
            ((EditText) view).setText(value);
        }

    }

}
