/*
 * Runs a ten-question subtraction quiz for small numbers: each question shows a larger and a
 * smaller number, three candidate differences and a ten-second countdown. Every press of the
 * single button, and every expired countdown, goes through onproclck, which counts the question,
 * restarts the timer, relabels the button via btnscf and draws a new pair. Clicked checks a tap
 * against the field subtraction and locks the choices until the next question. A press after
 * question 10 closes the round: loadadv requests an interstitial ad, starts the popup with the
 * score, then btnscf resets the scores to zero.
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

public class testsubeasy extends AppCompatActivity {
    /**
     * Round scores; both are reset inside btnscf once totalquestion has returned to 0.
     */
    public int trueanswer = 0;
    public int falseanswer = 0;
    public int totalquestion = 0;//set current question
    private AdView mAdView;
    /**
     * Correct difference for the question on screen, the value Clicked looks for in the tapped
     * slot.
     */
    private int subtraction;
    /**
     * The three values shown on buttons A, B and C, in that order.
     */
    private int answerA;
    private int answerB;
    private int answerC;
    /**
     * A new timer is built for each question, so any old one must be cancelled before it is
     * replaced.
     */
    CountDownTimer countDownTimer;
    InterstitialAd InterstitialAds;
    private MediaPlayer mdp;
    TextView tra, counttext;
    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testsubeasy);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = findViewById(R.id.adView);
        AdRequest adadv = new AdRequest.Builder().build(); mAdView.loadAd(adadv);
        InterstitialAds = new InterstitialAd(this);
        InterstitialAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Displays the interstitial as soon as it finishes loading; it is requested only from
        // loadadv, after question 10.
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

        TextView num1 = findViewById(R.id.sub1);
        TextView num2 = findViewById(R.id.sub2);
        ImageView img = findViewById(R.id.imageView5);
        Button choiceA = findViewById(R.id.choiceA);
        Button choiceB = findViewById(R.id.choiceB);
        Button choiceC = findViewById(R.id.choiceC);
        // The numbers, picture and choices stay hidden until START is pressed.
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

        // Stopping the countdown here keeps its onFinish from advancing a question once this
        // screen is left.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        Intent intent = new Intent(getApplicationContext(), sublvl.class);
        // CLEAR_TOP brings an existing sublvl in the task to the front and finishes everything
        // above it.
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
        // Resumes the countdown only for a round in progress; 0 means the round has not begun.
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
        // Ordering matters: the popup intent takes trueanswer before btnscf, now seeing
        // totalquestion 0, clears the scores.
        sendpopup();
        btnscf();
    }

    /**
     * Sets the button label from totalquestion: START at 0, CONTINUE for 1 to 9, FINISH at 10.
     */
    public void btnscf(){
        Button btnid = findViewById(R.id.btn_scf);
        if(totalquestion == 0){
            //set score to 0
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
        // Counts down ten seconds at one-second ticks, showing whole seconds left. At zero it
        // calls onproclck, so a question left unanswered changes neither score.
        countDownTimer = new CountDownTimer(10000 ,1000) {
            @Override
            public void onTick(long l) {

                counttext.setText(String.valueOf(l/1000));

            }

            @Override
            public void onFinish() {
                // An expired question is treated like a button press.
                onproclck();
            }
        }.start();
    }

    /**
     * Moves the quiz forward one question from either a button press or a timeout.
     */
    public void onproclck (){

        TextView num1 = findViewById(R.id.sub1);
        TextView num2 = findViewById(R.id.sub2);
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



        // The count is raised before btnscf so the label matches the new question number.
        totalquestion = (totalquestion + 1);
        if(countDownTimer != null)countDownTimer.cancel();
        counter();
        btnscf();

        // Only true after FINISH is pressed on question 10.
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
        // num11 is 6 to 10 and num12 is 1 to 4, so the difference ranges from 2 to 9.
        int num11 = rand.nextInt(5)+(5+1);
        int num12 = rand.nextInt(4)+(0+1);
        int num_max = 0;
        int num_min= 0;

        // The larger number goes on top so the shown difference is never negative.
        if (num11 > num12){
            num_max = num11;
            num_min = num12;
        }
        else {
            num_max = num12;
            num_min = num11;

        }

        //set answer
        subtraction = num_max - num_min;

        // The wrong options are 1 or 2 below and 1 to 3 above, so neither equals the answer; the
        // lower one is at least 2 minus 2, which is 0.
        int choice1 = rand.nextInt(2) + 1;
        int choice2 = rand.nextInt(3) + 1;
        // Only pos % 3 is used. With subtraction 5, choice1 1, choice2 2 and pos 2, the buttons
        // read A 4, B 7, C 5.
        int pos = rand.nextInt(10);
        int choiceCount = 3;
        int ansarr[] = new int[choiceCount];

        // Successive pos values mod 3 cover all three slots once. With pos 4, the answer goes
        // to index 1, the lower distractor to 2 and the higher to 0.
        ansarr[pos % choiceCount] = subtraction;//number already stored at position %3 here
        ansarr[++pos % choiceCount] = subtraction-choice1;//number will be stored at position +1 %3 here
        ansarr[++pos % choiceCount] = subtraction+choice2;//number will be stored at position +1%3 here
        answerA = ansarr[0];
        answerB = ansarr[1];
        answerC = ansarr[2];

        //setting the answer

        num1.setText(""+ num_max);
        num2.setText(""+ num_min);
        choiceA.setText(""+ answerA);
        // The plain background replaces any green or red left from the last answer.
        choiceA.setBackground(getResources().getDrawable((R.drawable.choiceeasy)));
        choiceB.setText(""+answerB);
        choiceB.setBackground(getResources().getDrawable((R.drawable.choiceeasy)));
        choiceC.setText(""+answerC);
        choiceC.setBackground(getResources().getDrawable((R.drawable.choiceeasy)));



    }
    /**
     * Passes the correct count and the tag subeasy to the popup activity.
     */
    public void sendpopup(){
        Intent visit = new Intent(getApplicationContext(), popupwindow.class);
        visit.putExtra("quiztra",trueanswer);
        visit.putExtra("name", "subeasy");
        startActivity(visit);

    }
    /**
     * Works out which button was tapped from the view's id, checks its value against subtraction,
     * colours it and bumps the right score.
     */
    public void Clicked(View view) {
        Button A = findViewById(R.id.choiceA);
        Button B = findViewById(R.id.choiceB);
        Button C = findViewById(R.id.choiceC);
        TextView trw = findViewById(R.id.trueanswer);
        TextView trf = findViewById(R.id.falseanswer);
        // The player is built on first use, replayed for each correct answer and released in
        // onDestroy.
        if (mdp == null) mdp = MediaPlayer.create(getApplicationContext(), R.raw.truechoice);


        // Each of the six branches disables all three choices, so a question scores at most once
        // until onproclck re-enables them.
        if(view.getId() == R.id.choiceA && answerA == subtraction){
            //set choice A back to green
            A.setBackground(getResources().getDrawable((R.drawable.choicetrue)));
            mdp.start();


            trueanswer = trueanswer + 1;
            trw.setText(""+trueanswer);
            A.setClickable(false);
            B.setClickable(false);
            C.setClickable(false);


        }
        else if(view.getId() == R.id.choiceA && answerA != subtraction){
            //THROW BACK TO FALSE
            A.setBackground(getResources().getDrawable((R.drawable.choicefalse)));
            // Wrong answers only turn red and count; the sound plays for correct ones alone.
            falseanswer = falseanswer + 1 ;
            trf.setText(""+falseanswer);
            A.setClickable(false);
            B.setClickable(false);
            C.setClickable(false);

        }

        else if(view.getId() == R.id.choiceB && answerB == subtraction){
            //set choice B back to green
            B.setBackground(getResources().getDrawable((R.drawable.choicetrue)));
            mdp.start();
            trueanswer = trueanswer + 1;
            trw.setText(""+trueanswer);
            A.setClickable(false);
            B.setClickable(false);
            C.setClickable(false);

        }

        else if(view.getId() == R.id.choiceB && answerB != subtraction){
            //throw back to false
            B.setBackground(getResources().getDrawable((R.drawable.choicefalse)));
            falseanswer = falseanswer + 1 ;
            trf.setText(""+falseanswer);
            A.setClickable(false);
            B.setClickable(false);
            C.setClickable(false);

        }

        else if(view.getId() == R.id.choiceC && answerC == subtraction){
            //Set choiceC to green
            C.setBackground(getResources().getDrawable((R.drawable.choicetrue)));
            mdp.start();
            trueanswer = trueanswer + 1;
            trw.setText(""+trueanswer);
            A.setClickable(false);
            B.setClickable(false);
            C.setClickable(false);

        }

        else if(view.getId() == R.id.choiceC && answerC != subtraction){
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
