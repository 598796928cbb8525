/*
 * Runs a hard subtraction drill with larger numbers: each onproclck call draws two operands, shows
 * their difference among three choices and resets the choice views, and Clicked grades a tapped
 * choice against the stored difference. The fields subtraction and answerA to answerC carry the
 * current question between these two methods. A question count requests an interstitial ad every
 * thirty questions, shown by the listener as soon as it loads, and a banner ad is loaded once in
 * onCreate. Back always leads to sublvl.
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

public class subhard extends AppCompatActivity {

    InterstitialAd InterstitialAds;
    /**
     * Sound for a right answer; made on the first tap in Clicked, reused for later taps and
     * released in onDestroy.
     */
    private MediaPlayer trueChoice;

    /**
     * subtraction holds the right result, and answerA to answerC hold the values shown on choiceA
     * to choiceC, exactly one of which matches it.
     */
    private int subtraction, answerA, answerB, answerC ;
    private AdView mAdView;
    /**
     * Counts every question drawn, the first one from onCreate included; nothing resets it while
     * this screen exists.
     */
    private int totalquestion = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subhard);

        // Drawing the first question here, before InterstitialAds is created, is safe only because
        // a count of 1 never triggers loadadv.
        onproclck();

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        InterstitialAds = new InterstitialAd(this);
        InterstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // onAdLoaded shows the ad at once, so every load started by loadadv ends in a full-screen
        // ad when it arrives.
        InterstitialAds.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                InterstitialAds.show();
            }
        });




        // The continue button calls onproclck, which draws a new question and undoes the marks and
        // locks set by Clicked.
        Button proc = findViewById(R.id.btn_cont);
        proc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onproclck();
            }
        });


    }
    @Override
    public void onBackPressed() {
        // Back returns to sublvl without calling super; CLEAR_TOP closes this screen so the back
        // stack does not grow.
        Intent intent = new Intent(getApplicationContext(),sublvl.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (trueChoice != null) trueChoice.release();
    }
    /**
     * Starts one interstitial load that the listener from onCreate shows on arrival; it relies on
     * InterstitialAds already being assigned.
     */
    private void loadadv(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAds.loadAd(adRequest);

    }

    public void onproclck() {

        totalquestion = totalquestion +1;
        // Counting from 1, this fires on questions 29, 59, 89 and so on, each of which leaves 29
        // when divided by 30.
        if(totalquestion%30==29){
            loadadv();
        }
        Random random = new Random();

        final TextView choiceA = findViewById(R.id.choiceA);
        final TextView choiceB = findViewById(R.id.choiceB);
        final TextView choiceC = findViewById(R.id.choiceC);
        // Makes the choices tappable again after a right answer locked them.
        choiceA.setClickable(true);
        choiceB.setClickable(true);
        choiceC.setClickable(true);

        final TextView sub1 = findViewById(R.id.sub1);
        final TextView sub2 = findViewById(R.id.sub2);
        // x falls in 26..50 and z in 1..24, so the difference lies in 2..49; for example nextInt
        // results 9 and 11 give x = 35, z = 12 and a difference of 23.
        int x = 25 + random.nextInt(25) + 1;
        int z = random.nextInt(24) + 1;


        if (x<z){
            int t = x;
            x = z;
            z = t;
        }
        subtraction = x - z ;
        // One wrong value is 1 or 2 below the result and the other 1 to 3 above, so all three
        // differ and none is negative.
        int choice1 = random.nextInt(2) + 1;
        int choice2 = random.nextInt(3) + 1;
        int pos = random.nextInt(10);

        int [] choices = new int[3];

        // The values are rotated by pos % 3. With pos in 0..9, the result lands in A four times in
        // ten. Example: subtraction = 30, pos = 4, choice1 = 2, choice2 = 1 gives A 31, B 30, C 28.
        choices[pos % 3] = subtraction;
        choices[(pos + 1) % 3] = subtraction - choice1;
        choices[(pos + 2) % 3] = subtraction + choice2;

        answerA = choices[0];
        answerB = choices[1];
        answerC = choices[2];

        sub1.setText(x + "");
        sub2.setText(z + "");
        choiceA.setText(answerA + "");
        // Restores the neutral hard background on every choice, removing the previous question's
        // true or false mark.
        choiceA.setBackground(getResources().getDrawable(R.drawable.choicehard));
        choiceB.setText(answerB + "");
        choiceB.setBackground(getResources().getDrawable(R.drawable.choicehard));
        choiceC.setText(answerC + "");
        choiceC.setBackground(getResources().getDrawable(R.drawable.choicehard));
    }


    /**
     * Checks the tapped choice's value against subtraction. On a match it shows choicetrue, plays
     * the sound and locks all three choices until onproclck runs; on a miss it shows choicefalse
     * on that choice only and leaves the rest tappable for another try.
     */
    public void Clicked(View view){
        final TextView choiceA = findViewById(R.id.choiceA);
        final TextView choiceB = findViewById(R.id.choiceB);
        final TextView choiceC = findViewById(R.id.choiceC);
        // Created lazily and kept, so repeated right answers reuse one player.
        if (trueChoice == null) trueChoice = MediaPlayer.create(getApplicationContext(), R.raw.truechoice);

        if (view.getId() == R.id.choiceA && answerA == subtraction) {

            choiceA.setBackground(getResources().getDrawable(R.drawable.choicetrue));
            trueChoice.start();
            choiceA.setClickable(false);
            choiceB.setClickable(false);
            choiceC.setClickable(false);

        }else if (view.getId() == R.id.choiceA && answerA != subtraction) {
            choiceA.setBackground(getResources().getDrawable(R.drawable.choicefalse));
        }else if (view.getId() == R.id.choiceB && answerB == subtraction) {
            choiceB.setBackground(getResources().getDrawable(R.drawable.choicetrue));
            trueChoice.start();
            choiceA.setClickable(false);
            choiceB.setClickable(false);
            choiceC.setClickable(false);
        }if (view.getId() == R.id.choiceB && answerB != subtraction) {
            choiceB.setBackground(getResources().getDrawable(R.drawable.choicefalse));
        }else if (view.getId() == R.id.choiceC && answerC == subtraction) {
            choiceC.setBackground(getResources().getDrawable(R.drawable.choicetrue));
            trueChoice.start();
            choiceA.setClickable(false);
            choiceB.setClickable(false);
            choiceC.setClickable(false);
        }else if (view.getId() == R.id.choiceC && answerC != subtraction) {
            choiceC.setBackground(getResources().getDrawable(R.drawable.choicefalse));
        }


    }





}
