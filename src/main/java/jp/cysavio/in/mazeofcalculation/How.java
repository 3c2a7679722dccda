/*
 * Shows how-to-play text one line per tap, in Japanese or English depending on which of two
 * buttons is tapped first, then returns to the title menu. Both buttons share counter, which
 * starts at 0 showing moji[0]; each tap raises it before reading the array. The first tap hides
 * the other button, so the chosen language stays fixed. Once counter passes 8 the activity starts
 * MainActivity and finishes itself.
 */
package jp.cysavio.in.mazeofcalculation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class How extends Activity {
    //TextView変数
   TextView tv;
    //ボタン
    android.widget.Button button7;
    android.widget.Button button8;
    //配列宣言
   String[] moji = new String[12];
   String[] mojie = new String[12];
    int counter;
    ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //レイアウトを識別
        setContentView(R.layout.activity_how);
        //画面の向きを縦方向に固定
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //ID取得
        tv = findViewById(R.id.textView2);
        //カウンター準備
        counter =0;
        //配列準備
        moji[0] = "How To Play";
        moji[1] = "スタートからゴールまで移動する計算ゲームです。";
        moji[2] = "マスを通るたびに足したり、引かれたり、掛けられたりします。";
        moji[3]= "今の数と目標の数が同じでゴールしないと";
        moji[4]= "クリアになりません。";
        moji[5]= "足し算と引き算、掛け算のマスを通過して";
        moji[6]= "クリアを目指しましょう！";
        moji[7]= "難易度は高めです。";
        moji[8] = "説明　おわり";
        moji[9] = "";
        moji[10] = "finish";
        // mojie has no entry 0 because it is read only after counter has been raised to at least
        // 1.
        mojie[1] = "It is a computing game that moves from start to goal." ;
        mojie[2] = "Every time it passes through a block," +
                " it adds, subtracts, multiplies.";
        mojie[3] ="If the current number and target number are the same and you do not have a goal" ;
        mojie[4] ="It will not be cleared." ;
        mojie[5]= "Add and subtract, pass through the square of multiplication" ;
        mojie[6]= "Let's aim for clear!" ;
        mojie[7]= " The difficulty level is high. " ;
        mojie[8] = "fin";
        mojie[9] = "";
        mojie[10] = "finish";

        //tvに配列の中身をセット
        tv.setText(moji[counter]);

        //Button変数
        button7 = findViewById(R.id.button7);
        button7.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // The text is set before the exit check, so the ninth tap shows index 9,
                        // an empty string, as the menu opens.
                        counter =counter+1;
                        tv.setText(moji[counter]);
                        // Hiding button8 leaves this button as the only way forward, so every
                        // later line comes from moji.
                        button8.setVisibility(View.GONE);
                        // Eight taps reach the last line at index 8; the ninth makes counter 9 and
                        // leaves.
                        if(counter>8) {
                            Intent intent = new Intent(How.this.getApplication(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        }


                    }
                }
        );

        //英語
        button8 = findViewById(R.id.button8);
        button8.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        counter =counter+1;
                        // Same steps as the Japanese button, but reading mojie and hiding button7.
                        tv.setText(mojie[counter]);
                        button7.setVisibility(View.GONE);
                        if(counter>8) {
                            Intent intent = new Intent(How.this.getApplication(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
        );
    }
}
