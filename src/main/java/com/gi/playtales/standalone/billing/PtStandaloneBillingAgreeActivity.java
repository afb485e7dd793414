/*
 * Shows the item name from the launching intent and an Agree button. Pressing it asks
 * BillingService to buy the item whose id the intent carries, records a success under that id, and
 * closes. getPurchases is shared with the restore screen in the same package.
 */
package com.gi.playtales.standalone.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gi.androidmarket.billing.market.BillingService;
import com.gi.androidutilities.gui.ButtonListener;

/**
 * Agree screen: agreeing buys the item and answers RESULT_OK once the store sells it, else
 * RESULT_CANCELED. Purchases are recorded on this install.
 */
public class PtStandaloneBillingAgreeActivity extends Activity
{
    /**
     * One private preferences file named purchases maps item ids to true; the restore screen also
     * keeps its done flag there.
     */
    static SharedPreferences getPurchases(Context context)
    {
        return context.getSharedPreferences("purchases", Context.MODE_PRIVATE);
    }

    /**
     * False for any id never recorded by a purchase or a restore.
     */
    public static boolean isItemPurchased(Context context, String itemId)
    {
        return getPurchases(context).getBoolean(itemId, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("extra_key_in_app_name"));
        layout.addView(name);

        Button agree = new Button(this);
        agree.setText("Agree");
        agree.setOnClickListener(new ButtonListener()
        {
            @Override
            public void onButtonPressed()
            {
                String itemId = getIntent().getStringExtra("extra_key_in_app_id");

                // The purchase result decides the answer: false records nothing and leaves the
                // activity's default result, RESULT_CANCELED.
                if (new BillingService().purchase(itemId))
                {
                    getPurchases(PtStandaloneBillingAgreeActivity.this).edit().putBoolean(itemId, true).apply();
                    setResult(RESULT_OK);
                }

                // Finishes on both outcomes, so the caller gets its result right after the press.
                finish();
            }
        });
        layout.addView(agree);

        setContentView(layout);
    }
}
