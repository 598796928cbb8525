/*
 * Shows the home layout; Clicked opens the addition level menu for the add button and the
 * subtraction menu for the sub button. It takes a View, so it can serve as a layout onClick
 * handler.
 */
package com.teldevia.mathforkids;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen and launcher: leads to the addition and the subtraction level menus.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Chooses by the tapped view's id; a view with any other id starts nothing.
     */
    public void Clicked(View view) {
        if (view.getId() == R.id.btn_add) {
            Intent switchactivity = new Intent(getApplicationContext(), addlvl.class);
            startActivity(switchactivity);
        } else if (view.getId() == R.id.btn_sub) {
            Intent switchactivity = new Intent(getApplicationContext(), sublvl.class);
            startActivity(switchactivity);
        }
    }
}
