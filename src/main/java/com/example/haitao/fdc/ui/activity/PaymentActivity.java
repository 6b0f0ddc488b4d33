/*
 * A plain Activity that only inflates the payment_activity layout, with no listeners or data of
 * its own.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.haitao.fdc.R;

public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_activity);
    }
}
