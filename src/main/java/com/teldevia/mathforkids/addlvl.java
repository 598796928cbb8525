/*
 * Offers the addition levels: three practice buttons each request an interstitial and open their
 * drill, and three test buttons open the matching test with no ad. The interstitial is created in
 * onCreate and shows as soon as a load requested by loadadv completes.
 */
package com.teldevia.mathforkids;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class addlvl extends AppCompatActivity {

    /**
     * Created in onCreate; loadadv and the listener both use it.
     */
    InterstitialAd InterstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addlvl);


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
                super.onAdLoaded();
                // Shows the ad as soon as it loads, so loadadv alone is enough to display it.
                InterstitialAds.show();
            }
        });

    }
    @Override
    public void onBackPressed(){
        // Returns to the main screen; CLEAR_TOP closes this one so the back stack does not grow.
        Intent switchactivity = new Intent(getApplicationContext(), MainActivity.class);
        switchactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(switchactivity);
    }

    /**
     * Requests an ad on the interstitial created in onCreate.
     */
    private  void  loadadv()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAds.loadAd(adRequest);

    }

    /**
     * Tells the six buttons apart by view id; the practice branches call loadadv before starting
     * their screen, the test branches do not, and an unmatched id does nothing.
     */
    public void Clicked(View view) {
        if (view.getId() == R.id.btnaddeasy) {
            loadadv();
            Intent switchactivity = new Intent(getApplicationContext(), addedu.class);
            startActivity(switchactivity);

        } else if (view.getId() == R.id.btnaddmed) {
            loadadv();
            Intent switchactivity = new Intent(getApplicationContext(), addmedium.class);
            startActivity(switchactivity);
        } else if (view.getId() == R.id.btnaddhard) {
            loadadv();
            Intent switchactivity = new Intent(getApplicationContext(), addhard.class);
            startActivity(switchactivity);

        }
        else if (view.getId() == R.id.test_easy)
        {
            // Test screens open without an ad request.
            Intent switchactivity = new Intent(getApplicationContext(), testaddeasy.class);
            startActivity(switchactivity);

        }
        else if (view.getId() == R.id.test_medium)
        {
            Intent switchactivity = new Intent(getApplicationContext(), testaddmedium.class);
            startActivity(switchactivity);

        }
        else if (view.getId() == R.id.test_hard)
        {
            Intent switchactivity = new Intent(getApplicationContext(), testaddhard.class);
            startActivity(switchactivity);

        }
    }
}
