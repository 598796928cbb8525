/*
 * Runs a ten-question timed addition quiz with small addends and three answer buttons. A tap on
 * the main button and the end of the ten-second timer both go through onproclck. That method
 * counts the question, restarts the timer, relabels the button through btnscf and draws a new sum
 * into total and answerA to answerC. Clicked compares the tapped button's value with total and
 * updates the right and wrong tallies. The advance after question ten resets the count, loads an
 * interstitial ad, opens the score popup and then zeroes the tallies.
 */
package com.teldevia.mathforkids;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class testaddeasy extends AppCompatActivity {

    /**
     * answerA to answerC hold the numbers shown on the three choice buttons, and total holds the
     * correct sum; onproclck sets all four together and Clicked only compares them.
     */
    private int answerA, answerB, answerC, total;
    /**
     * trueanswer and falseanswer count answers in the current round; btnscf zeroes both whenever
     * totalquestion is back at 0.
     */
    public int trueanswer = 0;
    public int falseanswer = 0;
    /**
     * 0 means no round is open, 1 to 10 is the question on screen, and 11 exists only briefly
     * inside onproclck before it is reset to 0.
     */
    public int totalquestion = 0;
    TextView counttext, tra;
    /**
     * onproclck cancels the timer held here before calling counter, and onStart relies on onStop
     * having cancelled it. counter overwrites this field, so an older timer left running could no
     * longer be cancelled, and its onFinish would still advance a question.
     */
    CountDownTimer countDownTimer;
    private AdView mAdView;
    InterstitialAd InterstitialAds;
    private MediaPlayer mp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testeasy);

        //Ad Mob code
        //initialize Ad
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //interstitial ad
        InterstitialAds = new InterstitialAd(this);
      InterstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
       // The listener shows the interstitial as soon as it finishes loading; loadAd is called only
       // from loadadv, so the ad comes at the end of a round, not at creation.
       InterstitialAds.setAdListener
        (new AdListener(){
           @Override
           public void onAdClosed() {
               super.onAdClosed();

           }

           @Override
           public void onAdLoaded() {
              //code to show ad
               super.onAdLoaded();
               InterstitialAds.show();
           }
       });



        TextView add1 = findViewById(R.id.add1);
        TextView add2 = findViewById(R.id.add2);
        ImageView img = findViewById(R.id.imageView5);
        Button choiceA = findViewById(R.id.choiceA);
        Button choiceB = findViewById(R.id.choiceB);
        Button choiceC = findViewById(R.id.choiceC);

        // The question, image and choices stay hidden until onproclck shows them for the first
        // question.
        add1.setVisibility(View.INVISIBLE);
        add2.setVisibility(View.INVISIBLE);
        img.setVisibility(View.INVISIBLE);
        choiceA.setVisibility(View.INVISIBLE);
        choiceB.setVisibility(View.INVISIBLE);
        choiceC.setVisibility(View.INVISIBLE);

        final Button button = findViewById(R.id.btn_scf);
        // The same button acts as START, CONTINUE and FINISH; each tap moves to the next question
        // whether or not the current one was answered.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onproclck();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Stops the timer so its onFinish cannot advance questions after leaving. super is not
        // called; CLEAR_TOP closes this screen as the level menu comes back.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        startActivity(new Intent(getApplicationContext(), addlvl.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The round waits while the screen is away; onStart gives the question a new ten seconds.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Also runs just after onCreate, when totalquestion is still 0, so no countdown starts
        // before the first tap.
        if (totalquestion > 0) counter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp != null) mp.release();
    }

    /**
     * Ends a round. sendpopup has to run before btnscf: totalquestion is already 0, so btnscf
     * zeroes trueanswer, and reversing the two would send a score of 0.
     */
    private void loadadv(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAds.loadAd(adRequest);
        sendpopup();
        btnscf();
    }
    /**
     * Relabels the main button from totalquestion. 0 gives START and clears both tallies and the
     * countdown text, 1 to 9 give CONTINUE, and 10 gives FINISH. At 11, seen in onproclck before
     * its reset, no branch matches, and the label waits for loadadv to call this again with 0.
     */
    public void btnscf(){
        final Button button = findViewById(R.id.btn_scf);
        if(totalquestion == 0) {
                final TextView trows = findViewById(R.id.trueanswer);
                final TextView frows = findViewById(R.id.falseanswer);
                TextView count = findViewById(R.id.s_count);
                button.setBackground(getResources().getDrawable(R.drawable.btnstart));
                button.setText("START");
                trueanswer = 0;
                falseanswer = 0;
                frows.setText("" + falseanswer);
                trows.setText("" + trueanswer);
                count.setText("0");

        } else if (totalquestion > 0 && totalquestion<10) {
            button.setBackground(getResources().getDrawable(R.drawable.btncontinue));
            button.setText("CONTINUE");
        } else if (totalquestion == 10) {
                button.setBackground(getResources().getDrawable(R.drawable.btnfinish));
                button.setText("FINISH");


        }
    }

    public void counter() {
        counttext = findViewById(R.id.s_count);
        // Runs for ten seconds and ticks every second; onTick shows whole seconds left, rounded
        // down, so 9400 ms left shows 9. onFinish advances just as a tap would, so an unanswered
        // question adds to neither tally.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {
                counttext.setText(String.valueOf(l / 1000));
            }

            @Override
            public void onFinish() {
               onproclck();
            }
        }.start();
    }

    public void onproclck() {

        TextView add1 = findViewById(R.id.add1);
        TextView add2 = findViewById(R.id.add2);
        ImageView img = findViewById(R.id.imageView5);
        Button choiceA = findViewById(R.id.choiceA);
        Button choiceB = findViewById(R.id.choiceB);
        Button choiceC = findViewById(R.id.choiceC);

        add1.setVisibility(View.VISIBLE);
        add2.setVisibility(View.VISIBLE);
        img.setVisibility(View.VISIBLE);
        choiceA.setVisibility(View.VISIBLE);
        choiceB.setVisibility(View.VISIBLE);
        choiceC.setVisibility(View.VISIBLE);

        // Counting first lets btnscf label the button for the question now shown: the first tap
        // makes this 1 and shows CONTINUE, and the tenth makes it 10 and shows FINISH.
        totalquestion++;
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        counter();
        btnscf();
        // The advance after question ten arrives here with 11. The timer just started is
        // cancelled, the views hide, and loadadv reports the score. A sum is still drawn below
        // into the hidden views.
        if (totalquestion > 10) {
            if (countDownTimer != null){
                countDownTimer.cancel();
            }
            totalquestion = 0;
            add1.setVisibility(View.INVISIBLE);
            add2.setVisibility(View.INVISIBLE);
            img.setVisibility(View.INVISIBLE);
            choiceA.setVisibility(View.INVISIBLE);
            choiceB.setVisibility(View.INVISIBLE);
            choiceC.setVisibility(View.INVISIBLE);
            loadadv();
        }
        Random rand = new Random();
        // Re-enables the choices that Clicked disabled after the previous answer.
        choiceA.setClickable(true);
        choiceB.setClickable(true);
        choiceC.setClickable(true);

        // Both addends are 1 to 5, and the swap puts the larger one first, so total ranges from 2
        // to 10.
        int add1r = rand.nextInt(5) + 1;
        int add2r = rand.nextInt(5) + 1;
        int temp;
        if (add1r < add2r) {
            temp = add1r;
            add1r = add2r;
            add2r = temp;
        }
        total = add1r + add2r;

        // The wrong values sit 1 or 2 below and 1 to 3 above the sum, so all three values differ;
        // the lower one is 0 when total is 2.
        int addans = rand.nextInt(2) + 1;
        int addans2 = rand.nextInt(3) + 1;
        int answerpos = rand.nextInt(10);

        int[] choices = new int[3];
        // answerpos % 3 picks the slot for the correct sum, and the two wrong values fill the next
        // slots, wrapping around. With answerpos 7, total 6, addans 2 and addans2 3, 7 % 3 = 1, so
        // choices is {9, 6, 4} and choiceB holds the sum.
        choices[answerpos % 3] = total;
        choices[(answerpos + 1) % 3] = total - addans;
        choices[(answerpos + 2) % 3] = total + addans2;

        answerA = choices[0];
        answerB = choices[1];
        answerC = choices[2];

        add1.setText("" + add1r);
        add2.setText("" + add2r);


        choiceA.setText("" + answerA);
        // Each background is reset here, clearing the right or wrong colour from the previous
        // answer.
        choiceA.setBackground(getResources().getDrawable(R.drawable.choiceeasy));
        choiceB.setText("" + answerB);
        choiceB.setBackground(getResources().getDrawable(R.drawable.choiceeasy));
        choiceC.setText("" + answerC);
        choiceC.setBackground(getResources().getDrawable(R.drawable.choiceeasy));
    }


    public  void sendpopup() {

        // The score is read into the intent at this point, before loadadv lets btnscf zero it; the
        // name extra marks the level as "addeasy".
        Intent intent = new Intent(getApplicationContext(), popupwindow.class);
        intent.putExtra("quiztra",trueanswer);
        intent.putExtra("name","addeasy");
        startActivity(intent);

    }

    /**
     * Six branches pair the tapped button's id with whether its value equals total. A match
     * recolours that button, counts it and disables all three, so only the first answer per
     * question is scored until onproclck re-enables them.
     */
    public void Clicked(View view) {
        final Button choiceA= findViewById(R.id.choiceA);
        final Button choiceB= findViewById(R.id.choiceB);
        final Button choiceC= findViewById(R.id.choiceC);
        final TextView trows = findViewById(R.id.trueanswer);
        final TextView frows = findViewById(R.id.falseanswer);
        // One player, created at the first tap and released in onDestroy, plays for a correct answer.
        if (mp == null) mp = MediaPlayer.create(getApplicationContext(),R.raw.truechoice);

        if (view.getId() == R.id.choiceA && answerA == total) {
            choiceA.setBackground(getResources().getDrawable(R.drawable.choicetrue));
            mp.start();
            trueanswer++;
            trows.setText("" + trueanswer);
            choiceA.setClickable(false);
            choiceB.setClickable(false);
            choiceC.setClickable(false);
        } else if (view.getId() == R.id.choiceA && answerA != total) {
            choiceA.setBackground(getResources().getDrawable(R.drawable.choicefalse));
            falseanswer++;
            frows.setText("" + falseanswer);
            choiceA.setClickable(false);
            choiceB.setClickable(false);
            choiceC.setClickable(false);
        } else if (view.getId() == R.id.choiceB && answerB == total) {
            choiceB.setBackground(getResources().getDrawable(R.drawable.choicetrue));
            mp.start();
            trueanswer++;
            trows.setText("" + trueanswer);
            choiceA.setClickable(false);
            choiceB.setClickable(false);
            choiceC.setClickable(false);
        } else if (view.getId() == R.id.choiceB && answerB != total) {
            choiceB.setBackground(getResources().getDrawable(R.drawable.choicefalse));
            falseanswer++;
            frows.setText("" + falseanswer);
            choiceA.setClickable(false);
            choiceB.setClickable(false);
            choiceC.setClickable(false);
        } else if (view.getId() == R.id.choiceC && answerC == total) {
            choiceC.setBackground(getResources().getDrawable(R.drawable.choicetrue));
            mp.start();
            trueanswer++;
            trows.setText("" + trueanswer);
            choiceA.setClickable(false);
            choiceB.setClickable(false);
            choiceC.setClickable(false);
        } else if (view.getId() == R.id.choiceC && answerC != total) {
            choiceC.setBackground(getResources().getDrawable(R.drawable.choicefalse));
            falseanswer++;
            frows.setText("" + falseanswer);
            choiceA.setClickable(false);
            choiceB.setClickable(false);
            choiceC.setClickable(false);
        }
    }
}
