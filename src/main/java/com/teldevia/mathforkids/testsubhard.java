/*
 * Runs a ten-question subtraction quiz on one screen. Each press of the round button, or the end
 * of a ten-second countdown, draws two numbers and three answer choices, and a tap on a choice
 * scores it. The fields totalquestion, trueanswer and falseanswer carry the round between
 * onproclck, Clicked, btnscf and the lifecycle callbacks. After the tenth question, the next
 * advance ends the round: the score goes to the popupwindow screen, an interstitial ad is
 * requested and shown once loaded, and the counters return to zero for a new START.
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

public class testsubhard extends AppCompatActivity {

    /**
     * Right and wrong taps in the current round; btnscf zeroes both whenever totalquestion is 0.
     */
    public int trueanswer = 0;
    public int falseanswer = 0;
    /**
     * Number of the question on screen, 1 to 10; 0 means no round is running, which onStart checks
     * before restarting the timer.
     */
    public int totalquestion = 0;
    /**
     * Loaded only at the end of a round in loadadv; its listener shows it as soon as loading
     * completes.
     */
    InterstitialAd InterstitialAds;
    private MediaPlayer soundpoof;
    private AdView mAdView;
    TextView counttext,tra;
    /**
     * The running countdown; onproclck cancels it before starting the next, so an old timer's
     * onFinish cannot advance the round a second time.
     */
    CountDownTimer countDownTimer;

    /**
     * Correct difference for the question on screen; Clicked compares the tapped choice with it.
     */
    private int subtraction;
    /**
     * Values written on buttons A, B and C, kept so Clicked can check a tap without reading the
     * button text.
     */
    private int choiceAValue;
    private int choiceBValue;
    private int choiceCValue;



    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testsubhard);
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        InterstitialAds = new InterstitialAd(this);
        InterstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        InterstitialAds.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded(){
                super.onAdLoaded();
                // Showing on load means the single loadAd call in loadadv is enough to put the ad
                // on screen.
                InterstitialAds.show();
            }
        });
        final TextView subText1 = findViewById(R.id.sub1);
        final TextView subText2 = findViewById(R.id.sub2);
        final ImageView subImage = findViewById(R.id.imageView5);
        final Button btn1 = findViewById(R.id.choiceA);
        final Button btn2 = findViewById(R.id.choiceB);
        final Button btn3 = findViewById(R.id.choiceC);

        // Numbers and choices stay hidden until the first press draws a question, so btn_scf is
        // the only way into a round.
        subText1.setVisibility(View.INVISIBLE);
        subText2.setVisibility(View.INVISIBLE);
        subImage.setVisibility(View.INVISIBLE);
        btn1.setVisibility(View.INVISIBLE);
        btn2.setVisibility(View.INVISIBLE);
        btn3.setVisibility(View.INVISIBLE);
        Button btnsf = findViewById(R.id.btn_scf);
        btnsf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onproclck();
            }
        });


    }

    /**
     * The countdown is cancelled first, or its onFinish would keep calling onproclck after
     * leaving. The default back action is not called; leaving goes through the intent to sublvl,
     * and CLEAR_TOP brings an existing sublvl forward and finishes the activities above it.
     */
    public void onBackPressed(){
        if(countDownTimer != null)
            countDownTimer.cancel();
        Intent intent = new Intent(getApplicationContext(), sublvl.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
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
        // At 0 (before START, or after a round has ended) no timer is started, so the clock only
        // runs mid-round.
        if (totalquestion > 0) counter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundpoof != null) soundpoof.release();
    }

    /**
     * Ends a round. sendpopup must run before btnscf, because btnscf with totalquestion at 0
     * zeroes trueanswer; the other order would send a score of 0. The ad load is asynchronous, so
     * the popup opens first and the ad appears when it has loaded.
     */
    private void loadadv(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAds.loadAd(adRequest);
        sendpopup();
        btnscf();
    }

    /**
     * Sets the round button from totalquestion: 0 gives START and clears both scores and the
     * countdown text, 1 to 9 give CONTINUE, 10 gives FINISH. At 11 no branch matches; onproclck
     * then resets to 0 and calls this again through loadadv.
     */
    public void btnscf(){
        Button btnsf = findViewById(R.id.btn_scf);

        if(totalquestion == 0){
            TextView trur = findViewById(R.id.trueanswer);
            TextView fals = findViewById(R.id.falseanswer);
            TextView Scount = findViewById(R.id.s_count);
            btnsf.setBackground(getResources().getDrawable(R.drawable.btnstart));
            btnsf.setText("START");
            trueanswer = 0;
            falseanswer =0;
            fals.setText(falseanswer + "");
            trur.setText(trueanswer + "");
            Scount.setText("0");
        }else if(totalquestion > 0 && totalquestion < 10){
            btnsf.setBackground(getResources().getDrawable(R.drawable.btncontinue));
            btnsf.setText("CONTINUE");
        }else if(totalquestion == 10){
            btnsf.setBackground(getResources().getDrawable(R.drawable.btnfinish));
            btnsf.setText("FINISH");
        }
    }

    public void counter(){
        counttext = findViewById(R.id.s_count);
        countDownTimer = new CountDownTimer(10000,1000){

            @Override
            public void onTick(long l) {
                // Whole seconds left, truncated: 6400 ms shows 6.
                counttext.setText(String.valueOf(l/1000));
            }

            @Override
            public void onFinish() {
                // Time ran out, so the question moves on to the next without counting as wrong.
                onproclck();
            }
        }.start();
    }

    public void onproclck(){

        // Sets the number ranges: a is drawn from 26 to 50 and b from 1 to 24.
        int maxaddition = 25;

        final TextView sub1 = findViewById(R.id.sub1);
        final TextView sub2 = findViewById(R.id.sub2);
        final ImageView imag0 = findViewById(R.id.imageView5);
        final Button btn1 = findViewById(R.id.choiceA);
        final Button btn2 = findViewById(R.id.choiceB);
        final Button btn3 = findViewById(R.id.choiceC);

        sub1.setVisibility(View.VISIBLE);
        sub2.setVisibility(View.VISIBLE);
        imag0.setVisibility(View.VISIBLE);
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        // Counted before btnscf so the label matches the question now shown: the first press makes
        // it 1 (CONTINUE), the tenth makes it 10 (FINISH).
        totalquestion++;
        if(countDownTimer != null)
            countDownTimer.cancel();

        counter();
        btnscf();
        // The eleventh advance, a press of FINISH or the tenth question's timeout, closes the
        // round.
        if(totalquestion > 10){
            if(countDownTimer != null)
                countDownTimer.cancel();
            totalquestion = 0;
            sub1.setVisibility(View.INVISIBLE);
            sub2.setVisibility(View.INVISIBLE);
            imag0.setVisibility(View.INVISIBLE);
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            loadadv();
        }
        Random rand = new Random();
        // Re-enables the choices that Clicked disabled after the previous answer.
        btn1.setClickable(true);
        btn2.setClickable(true);
        btn3.setClickable(true);
        // nextInt(25) gives 0 to 24, so a is 26 to 50, and b is 1 to 24; the difference is
        // therefore 2 to 49, for example 40 - 13 = 27.
        int a = rand.nextInt(maxaddition) + (maxaddition+1);
        int b = rand.nextInt(maxaddition-1) + 1;
        if(a<b){
            int x;
            x = a;
            a=b;
            b=x;
        }
        subtraction  = a - b;

        // c is 1 or 2 and d is 1 to 3. The low distractor is the answer minus c and the high one
        // the answer plus d, so the three choices always differ and only one button holds the
        // answer. With answer 27, c 2, d 3 and pos 4, B gets 27, C gets 25 and A gets 30.
        int c = rand.nextInt(2) + 1;
        int d = rand.nextInt(3) + 1;
        int pos = rand.nextInt(10);
        // correct answer and two distractors, rotated to a random slot
        int choices[] = new int[3];
        // pos % 3 picks the answer's slot. pos values 0, 3, 6 and 9 put it on A, so A holds it in
        // 4 of 10 questions, and B and C in 3 each.
        choices[pos % 3] = subtraction;
        // The smallest answer is 2 and c is at most 2, so this choice never goes below 0.
        choices[(pos + 1) % 3] = subtraction - c;
        choices[(pos + 2) % 3] = d + subtraction;
        choiceAValue = choices[0];
        choiceBValue = choices[1];
        choiceCValue = choices[2];
        sub1.setText(a + "");
        sub2.setText(b + "");
        btn1.setText(choiceAValue+"");
        // Each button's background is reset from the true or false drawable left by the previous
        // answer.
        btn1.setBackground(getResources().getDrawable(R.drawable.choicehard));
        btn2.setText(choiceBValue+"");
        btn2.setBackground(getResources().getDrawable(R.drawable.choicehard));
        btn3.setText(choiceCValue+"");
        btn3.setBackground(getResources().getDrawable(R.drawable.choicehard));

    }

    /**
     * Opens the popup with this round's right-answer count and the name string "subhard".
     */
    public void sendpopup() {
        Intent intent = new Intent(getApplicationContext(), popupwindow.class);
        intent.putExtra("quiztra", trueanswer);
        intent.putExtra("name","subhard");
        startActivity(intent);
    }

    /**
     * Scores a tap by view id. The tapped button's value is compared with subtraction, and the
     * button turns to the true or false drawable. The matching counter and its label go up, and
     * all three buttons stop being clickable, so each question counts at most once. A view with
     * any other id changes nothing.
     */
    public void Clicked(View v) {
        final Button quiz1 = findViewById(R.id.choiceA);
        final Button quiz2 = findViewById(R.id.choiceB);
        final Button quiz3 = findViewById(R.id.choiceC);
        final TextView trur = findViewById(R.id.trueanswer);
        final TextView fals = findViewById(R.id.falseanswer);
        // One player, created at the first tap and released in onDestroy, plays for a right answer.
        if (soundpoof == null) soundpoof = MediaPlayer.create(getApplicationContext(), R.raw.truechoice);

        if (v.getId() == R.id.choiceA && choiceAValue == subtraction) {
            quiz1.setBackground(getResources().getDrawable(R.drawable.choicetrue));
            soundpoof.start();
            trueanswer++;
            trur.setText(trueanswer + "");
            quiz1.setClickable(false);
            quiz2.setClickable(false);
            quiz3.setClickable(false);

        } else if (v.getId() == R.id.choiceA && choiceAValue != subtraction) {
            quiz1.setBackground(getResources().getDrawable(R.drawable.choicefalse));
            falseanswer++;
            fals.setText(falseanswer + "");
            quiz1.setClickable(false);
            quiz2.setClickable(false);
            quiz3.setClickable(false);

        } else if (v.getId() == R.id.choiceB && choiceBValue == subtraction) {
            quiz2.setBackground(getResources().getDrawable(R.drawable.choicetrue));
            soundpoof.start();
            trueanswer++;
            trur.setText(trueanswer + "");
            quiz1.setClickable(false);
            quiz2.setClickable(false);
            quiz3.setClickable(false);

        } else if (v.getId() == R.id.choiceB && choiceBValue != subtraction) {
            quiz2.setBackground(getResources().getDrawable(R.drawable.choicefalse));
            falseanswer++;
            fals.setText(falseanswer + "");
            quiz1.setClickable(false);
            quiz2.setClickable(false);
            quiz3.setClickable(false);

        } else if (v.getId() == R.id.choiceC && choiceCValue == subtraction) {
            quiz3.setBackground(getResources().getDrawable(R.drawable.choicetrue));
            soundpoof.start();
            trueanswer++;
            trur.setText(trueanswer + "");
            quiz1.setClickable(false);
            quiz2.setClickable(false);
            quiz3.setClickable(false);

        } else if (v.getId() == R.id.choiceC && choiceCValue != subtraction) {
            quiz3.setBackground(getResources().getDrawable(R.drawable.choicefalse));
            falseanswer++;
            fals.setText(falseanswer + "");
            quiz1.setClickable(false);
            quiz2.setClickable(false);
            quiz3.setClickable(false);

        }
    }

}
