/*
 * Shows the subtraction level menu and starts the chosen screen: Clicked maps the tapped view's id
 * to one of three practice screens or three test screens. Only the practice buttons first request
 * an interstitial ad, which the listener set in onCreate shows as soon as it loads; the test
 * buttons start their screen with no ad. Back leads to MainActivity.
 */
package com.teldevia.mathforkids;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class sublvl extends AppCompatActivity {

    /**
     * Assigned in onCreate, so loadadv and Clicked rely on onCreate having run first.
     */
    InterstitialAd InterstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sublvl);
        InterstitialAds = new InterstitialAd(this);
        InterstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // onAdLoaded shows the ad right away, so each loadadv call leads straight to a full-screen
        // ad once the load completes.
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
    }
    @Override
    public void onBackPressed() {
        // Back returns to MainActivity without calling super; CLEAR_TOP closes this screen.
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Starts one interstitial load; nothing here shows the ad, the listener from onCreate does
     * that.
     */
    private void loadadv(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAds.loadAd(adRequest);

    }
    /**
     * Routes a tap by view id; an id matching none of the six buttons does nothing. This screen is
     * not finished when another starts, so it stays under the new one.
     */
    public void Clicked(View v){

        // The three practice branches request an ad before starting their screen; the three test
        // branches below skip the ad.
        if (v.getId() == R.id.btnsubeasy){
            loadadv();
            Intent intent = new Intent(getApplicationContext(),subeasy.class);
            startActivity(intent);

        }else if (v.getId() == R.id.btnsubmed){
            loadadv();
            Intent intent2 = new Intent(getApplicationContext(),submedium.class);
            startActivity(intent2);

        }else if (v.getId() == R.id.btnsubhard){
            loadadv();
            Intent intent3 = new Intent(getApplicationContext(),subhard.class);
            startActivity(intent3);

        }else if (v.getId() == R.id.test_easy){
            Intent intent4 = new Intent(getApplicationContext(),testsubeasy.class);
            startActivity(intent4);

        }else if (v.getId() == R.id.test_medium){
            Intent intent5 = new Intent(getApplicationContext(),testsubmedium.class);
            startActivity(intent5);

        }else if (v.getId() == R.id.test_hard){
            Intent intent6 = new Intent(getApplicationContext(),testsubhard.class);
            startActivity(intent6);

        }

    }
}
