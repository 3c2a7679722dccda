/*
 * Draws a labelled rectangle on the shared Main2.canvas and reports touches inside it. While idle
 * it pulses between two blues on a 2-second clock. Once isOn is true it blinks quickly until 30
 * counts are reached, then stays dark and sets ss.
 */
package jp.cysavio.in.mazeofcalculation;

import android.graphics.Color;

public class Start {
    private int x;
    private int y;
    private int w;
    private int h;
    private String moji;
    private boolean isOn;
    private boolean ss;
    private int count;


    //コンストラクターの生成
    Start(String moji,int x,int y,int w,int h){
        this.x = x;
        this.y = y;
        this.w= w;
        this.h = h;
        this.moji = moji;
        isOn = false;
        ss = false;
        count =0;
    }

    //描画
    void set(){
        if(isOn==false) {
            if (System.currentTimeMillis() % 2000 < 1000) {
                //色変更
                Main2.paint.setColor(Color.argb(200, 70, 70, 200));

            } else {
                //色変更
                Main2.paint.setColor(Color.argb(140, 128, 128, 255));
            }
        }
        if(isOn==true){
            //押されてから30カウントするまで点滅させる
            if(count<30) {
                // count rises only on frames in the first half of each 300 ms cycle, so 30 counts
                // take at least 30 frames, not a fixed time. At exactly 150 ms neither branch runs
                // and the previous paint colour is kept.
                if (System.currentTimeMillis() % 300 <150) {
                    Main2.paint.setColor(Color.argb(128, 0, 0, 250));
                    count=count+1;
                } else if (System.currentTimeMillis() % 300 >150){
                    Main2.paint.setColor(Color.argb(128, 128, 128, 255));
                }
            }else{
                Main2.paint.setColor(Color.argb(128, 0, 0, 220));
                ss=true;
            }
        }

        //四角を描く
        Main2.canvas.drawRect(x,y,x+w,y+h,Main2.paint);
        //0,0,0に色変更
        Main2.paint.setColor(Color.rgb(0,0,0));
        Main2.paint.setTextSize(25);
        //文字を描く
       Main2.canvas.drawText(moji,x+w/2-moji.length()*7,y+h/2+5,Main2.paint);
    }

    //あたり判定
    boolean isHit(){
        // Strict bounds mean a touch exactly on an edge does not count.
        return
                //マウスXの座標がxより右にあると同時に,xの幅を足したところより左にあるときです。
            (Main2.mouseX > x && Main2.mouseX < x+w &&
                    //マウスYの座標がyより下にあると同時に,yに高さを足したところより上にあるときです。
                    Main2.mouseY > y && Main2.mouseY < y+h );

    }

}
