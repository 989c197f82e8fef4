/*
 * Runs the main screen: a search box above a list of items that starts with a header row. Each
 * edit, and each return to the screen, calls fillList, which queries items whose iname contains
 * the text, up to lmt rows, and shows four columns through ListViewAdapter4. Long-pressing a row
 * puts its id in items_addNew.Item_id and opens that activity, while the add button sets Item_id
 * to null first. Google sign-in runs through SignInGoogle, onActivityResult,
 * firebaseAuthWithGoogle and updateUi, which copies the profile into Constants and sets signed.
 */
package com.lorvelio.pricelistpro;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity{

    Button btn_nwItm , btn_settings;
    ImageView img_login;
    private ArrayList<HashMap<String, String>> list;
    EditText Search_text;
    ListView list_item;
    TextView appnamev;
    FirebaseAuth mAuth;
    GoogleSignInClient mGoogleCLient;
    /**
     * Request code that lets onActivityResult pick out the sign-in result.
     */
    static final int GOOGLE_SIGN=123;
    private AdView mAdView;

    /**
     * Only a successful updateUi sets this to true; after that, SignInGoogle shows a toast instead
     * of starting sign-in again.
     */
    boolean signed=false;



    /**
     * Row limit for fillList, held as text because it is joined into the SQL; a non-empty
     * limitserch setting replaces it.
     */
    String lmt="15";

    @Override                                                            
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btn_nwItm = findViewById(R.id.btn_addNewItem);
        btn_settings = findViewById(R.id.btn_setting);
        img_login = findViewById(R.id.btn_login);
        Search_text = findViewById(R.id.editText);
        appnamev = findViewById(R.id.appNamevew);
        list_item=findViewById(R.id.listView3);

        View header = getLayoutInflater()
                .inflate(R.layout.column_row4h , list_item,false);
        // The header takes position 0, so each list position is one ahead of the row's index in
        // list.
        list_item.addHeaderView(header);
        // A ListView shows its header only through an adapter, and fillList sets none while no
        // item matches.
        list_item.setAdapter(new ListViewAdapter4(this, new ArrayList<>()));





        mAuth = FirebaseAuth.getInstance();

        // requestIdToken makes the returned account carry the ID token that firebaseAuthWithGoogle
        // turns into a Firebase credential.
        mGoogleCLient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder().requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail().build());

        mAuth.getCurrentUser();
        img_login.setOnClickListener(v -> {
            SignInGoogle();
        });

        // mydb must exist before onResume, whose fillList runs the first query.
        mydb=new solData(this);

        OnclikItem();
        showItems_addNew();
        SearhEditText();
        showSettings();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        String dditem=mydb.getOneValue("select ddata from datasettings where dname='limitserch'");
        if (dditem.length()>0){
            lmt=dditem;
        }

        String autologin=mydb.getOneValue("select ddata from datasettings where dname='is_auto_login'");
        // A stored is_auto_login value exactly four characters long starts sign-in as soon as the
        // screen opens.
        if (autologin.length()==4)
            SignInGoogle();

    }

    //Google Sign
    void SignInGoogle(){
        if (signed)
            msgbox.showToast(MainActivity.this,"You are already logged in");
        else {
            Intent signintent=mGoogleCLient.getSignInIntent();
            startActivityForResult(signintent, GOOGLE_SIGN);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==GOOGLE_SIGN){
            Task<GoogleSignInAccount> task=GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled; the catch
                // only prints it, so the screen stays as it was.
                GoogleSignInAccount account=task.getResult(ApiException.class);
                if (account!=null){
                    firebaseAuthWithGoogle(account);
                }
            }catch (ApiException e){
                e.printStackTrace();
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account){
        Log.d("TAG","firebaseAuthWithGoogle: " + account.getId());
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(),null);
        // The listener is tied to this activity; on success it passes the signed-in user to
        // updateUi, and on failure it shows a toast and passes null.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()){
                Log.d("TAG","SignIn Success ");
                FirebaseUser user = mAuth.getCurrentUser();
                updateUi(user);
            }else{
                Log.w("TAG","SignIn failure ");
                Toast.makeText(this,"SignIn Failed", Toast.LENGTH_LONG).show();
                updateUi(null);
            }
        });
    }

    private void updateUi(FirebaseUser user) {
        if (user!=null){
            Constants.email = user.getEmail();
            Constants.phoneNum = user.getPhoneNumber();
            // String.valueOf turns a missing photo URL into the text null rather than a null
            // reference.
            Constants.photourl = String.valueOf(user.getPhotoUrl());
            Constants.displayname = user.getDisplayName();
            Constants.uid = user.getUid();

            Picasso.get().load(Constants.photourl).into(img_login);

            signed=true;
        } else {
            // Without a user, the login image shows the Google logo drawable.
            Picasso.get().load(R.drawable.fui_ic_googleg_color_24dp).into(img_login);
        }

    }
    //End Google Sign

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the list on returning from the add or settings screens. It runs before lmt is
        // re-read, so a changed limit applies from the next fillList.
        fillList();

        // More than 50 items, for example 51, sets IS.canAd; nothing here sets it back to false.
        if (mydb.getTableCount("items")>50){
            IS.canAd=true;
        }

        String dditem=mydb.getOneValue("select ddata from datasettings where dname='limitserch'");
        if (dditem.length()>0){
            lmt=dditem;
        }


    }

    public void SearhEditText(){
        Search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                fillList();

            }
        });

    }



    public void showItems_addNew(){
        btn_nwItm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null id goes to items_addNew here, whereas the long press in OnclikItem sets
                // it to a row's id.
                items_addNew.Item_id=null;

                Intent show=new Intent(MainActivity.this,items_addNew.class);
                startActivity(show);

            }
        });
    }

    public void showSettings (){
        btn_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent show=new Intent(MainActivity.this, Settings_act.class);
                startActivity(show);
            }
        });
    }

    solData mydb;

    /**
     * Builds a new list and a new ListViewAdapter4 on each call.
     */
    public void fillList(){
        list = new ArrayList<>();
        // quotes in the search text are escaped so they cannot break out of the SQL literal
        String mysql="select * from items where iname like '%"+Search_text.getText().toString().replace("'", "''")+"%' limit " + lmt;
        Cursor cursor=mydb.getLimitData(mysql);
        if(cursor.getCount()==0){
            cursor.close();
            return;
        }
        while (cursor.moveToNext()){
            HashMap<String,String> temp=new HashMap<>();
            temp.put(Constants.First_col,cursor.getString(0));
            temp.put(Constants.Second_col,cursor.getString(1));
            // Third_col takes cursor column 3 and Fourth_col takes column 2, so the third cell
            // shows the table's fourth column and the fourth cell shows its third.
            temp.put(Constants.Third_col,cursor.getString(3));
            temp.put(Constants.Fourth_col,cursor.getString(2));

            list.add(temp);
        }
        cursor.close();
        ListViewAdapter4 adapter=new ListViewAdapter4(this,list);
        list_item.setAdapter(adapter);
        registerForContextMenu(list_item);
    }

    public void OnclikItem(){

        list_item.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header row
                if (position!=0){
                    // getItemAtPosition counts the header, so position 1 gives the first row map;
                    // its First_col value, column 0 of items, becomes the id.
                    items_addNew.Item_id=IS.getValueFromListRow(list_item.getItemAtPosition(position).toString(),Constants.First_col);

                    Intent show=new Intent(MainActivity.this,items_addNew.class);
                    startActivity(show);
                }
                // Returning false leaves the long press unconsumed, so the ListView then offers
                // the context menu registered in fillList.
                return false;
            }
        });
    }

}
