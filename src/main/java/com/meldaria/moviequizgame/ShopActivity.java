/*
 * Shop screen that builds a BillingManager around a new CoinsManager and wires the close and
 * restore buttons to listeners. Those listeners reach the manager through the public
 * billingManager field.
 */
package com.meldaria.moviequizgame;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.ui.BillingManager;
import app.quiz.ui.CoinsManager;
import app.quiz.ui.ShopCloseClickListener;
import app.quiz.ui.ShopRestoreClickListener;

/**
 * The shop: closes with its close button and restores earlier purchases with its restore button.
 */
public class ShopActivity extends AppCompatActivity {

    public BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_shop);
        // The one-argument CoinsManager has no balance view or ad manager; this screen uses it
        // only to save restored purchases.
        billingManager = new BillingManager(this, new CoinsManager(this));

        findViewById(R.id.shopCloseButton).setOnClickListener(new ShopCloseClickListener(this));
        findViewById(R.id.shopRestorePurchasesButton).setOnClickListener(new ShopRestoreClickListener(this));
    }
}
