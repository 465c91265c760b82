package com.quanorix.ballast_calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the results on RestartActivity's screen, with its calculation. Its button opens
 * RestartActivity instead of writing the report.
 */
public class DisplayResultActivity extends RestartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txt_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inte = new Intent(DisplayResultActivity.this, RestartActivity.class);
                startActivity(inte);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent inte = new Intent(this, CalculateActivity.class);
        startActivity(inte);
        finish();
    }
}
