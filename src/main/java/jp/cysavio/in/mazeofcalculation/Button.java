/*
 * Draws one numbered square of a paged grid onto the shared Main2.canvas with the shared
 * Main2.paint, and tests whether the last touch point Main2.mouseX/mouseY falls on it. Grid cell
 * (x, y) is placed at x*(w+haba)+68 across and y*(h+haba)+68+hmargin down, so neighbouring cells
 * sit 72 px apart. set() reads Main2.page, mRow and mColumn on each call, so the label follows the
 * current page without rebuilding the object.
 */
package jp.cysavio.in.mazeofcalculation;

import android.graphics.Color;

class Button {
    int x;
    int y;
    int w;
    int h;
    int num;
    int haba;
    int isOn;
    int hmargin;

    //コンストラクタ
    Button(int x, int y) {
        //座標を指定
        this.x = x;
        this.y = y;
        //幅と高さを指定
        this.w = 40;
        this.h = 40;
        //ボタンに数字を割り振り
        this.num = x + y * Main2.mRow;
        //ボタン同士の間隔
        this.haba = 32;
        //ボタンがはまっているときは1,はまっていないときは0
        this.isOn = 0;
        hmargin = 30;
    }

    //ボタンの描画処理
    void set() {
        // isOn 1 draws a tray with a circle, 0 draws a square with an inner square, and any other
        // value draws only the number.
        if (this.isOn == 1) {
            //うけざらの色設定
            Main2.paint.setColor(Color.rgb(196, 0, 204));
            //ボタンのうけざらを表示(左上→右下)
            Main2.canvas.drawRect(x * (w + haba) + 68, y * (h + haba) + 68 + hmargin, x * (w + haba) + 68 + w, y * (h + haba) + 68 + h + hmargin, Main2.paint);
            //ボタンの色変更
            Main2.paint.setColor(Color.rgb(250, 250, 100));
            //ボタン本体の表示
            Main2.canvas.drawCircle(x * (w + haba) + 68 + w / 2, y * (h + haba) + 70 + h / 2 + hmargin, w / 2 - 2, Main2.paint);
        } else if (this.isOn == 0) {
            Main2.paint.setColor(Color.argb(200, 100, 255, 100));
            Main2.canvas.drawRect(x * (w + haba) + 68, y * (h + haba) + 68 + hmargin, x * (w + haba) + 68 + w, y * (h + haba) + 68 + h + hmargin, Main2.paint);
            Main2.paint.setColor(Color.argb(200, 100, 255, 255));
            // The inner square is inset by w/10 = 4 px and is w - w/5 = 32 px wide, leaving a 4 px
            // border of the outer colour.
            Main2.canvas.drawRect(x * (w + haba) + w / 10 + 68, y * (h + haba) + w / 10 + 68 + hmargin, x * (w + haba) + w / 10 + 68 + w - w / 5, y * (h + haba) + w / 10 + 68 + w - w / 5 + hmargin, Main2.paint);
        }
        //数字は黒色に
        Main2.paint.setColor(Color.rgb(0, 0, 0));
        Main2.paint.setStrokeWidth(2);
        //数字のサイズ
        Main2.paint.setTextSize(15);
        //ボタンに数字を描画 桁数によって表示位置が少しずれるようにしている
        if (num + Main2.page * Main2.mRow * Main2.mColumn + 1 < 10) {
            Main2.canvas.drawText(String.valueOf(num + Main2.page * Main2.mRow * Main2.mColumn + 1)
                    , x * (w + haba) + 84
                    , y * (h + haba) + 95 + hmargin, Main2.paint);
        } else if (num + Main2.page * Main2.mRow * Main2.mColumn + 1 >= 10 && num + Main2.page * Main2.mRow * Main2.mColumn + 1 < 100) {
            Main2.canvas.drawText(String.valueOf(num + Main2.page * Main2.mRow * Main2.mColumn + 1)
                    , x * (w + haba) + 80
                    , y * (h + haba) + 95 + hmargin, Main2.paint);
        } else if (num + Main2.page * Main2.mRow * Main2.mColumn + 1 > 99) {
            Main2.canvas.drawText(String.valueOf(num + Main2.page * Main2.mRow * Main2.mColumn + 1)
                    , x * (w + haba) + 77
                    , y * (h + haba) + 95 + hmargin, Main2.paint);
        }
    }

    //ボタンのあたり判定
    boolean isHit() {
        // Strict bounds exclude edges: for cell (0, 0) a touch counts only with x between 70 and
        // 110 and y between 70 and 140, since the height includes hmargin.
        return (Main2.mouseX > x * (w + haba) + 70 && Main2.mouseX < x * (w + haba) + 70 + w && Main2.mouseY > y * (h + haba) + 70 && Main2.mouseY < y * (h + haba) + 70 + h + hmargin);
    }
}
