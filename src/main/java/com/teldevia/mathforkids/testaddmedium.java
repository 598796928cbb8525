/*
 * Runs a ten-question addition quiz in which each question shows two numbers from 6 to 15, three
 * candidate sums and a ten-second countdown. One button drives the round: each press, or each
 * expired countdown, goes through onproclck, which counts the question, restarts the timer,
 * relabels the button through btnscf and draws new numbers. Clicked scores a tap against the field
 * total and locks the choices until the next question. A press after question 10 ends the round:
 * loadadv requests an interstitial ad, opens the popup with the score, then lets btnscf zero the
 * scores.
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

public class testaddmedium extends AppCompatActivity {
    /**
     * Scores for the current round; btnscf zeroes both whenever totalquestion is back at 0.
     */
    public int trueanswer = 0;
    public int falseanswer = 0;
    /**
     * Number of the question on screen: 0 before the first START, then 1 to 10; onproclck lifts it
     * to 11 only briefly before setting it back to 0.
     */
    public int totalquestion = 0;
    private AdView mAdView;
    /**
     * Correct sum of the current question; Clicked compares the tapped slot's value against it.
     */
    private int total;
    private int answerA;
    private int answerB;
    private int answerC;
    /**
     * Replaced on every counter() call, so the previous timer has to be cancelled first or its
     * onFinish would still advance the quiz.
     */
    CountDownTimer countDownTimer;
    InterstitialAd InterstitialAds;
    private MediaPlayer mdp;
    TextView tra, counttext;
    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testmedium);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = findViewById(R.id.adView);
        AdRequest adadv = new AdRequest.Builder().build(); mAdView.loadAd(adadv);
        InterstitialAds = new InterstitialAd(this);
        InterstitialAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The interstitial is shown the moment it loads, and only loadadv requests one, so it
        // appears at the end of a round.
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

        TextView num1 = findViewById(R.id.add1);
        TextView num2 = findViewById(R.id.add2);
        ImageView img = findViewById(R.id.imageView5);
        Button choiceA = findViewById(R.id.choiceA);
        Button choiceB = findViewById(R.id.choiceB);
        Button choiceC = findViewById(R.id.choiceC);
        // The question area stays hidden until the first press of the START button.
        num1.setVisibility(View.INVISIBLE);
        num2.setVisibility(View.INVISIBLE);
        img.setVisibility(View.INVISIBLE);
        choiceA.setVisibility(View.INVISIBLE);
        choiceB.setVisibility(View.INVISIBLE);
        choiceC.setVisibility(View.INVISIBLE);

        Button btnscf = findViewById(R.id.btn_scf);

        btnscf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onproclck();
            }
        });

    }

    @Override
    public void onBackPressed() {

        // Cancelled first so a pending onFinish cannot call onproclck after the player has left
        // this screen.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        Intent intent = new Intent(getApplicationContext(), addlvl.class);
        // With CLEAR_TOP, an addlvl already in the task is brought forward and the activities
        // above it are finished.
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
        // A timer is needed only once a round has begun; at 0 nothing is on screen yet.
        if (totalquestion > 0) counter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mdp != null) mdp.release();
    }

    private void loadadv(){

        AdRequest adadvertisement = new AdRequest.Builder().build();
        InterstitialAds.loadAd(adadvertisement);
        // The popup is started before btnscf runs, so it receives trueanswer before btnscf sees
        // totalquestion 0 and zeroes the scores.
        sendpopup();
        btnscf();
    }

    public void btnscf(){
        Button btnid = findViewById(R.id.btn_scf);
        // The round is idle, so the label returns to START and both scores and the countdown
        // display start again from 0.
        if(totalquestion == 0){

            TextView truetxt = findViewById(R.id.trueanswer);
            TextView falsetxt = findViewById(R.id.falseanswer);
            TextView s_count = findViewById(R.id.s_count);
            btnid.setBackground(getResources().getDrawable((R.drawable.btnstart)));
            btnid.setText("START");
            trueanswer = 0;
            falseanswer = 0;
            falsetxt.setText("" + falseanswer);
            truetxt.setText(""+trueanswer);
            s_count.setText("0");

        }
        else if (totalquestion > 0 && totalquestion < 10){

            // Runs after the increment in onproclck, so while question 10 is showing the label
            // already reads FINISH and the next press ends the round.
            btnid.setBackground(getResources().getDrawable((R.drawable.btncontinue)));
            btnid.setText("CONTINUE");
        }
        else if(totalquestion == 10){

            btnid.setBackground(getResources().getDrawable((R.drawable.btnfinish)));
            btnid.setText("FINISH");

        }
    }

    public void counter(){
        counttext = findViewById(R.id.s_count);
        // Ten seconds, ticking once a second; l/1000 truncates, so the display shows whole seconds
        // left. When time runs out, onproclck moves on, and the unanswered question adds to
        // neither score.
        countDownTimer = new CountDownTimer(10000 ,1000) {
            @Override
            public void onTick(long l) {

                counttext.setText(String.valueOf(l/1000));

            }

            @Override
            public void onFinish() {
                onproclck();
            }
        }.start();
    }

    /**
     * Advances to the next question, whether from a button press or an expired timer, and draws
     * its numbers and choices.
     */
    public void onproclck (){


        TextView num1 = findViewById(R.id.add1);
        TextView num2 = findViewById(R.id.add2);
        ImageView img = findViewById(R.id.imageView5);
        Button choiceA = findViewById(R.id.choiceA);
        Button choiceB = findViewById(R.id.choiceB);
        Button choiceC = findViewById(R.id.choiceC);
        num1.setVisibility(View.VISIBLE);
        num2.setVisibility(View.VISIBLE);
        img.setVisibility(View.VISIBLE);
        choiceA.setVisibility(View.VISIBLE);
        choiceB.setVisibility(View.VISIBLE);
        choiceC.setVisibility(View.VISIBLE);


        // Incremented before btnscf so the label reflects the question now being shown.
        totalquestion = (totalquestion + 1);
        if(countDownTimer != null)countDownTimer.cancel();
        counter();
        btnscf();

        // Reached only by pressing FINISH on question 10, which raises the count to 11.
        if(totalquestion > 10 ){
            if(countDownTimer != null){
                countDownTimer.cancel();
            }
            totalquestion = 0;
            num1.setVisibility(View.INVISIBLE);
            num2.setVisibility(View.INVISIBLE);
            img.setVisibility(View.INVISIBLE);
            choiceA.setVisibility(View.INVISIBLE);
            choiceB.setVisibility(View.INVISIBLE);
            choiceC.setVisibility(View.INVISIBLE);
            loadadv();


        }

        Random rand = new Random();
        choiceA.setClickable(true);
        choiceB.setClickable(true);
        choiceC.setClickable(true);
        // nextInt(10) gives 0 to 9, so each addend is 6 to 15 and the sum is 12 to 30.
        int num11 = rand.nextInt(10)+(5+1);
        int num12 = rand.nextInt(10)+(5+1);
        int num_max = 0;
        int num_min= 0;

        // The larger addend is shown on top; equal values take the else branch with the same
        // result.
        if (num11 > num12){
            num_max = num11;
            num_min = num12;
        }
        else {
            num_max = num12;
            num_min = num11;
        }

        // Drawing 9 and 13 shows 13 above 9, and total becomes 22.
        total = num_max + num_min;
        //set answer

        int choice1 = rand.nextInt(2) + 1;
        // choice1 is 1 or 2 and choice2 is 1 to 3, so neither wrong option can equal total and
        // exactly one slot holds the right sum.
        int choice2 = rand.nextInt(3) + 1;
        // Only pos % 3 matters; it picks which button gets the correct sum. With total 22, choice1
        // 2, choice2 3 and pos 5, the buttons read A 20, B 25, C 22.
        int pos = rand.nextInt(10);
        int choiceCount = 3;
        int ansarr[] = new int[choiceCount];

        // Three consecutive values of pos mod 3 fill each slot exactly once. With pos 7, the
        // correct sum goes to index 1, the lower distractor to 2 and the upper to 0.
        ansarr[pos % choiceCount] = total;//number already stored at position %3 here
        ansarr[++pos % choiceCount] = total-choice1;//number will be stored at position +1 %3 here
        ansarr[++pos % choiceCount] = total+choice2;//number will be stored at position +1%3 here
        answerA = ansarr[0];
        answerB = ansarr[1];
        answerC = ansarr[2];

        //setting the answer

        num1.setText(""+ num_max);
        num2.setText(""+ num_min);
        choiceA.setText(""+ answerA);
        // Resetting the backgrounds clears the green or red marking left from the previous answer.
        choiceA.setBackground(getResources().getDrawable((R.drawable.choicemed)));
        choiceB.setText(""+answerB);
        choiceB.setBackground(getResources().getDrawable((R.drawable.choicemed)));
        choiceC.setText(""+answerC);
        choiceC.setBackground(getResources().getDrawable((R.drawable.choicemed)));



    }
    /**
     * Hands the round's correct count and the tag addmed to the popup activity.
     */
    public void sendpopup(){
        Intent visit = new Intent(getApplicationContext(), popupwindow.class);
        visit.putExtra("quiztra",trueanswer);
        visit.putExtra("name", "addmed");
        startActivity(visit);

    }
    /**
     * Compares the tapped view's id and that button's value with total, marks the tapped button
     * green or red and updates the matching score.
     */
    public void Clicked(View view) {
        Button A = findViewById(R.id.choiceA);
        Button B = findViewById(R.id.choiceB);
        Button C = findViewById(R.id.choiceC);
        TextView trw = findViewById(R.id.trueanswer);
        TextView trf = findViewById(R.id.falseanswer);
        // Created on the first tap and reused for every later correct answer; onDestroy releases
        // it.
        if (mdp == null) mdp = MediaPlayer.create(getApplicationContext(), R.raw.truechoice);


        // Every branch disables all three buttons, so only the first tap per question is scored
        // until onproclck makes them clickable again.
        if(view.getId() == R.id.choiceA && answerA == total){
            //set choice A back to green
            A.setBackground(getResources().getDrawable((R.drawable.choicetrue)));
            mdp.start();


            trueanswer = trueanswer + 1;
            trw.setText(""+trueanswer);
            A.setClickable(false);
            B.setClickable(false);
            C.setClickable(false);


        }
        else if(view.getId() == R.id.choiceA && answerA != total){
            //THROW BACK TO FALSE
            A.setBackground(getResources().getDrawable((R.drawable.choicefalse)));
            // A wrong answer plays no sound; only the correct branches start the player.
            falseanswer = falseanswer + 1 ;
            trf.setText(""+falseanswer);
            A.setClickable(false);
            B.setClickable(false);
            C.setClickable(false);

        }

        else if(view.getId() == R.id.choiceB && answerB == total){
            //set choice B back to green
            B.setBackground(getResources().getDrawable((R.drawable.choicetrue)));
            mdp.start();
            trueanswer = trueanswer + 1;
            trw.setText(""+trueanswer);
            A.setClickable(false);
            B.setClickable(false);
            C.setClickable(false);

        }

        else if(view.getId() == R.id.choiceB && answerB != total){
            //throw back to false
            B.setBackground(getResources().getDrawable((R.drawable.choicefalse)));
            falseanswer = falseanswer + 1 ;
            trf.setText(""+falseanswer);
            A.setClickable(false);
            B.setClickable(false);
            C.setClickable(false);

        }

        else if(view.getId() == R.id.choiceC && answerC == total){
            //Set choiceC to green
            C.setBackground(getResources().getDrawable((R.drawable.choicetrue)));
            mdp.start();
            trueanswer = trueanswer + 1;
            trw.setText(""+trueanswer);
            A.setClickable(false);
            B.setClickable(false);
            C.setClickable(false);

        }

        else if(view.getId() == R.id.choiceC && answerC != total){
            //throw back to false
            C.setBackground(getResources().getDrawable((R.drawable.choicefalse)));
            falseanswer = falseanswer + 1 ;
            trf.setText(""+falseanswer);
            A.setClickable(false);
            B.setClickable(false);
            C.setClickable(false);

        }

    }

}
