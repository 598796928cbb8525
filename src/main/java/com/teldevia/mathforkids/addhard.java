/*
 * Runs a hard addition drill with two-digit numbers: each round offers the sum among three choices
 * until the child taps it. onCreate draws the first round before it loads the banner ad and sets
 * up the interstitial, then binds the continue button to draw the next. onproclck writes total and
 * the choice values that Clicked judges taps against.
 */
package com.teldevia.mathforkids;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class addhard extends AppCompatActivity {

    /**
     * Right answer of the current round, written by onproclck and read by Clicked.
     */
    private int total;
    private int choiceAValue;
    private int choiceBValue;
    private int choiceCValue;
    private AdView mAdView;
    InterstitialAd InterstitialAds;
    private MediaPlayer clap;
    /**
     * Rounds drawn so far; onproclck increments it first, so the first round sees 1.
     */
    private int totalquestion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addhard);
        // Runs before InterstitialAds is assigned, which works because the first round counts 1
        // and so never reaches loadadv.
        onproclck();


        //========================= Banner Ads ======================//
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //========================= Interstial Ads ======================//
        InterstitialAds = new InterstitialAd(this);
        InterstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        InterstitialAds.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                // The ad is shown the moment it loads, so loadadv alone displays one.
                super.onAdLoaded();
                InterstitialAds.show();
            }
        });

        Button proc=findViewById(R.id.btn_cont);
        proc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onproclck();
            }
        });
    }

    @Override
    public void onBackPressed(){
        // Returns to the level screen below; CLEAR_TOP closes this one so the back stack does not
        // grow.
        Intent switchactivity = new Intent(getApplicationContext(), addlvl.class);
        switchactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(switchactivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clap exists only after a first tap in Clicked.
        if (clap != null) clap.release();
    }

    /**
     * Requests an interstitial for the listener set in onCreate to show; needs InterstitialAds
     * assigned.
     */
    private void loadadv()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAds.loadAd(adRequest);
    }



    public void onproclck() {
        totalquestion++;
        // True at rounds 29, 59, 89 and so on: one ad request per 30 rounds.
        if(totalquestion%30==29){
            loadadv();
        }
        Random random = new Random();
        TextView choiceA = findViewById(R.id.choiceA);
        TextView choiceB = findViewById(R.id.choiceB);
        TextView choiceC = findViewById(R.id.choiceC);
        // Re-enables the choices a right answer disabled.
        choiceA.setClickable(true);
        choiceB.setClickable(true);
        choiceC.setClickable(true);
        TextView add1 = findViewById(R.id.add1);
        TextView add2 = findViewById(R.id.add2);

        // num1 is 16 to 25 and num2 16 to 30; after the swap the larger is first, so the sum runs
        // from 32 to 55.
        int num1 = random.nextInt(10) + 15 + 1;
        int num2 = random.nextInt(15) + 15 + 1;
        if (num1 < num2) {
            int temp = num1;
            num1 = num2;
            num2 = temp;
        }
        total = num1 + num2;

        // Distractors lie 1 or 2 below and 1 to 3 above total, so the three values always differ;
        // total 40 with choice1 1 and choice2 3 gives 39 and 43.
        int choice1 = random.nextInt(2) + 1;
        int choice2 = random.nextInt(3) + 1;
        // pos % 3 holds the right answer and the next two slots, wrapping, the distractors: pos 9
        // puts total in A, total - choice1 in B and total + choice2 in C.
        int pos = random.nextInt(10);

        int[] choices = {0, 0, 0};
        choices[pos % 3] = total;
        choices[(pos + 1) % 3] = total - choice1;
        choices[(pos + 2) % 3] = total + choice2;

        choiceAValue = choices[0];
        choiceBValue = choices[1];
        choiceCValue = choices[2];

        add1.setText("" + num1);
        add2.setText("" + num2);
        choiceA.setText("" + choiceAValue);
        // Restores the hard-level background, clearing last round's true or false colour.
        choiceA.setBackground(getResources().getDrawable(R.drawable.choicehard));
        choiceB.setText("" + choiceBValue);
        choiceB.setBackground(getResources().getDrawable(R.drawable.choicehard));


        choiceC.setText("" + choiceCValue);
        choiceC.setBackground(getResources().getDrawable(R.drawable.choicehard));
    }

    public void Clicked(View view) {
        TextView choiceA = findViewById(R.id.choiceA);
        TextView choiceB = findViewById(R.id.choiceB);
        TextView choiceC = findViewById(R.id.choiceC);

        // Created on the first tap and reused for later right answers.
        if (clap == null) clap = MediaPlayer.create(getApplicationContext(), R.raw.truechoice);
        // A right answer turns its choice true, plays the sound and disables all three until
        // onproclck re-enables them; a wrong one marks only that choice false so another can be
        // tried.
        if (view.getId() == R.id.choiceA && choiceAValue == total) {
            choiceA.setBackground(getResources().getDrawable(R.drawable.choicetrue));
            clap.start();
            choiceA.setClickable(false);
            choiceB.setClickable(false);
            choiceC.setClickable(false);
        }
        else if (view.getId() == R.id.choiceA && choiceAValue != total) {
            choiceA.setBackground(getResources().getDrawable(R.drawable.choicefalse));

        }
        else if (view.getId() == R.id.choiceB && choiceBValue == total) {
            choiceB.setBackground(getResources().getDrawable(R.drawable.choicetrue));
            clap.start();
            choiceA.setClickable(false);
            choiceB.setClickable(false);
            choiceC.setClickable(false);
        }
        if (view.getId() == R.id.choiceB && choiceBValue != total) {
            choiceB.setBackground(getResources().getDrawable(R.drawable.choicefalse));
        }
        else if (view.getId() == R.id.choiceC && choiceCValue == total) {
            choiceC.setBackground(getResources().getDrawable(R.drawable.choicetrue));
            clap.start();
            choiceA.setClickable(false);
            choiceB.setClickable(false);
            choiceC.setClickable(false);
        }
        else if (view.getId() == R.id.choiceC && choiceCValue != total) {
            choiceC.setBackground(getResources().getDrawable(R.drawable.choicefalse));
        }

    }
}
