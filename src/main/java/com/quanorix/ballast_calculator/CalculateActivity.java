/*
 * Collects the ballast inputs (antenna size, mount size, roof height, satellite, exposure category
 * and brick weight), refilling each field from Preferences when the screen opens. Touching the
 * antenna or mount field opens a drop-down, and the mount choices depend on the antenna text; the
 * exposure field opens a dialog listing categories B, C and D. Tapping calculate checks the fields
 * in a fixed order and writes them back under the same Preferences keys that onCreate reads. It
 * then opens DisplayResultActivity and finishes, while back goes to NextActivity instead.
 */
package com.quanorix.ballast_calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorix.ballast_calculator.Utils.GPSTracker;
import com.quanorix.ballast_calculator.Utils.Preferences;
import com.quanorix.ballast_calculator.model.Expoure;

import java.text.DecimalFormat;
import java.util.List;

public class CalculateActivity extends Activity implements View.OnTouchListener{
    TextView txt_calculate;
    AutoCompleteTextView auto_antenna_type;
    LinearLayout layout,activity_main;
    AutoCompleteTextView auto_mount_type;
    EditText auto_roof_hieght,auto_brick_weight,auto_satellite;
    TextView auto_exposure;
    AutoCompleteTextView auto_exposure1;
    /**
     * Antenna sizes for the antenna field's drop-down; the mount field's listener switches on the
     * exact text picked from here.
     */
    String[] arr = { "74cm", "90cm", "98cm", "1.2m", "1.8m"};
    /**
     * Mount sizes allowed for each antenna size, chosen by the mount field's touch listener; for
     * example "1.2m" offers only "6.5'x6.5'" and "11'x11'".
     */
    String[] arr74 = { "4'x4'", "6.5'x6.5'", "11'x11'"};
    String[] arr90 = { "4'x4'", "6.5'x6.5'", "11'x11'"};
    String[] arr98 = { "4'x4'", "6.5'x6.5'", "11'x11'"};
    String[] arr12 = {"6.5'x6.5'", "11'x11'" };
    String[] arr18 = { "11'x11'"};
    String[] arr24 = { "15.5'x15.5'"};
    int[] to = {R.id.txt};
    /**
     * Letter B, C or D of the chosen exposure category; it is set by the dialog or re-derived from
     * the field text when calculating, and saved under the "exposure" key.
     */
    String exposure;
    GPSTracker gps;
    Preferences pref;
    private List<Expoure> albumList;
    private static DecimalFormat df2 = new DecimalFormat(".######");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_activity);
