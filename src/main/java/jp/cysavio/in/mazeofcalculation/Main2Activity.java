/*
 * Hosts the game screen: it loads activity_main2, publishes its menu button through the static
 * button6, shows a banner ad and keeps an interstitial ad loaded. The menu button and the Back key
 * both open MainActivity and finish this activity, and Back also shows the interstitial when one
 * is ready. Each closed interstitial starts a fresh load, so a later Back press can find one
 * ready.
 */
package jp.cysavio.in.mazeofcalculation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Main2Activity extends Activity {

    /**
     * Static so Main2 can reach this button; released when this activity is destroyed.
     */
    static android.widget.Button button6;
    //ビュー描画のための変数
    private Main2 main2;
    private AdView mAdView;


    private InterstitialAd interstitialAd;
    private final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //レイアウトを識別
        setContentView(R.layout.activity_main2);
        //画面の向きを縦方向に固定
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        button6 = findViewById(R.id.button6);
        //ボタンをクリックしたときに呼び出されるメソッド
        button6.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Depends on Main2.soundPool and Main2.stb having been set up by the time
                        // the button is tapped.
                        Main2.soundPool.play(Main2.stb,0.5f,0.5f,0,0,1);
                        Intent intent = new Intent(Main2Activity.this.getApplication(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
        );
        // Initialises the Mobile Ads SDK with a string resource before either ad request below is
        // made.
        MobileAds.initialize(this.getApplicationContext(),this.getResources().getString(R.string.banner_ad_unit_id));
        mAdView = findViewById(R.id.adView);
        //広告取得
        AdRequest adRequest = new AdRequest.Builder().build();

        //読み込み
        mAdView.loadAd(adRequest);

        //バックボタンの処理
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        loadInterstitialAd();

        // The listener is attached after the first load; it only reacts to a closed ad, which
        // cannot happen before show(), so this order loses nothing.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // An interstitial is shown once, so a new one is requested each time one closes.
                loadInterstitialAd();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Back opens the main menu and finishes this activity, as button6 does, and
                // consumes the key, so the default Back handling never runs.
                case KeyEvent.KEYCODE_BACK: {

                    final Intent intent = new Intent(Main2Activity.this.getApplication(), MainActivity.class);
                    startActivity(intent);
                    finish();
                    // Runs after finish(); if no ad has loaded yet, showInterstitialAd returns
                    // without showing anything and the menu simply opens.
                    showInterstitialAd();
                    //イベントの上書き
                    return true;

                }

                default:
                    break;
            }
        }
        // Key releases and every other key fall through to the normal handling.
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer game screen may already have set button6; only this activity's own is released.
        if (button6 != null && button6.getContext() == this) {
            button6 = null;
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void showInterstitialAd() {
        // Guards against calling show() before a load has completed.
        if(!interstitialAd.isLoaded()) {
            return;
        }
        interstitialAd.show();
    }

}
