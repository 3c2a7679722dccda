/*
 * Title menu: three buttons, all handled by this activity's onClick, open the game screen, open
 * the how-to-play screen, or view the app's store page. Like the game screen, it shows a banner ad
 * and keeps an interstitial loaded, reloading after each close. Back finishes the menu and then
 * shows the interstitial if one is ready.
 */
package jp.cysavio.in.mazeofcalculation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Implementing the listener lets one onClick serve all three buttons, told apart by view id.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    private AdView mAdView;
    private InterstitialAd interstitialAd;
    private final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //レイアウトを識別
        setContentView(R.layout.activity_main);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The buttons are locals: once registered, only the click listener is needed.
        android.widget.Button button3 = findViewById(R.id.button3);
        android.widget.Button button4 = findViewById(R.id.button4);
        android.widget.Button button5 = findViewById(R.id.button5);

        // リスナーをボタンに登録する
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);


        MobileAds.initialize(this.getApplicationContext(),this.getResources().getString(R.string.banner_ad_unit_id));
        mAdView = findViewById(R.id.adView);
        //広告取得
        AdRequest adRequest = new AdRequest.Builder().build();
        //読み込み
        mAdView.loadAd(adRequest);

        //バックボタン
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        loadInterstitialAd();

        // A shown interstitial cannot be shown again, so each close requests a new one for the
        // next Back press.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadInterstitialAd();
            }
        });




    }

    // ボタンをクリックしたときに呼ばれるメソッド
    public void onClick(View v) {
        Intent intent;
        // クリックされたボタンのIDをswitch文で判別する
        switch(v.getId()) {
            case R.id.button3 :
                // クリックされたときに行う処理
                Log.d("debug", "button1, Perform action on click");
                System.out.println("test");
                intent =new Intent(this.getApplication(),Main2Activity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.button4:
                Log.d("debug", "button1, Perform action on click");
                intent =new Intent(this.getApplication(),How.class);
                startActivity(intent);
                finish();
                break;
            case R.id.button5:
                Log.d("debug", "button3, Perform action on click");
                // An implicit ACTION_VIEW intent lets any app that can view the URI handle it; the
                // menu is not finished, so coming back lands on this same instance.
                intent =new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=jp.cysavio.in.mazeofcalculation"));
                startActivity(intent);
                break;
        }
    }

    //バックボタンの処理
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK: {

                    // Back leaves the title menu, and consumes the key.
                    finish();
                    showInterstitialAd();
                    //イベントの上書き
                    return true;

                }

                default:
                    break;
            }
        }
        // Key releases and all other keys keep their normal handling.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Builds a fresh request on each call; it is called once in onCreate and again after every
     * closed ad.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Returns without showing when no ad has finished loading.
     */
    private void showInterstitialAd() {
        if(!interstitialAd.isLoaded()) {
            return;
        }
        interstitialAd.show();
    }


}