activity_main=(LinearLayout)findViewById(R.id.activity_main);
        txt_calculate=(TextView)findViewById(R.id.txt_calculate);

        auto_satellite=(EditText)findViewById(R.id.auto_satellite);
        layout=(LinearLayout)findViewById(R.id.lay);
        auto_antenna_type=(AutoCompleteTextView)findViewById(R.id.auto_antenna_type);
        auto_mount_type=(AutoCompleteTextView)findViewById(R.id.auto_mount_type);
        auto_roof_hieght=(EditText)findViewById(R.id.auto_roof_hieght);
        auto_exposure=(TextView)findViewById(R.id.auto_exposure);
        auto_brick_weight=(EditText)findViewById(R.id.auto_brick_weight);
        gps=new GPSTracker(this);
        pref=new Preferences(this);
        // Keys read here are the ones written in onTouch just before moving to the result screen,
        // so the fields show the inputs of the last calculation.
        if(pref.getString("antenna") != "")
        {
            auto_antenna_type.setText(pref.getString("antenna"));
        }
        if(pref.getString("mount") != "")
        {
            auto_mount_type.setText(pref.getString("mount"));
        }
        if(pref.getString("roof") != "")
        {
            auto_roof_hieght.setText(pref.getString("roof"));
        }
        if(pref.getString("satellite") != "")
        {
            auto_satellite.setText(pref.getString("satellite"));
        }
        if(pref.getString("exposure") != "")
        {
            auto_exposure.setText(pref.getString("exposure"));
        }
        if(pref.getString("brick") != "")
        {
            auto_brick_weight.setText(pref.getString("brick"));
        }
        // A view keeps only one touch listener, so the one set on the mount field here is replaced
        // by the dedicated listener set further down.
        auto_antenna_type.setOnTouchListener(this);
        auto_mount_type.setOnTouchListener(this);
        txt_calculate.setOnTouchListener(this);
        // The exposure field is not typed into: a click opens a list dialog, and the chosen row's
        // leading letter becomes both the field text and the exposure value.
        auto_exposure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CalculateActivity.this);
                ListView modeList = new ListView(CalculateActivity.this);
                String[] arr = { "B \u2013 Urban or suburban regions", "C \u2013 Open regions, i.e. grasslands, water surfaces", "D \u2013 Flat, unobstructed regions, i.e. mud flats, salt flats" };

                ArrayAdapter modeAdapter = new ArrayAdapter<String>(CalculateActivity.this, R.layout.listtext,R.id.textview1, arr);
                modeList.setAdapter(modeAdapter);

                builder.setView(modeList);
                // Created before the item listener so that the listener can dismiss this same
                // dialog once a row is picked.
                final Dialog dialog = builder.create();

                modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,final  View view, int position, long id) {
                        String str = (String)parent.getItemAtPosition(position);

                    // contains is case-sensitive and each row holds only its own capital among B,
                    // C and D, so picking "C – Open regions..." sets "C".
                    if(str.contains("B"))
                    {
                        auto_exposure.setText("B");
                        exposure="B";
                    }
                        else if (str.contains("C"))
                    {
                        auto_exposure.setText("C");
                        exposure="C";
                    }
                        else if (str.contains("D"))
                    {
                        auto_exposure.setText("D");
                        exposure="D";
                    }
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        // Touching the background hides the keyboard; returning true consumes the event so nothing
        // else handles it.
        activity_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard(CalculateActivity.this);
                return true;
            }
        });
        // Runs on every touch event of the mount field, not only the final lift, and rebuilds the
        // adapter each time; returning true consumes the touch, so the field's own touch handling
        // does not run.
        auto_mount_type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                String value = auto_antenna_type.getText().toString();
                // Mount sizes offered depend on the selected antenna
                ArrayAdapter<String> adapter = null;
                // The antenna text is compared exactly; any other text, including an empty field,
                // leaves the adapter unchanged and shows no list.
                switch (value) {
                    case "74cm":
                        adapter = new ArrayAdapter<String>(CalculateActivity.this,
                                android.R.layout.select_dialog_item, arr74);
                        auto_mount_type.setAdapter(adapter);
                        auto_mount_type.showDropDown();
                        break;
                    case "90cm":
                        adapter = new ArrayAdapter<String>(CalculateActivity.this,
                                android.R.layout.select_dialog_item, arr90);
                        auto_mount_type.setAdapter(adapter);
                        auto_mount_type.showDropDown();
                        break;
                    case "98cm":
                        adapter = new ArrayAdapter<String>(CalculateActivity.this,
                                android.R.layout.select_dialog_item, arr98);
                        auto_mount_type.setAdapter(adapter);
                        auto_mount_type.showDropDown();
                        break;
                    case "1.2m":
                        adapter = new ArrayAdapter<String>(CalculateActivity.this,
                                android.R.layout.select_dialog_item, arr12);
                        auto_mount_type.setAdapter(adapter);
                        auto_mount_type.showDropDown();
                        break;
                    case "1.8m":
                        adapter = new ArrayAdapter<String>(CalculateActivity.this,
                                android.R.layout.select_dialog_item, arr18);
                        auto_mount_type.setAdapter(adapter);
                        auto_mount_type.showDropDown();
                        break;
                    case "2.4m":
                        adapter = new ArrayAdapter<String>(CalculateActivity.this,
                                android.R.layout.select_dialog_item, arr24);
                        auto_mount_type.setAdapter(adapter);
                        auto_mount_type.showDropDown();
                        break;
                }
                return true;
            }
        });

    }
    /**
     * Hides the on-screen keyboard using the window token of whichever view has focus; when
     * nothing is focused there is no token and the call is skipped.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    focus.getWindowToken(), 0);
        }
    }

    /**
     * Shared touch handler for the antenna field and the calculate button, since the mount field
     * has its own listener. It always returns true, consuming every event for these views.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.auto_antenna_type:
                // Mount choices depend on the antenna, so any old mount is cleared whenever the
                // antenna list is opened; this runs on every touch event, not only on release.
                auto_mount_type.setText("");
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(CalculateActivity.this,
                        android.R.layout.select_dialog_item, arr);
                auto_antenna_type.setAdapter(adapter);
                auto_antenna_type.showDropDown();
                break;
            case R.id.txt_calculate:
                // A tap sends a down and an up event; only the up one calculates.
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    break;
                }
                // Checks run in this order and stop at the first failure, which marks only that
                // field with an error; nothing is saved until all of them pass.
                if (auto_roof_hieght.getText().toString().trim().equalsIgnoreCase(""))
                {
                    auto_roof_hieght.setError("Please Enter");
                }
                else if (auto_satellite.getText().toString().trim().equalsIgnoreCase("")) {
                    auto_satellite.setError("Please Enter");
                }
                else if (auto_exposure.getText().toString().trim().equalsIgnoreCase("")) {
                    auto_exposure.setError("Please Enter");
                }
                else if (auto_brick_weight.getText().toString().trim().equalsIgnoreCase("")) {
                    auto_brick_weight.setError("Please Enter");
                }
                else if (auto_brick_weight.getText().toString().trim().equalsIgnoreCase("0")) {
                    auto_brick_weight.setError("Please Enter more than zero");
                }
                else if (auto_satellite.getText().toString().trim().equalsIgnoreCase("0")) {
                    auto_satellite.setError("Please Enter Greater than zero");
                }
                else if (auto_antenna_type.getText().toString().trim().equalsIgnoreCase("")) {
                    auto_antenna_type.setError("Please Enter");
                }
                else if (auto_mount_type.getText().toString().trim().equalsIgnoreCase("")) {
                    auto_mount_type.setError("Please Enter");
                }
                else{

                    // The exposure letter is taken again from the field text because a value
                    // restored from Preferences fills the field without going through the dialog,
                    // so exposure may not have been set this session. Text holding none of B, C or
                    // D keeps whatever exposure already held.
                    String str = auto_exposure.getText().toString();
                    if(str.contains("B"))
                    {
                        exposure="B";
                    }
                    else if (str.contains("C"))
                    {
                        exposure="C";
                    }
                    else if (str.contains("D"))
                    {
                        exposure="D";
                    }

                // Saves the trimmed inputs under the keys onCreate reads back; exposure is saved
                // as its single letter.
                pref.storeString("roof", auto_roof_hieght.getText().toString().trim());
                pref.storeString("satellite", auto_satellite.getText().toString().trim());
                pref.storeString("exposure", exposure);
                pref.storeString("brick", auto_brick_weight.getText().toString().trim());
                pref.storeString("antenna", auto_antenna_type.getText().toString().trim());
                pref.storeString("mount", auto_mount_type.getText().toString().trim());
                // finish removes this screen from the back stack once the result screen has been
                // started.
                Intent inte = new Intent(this, DisplayResultActivity.class);
                startActivity(inte);
                finish();
            }
            break;
        }
        return true;

    }
    /**
     * Returns s without its first character, so "xABC" becomes "ABC"; an empty string throws
     * StringIndexOutOfBoundsException.
     */
    public String removeFirstChar(String s) {
        return s.substring(1);
    }

    /**
     * Back does not simply close this screen: it opens NextActivity and finishes, so this screen
     * is not left underneath.
     */
    @Override
    public void onBackPressed() {
        Intent inte = new Intent(this, NextActivity.class);
        startActivity(inte);
        finish();

    }
}
