/*
 * Shows a test result in a window 80% of the screen's size: it reads the score passed in the
 * "quiztra" extra, shows it as a percentage and lights one to three stars. The "name" extra, read
 * when a button is tapped, chooses which test the replay button opens; the other buttons go to the
 * addition or subtraction levels or the main screen.
 */
package com.teldevia.mathforkids;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class popupwindow extends AppCompatActivity {
    /**
     * Score read from the intent in onCreate; stars() picks the star count from it.
     */
    int scorevalue;
    /**
     * Applause player created in stars() and released in onDestroy.
     */
    private MediaPlayer clap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow);

        DisplayMetrics dm =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width=dm.widthPixels;
        int height=dm.heightPixels;

        // Sizes the window to 80% of each screen dimension, so a 1080 by 1920 display gives 864 by
        // 1536.
        getWindow().setLayout((int)(width*.8),(int)(height*.8));

        TextView txtscore=findViewById(R.id.score);
        scorevalue = getIntent().getExtras().getInt("quiztra");
        // Integer maths multiplies by 100 and divides by 10: a score of 7 shows as 70.
        txtscore.setText(""+scorevalue*100/10);

        ImageView star1=findViewById(R.id.star_1);
        ImageView star2=findViewById(R.id.star_2);
        ImageView star3=findViewById(R.id.star_3);
        // All stars start hidden so stars() only has to show the ones earned.
        star1.setVisibility(View.INVISIBLE);
        star2.setVisibility(View.INVISIBLE);
        star3.setVisibility(View.INVISIBLE);
        stars();
    }

    @Override
    public void onBackPressed(){
        // Returns to the main screen rather than to the previous activity, closing the screens
        // above it.
        Intent switchactivity = new Intent(getApplicationContext(), MainActivity.class);
        switchactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(switchactivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clap != null) clap.release();
    }

    /**
     * Scores 1 to 4 show one star, 5 to 7 two, 8 to 10 all three plus applause; 0 or any other
     * value shows none.
     */
    public  void stars(){
        ImageView star1=findViewById(R.id.star_1);
        ImageView star2=findViewById(R.id.star_2);
        ImageView star3=findViewById(R.id.star_3);
        clap = MediaPlayer.create(getApplicationContext(), R.raw.claps);

        if (scorevalue>0 && scorevalue<5){
            star1.setVisibility(View.VISIBLE);
        }
        else if(scorevalue>4 && scorevalue<8){
            star1.setVisibility(View.VISIBLE);
            star2.setVisibility(View.VISIBLE);
        }
        else if (scorevalue>7 && scorevalue<11){
            // Applause plays only in the three-star bracket.
            clap.start();
            star1.setVisibility(View.VISIBLE);
            star2.setVisibility(View.VISIBLE);
            star3.setVisibility(View.VISIBLE);

        }
    }

    public void Clicked(View view)
    {
        // Read only when a button is tapped; it must be one of the six names below for replay to
        // open a test.
        String intent_value = getIntent().getExtras().getString("name");
        if (view.getId() == R.id.btn_replay)
        {
            // Each name maps to the test activity of one operation and level.
            if(intent_value.equals("addeasy"))
            {
                Intent switchactivity = new Intent(getApplicationContext(), testaddeasy.class);
                startActivity(switchactivity);
            }
            else if(intent_value.equals("addmed"))
            {
                Intent switchactivity = new Intent(getApplicationContext(), testaddmedium.class);
                startActivity(switchactivity);
            }
            else if(intent_value.equals("addhard"))
            {
                Intent switchactivity = new Intent(getApplicationContext(), testaddhard.class);
                startActivity(switchactivity);
            }
            else if(intent_value.equals("subeasy"))
            {
                Intent switchactivity = new Intent(getApplicationContext(), testsubeasy.class);
                startActivity(switchactivity);
            }
            else if(intent_value.equals("submed"))
            {
                Intent switchactivity = new Intent(getApplicationContext(), testsubmedium.class);
                startActivity(switchactivity);
            }
            else if(intent_value.equals("subhard"))
            {
                Intent switchactivity = new Intent(getApplicationContext(), testsubhard.class);
                startActivity(switchactivity);
            }
        }
        else if (view.getId() == R.id.btn_add)
        {
            // btn_add and btn_sub open the level pickers and btn_home the main screen, without the
            // CLEAR_TOP flag used by the back handler.
            Intent switchactivity = new Intent(getApplicationContext(), addlvl.class);
            startActivity(switchactivity);
        }
        else if (view.getId() == R.id.btn_sub)
        {
            Intent switchactivity = new Intent(getApplicationContext(), sublvl.class);
            startActivity(switchactivity);

        }
        else if (view.getId() == R.id.btn_home)
        {
            Intent switchactivity = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(switchactivity);

        }
    }
}
