package com.lorvelio.pricelistpro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings screen: the row limit of the main search list and auto sign-in at start, kept in the
 * DataSettings table that MainActivity reads.
 */
public class Settings_act extends AppCompatActivity {
    EditText limit;
    CheckBox autoLogin;
    Button btnSave;
    solData mydb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        mydb = new solData(this);
        limit = findViewById(R.id.editText_limit);
        autoLogin = findViewById(R.id.checkBox_autoLogin);
        btnSave = findViewById(R.id.button_save);

        limit.setText(mydb.getOneValue("select ddata from datasettings where dname='limitserch'"));
        // MainActivity signs in at start when the stored text is four characters long, as "true" is.
        autoLogin.setChecked(mydb.getOneValue("select ddata from datasettings where dname='is_auto_login'").length() == 4);

        saveSettings();
    }

    public void saveSettings() {
        btnSave.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSetting("limitserch", limit.getText().toString());
                        saveSetting("is_auto_login", String.valueOf(autoLogin.isChecked()));
                        msgbox.showDoneEdit(Settings_act.this);
                    }
                }
        );
    }

    /**
     * Updates the setting's row, or inserts it when there is none yet.
     */
    void saveSetting(String dname, String ddata) {
        if (mydb.getReadableDatabase().rawQuery("select ddata from datasettings where dname=?", new String[]{dname}).getCount() > 0)
            mydb.UpdateData("DataSettings", dname, "dname", new String[]{"ddata"}, new String[]{ddata});
        else
            mydb.insertData("DataSettings", new String[]{"dname", "ddata"}, new String[]{dname, ddata});
    }
}
