/*
 * Runs a calculation-maze game on a SurfaceView. A background thread redraws the screen
 * continuously while touch callbacks on the UI thread change the same fields, so both sides share
 * gameState, the cursor position and the running total. The screen moves from a level menu
 * (select1) to a stage grid (select2) to play, and draw() and onTouchEvent() each branch on
 * gameState to the matching draw or touch method. In play the player drags from the top-left cell
 * toward the bottom-right through adjacent unvisited cells, and each cell applies +, -, × or ÷
 * with its number to a running total. Cleared stages are kept per level as 40 comma-separated
 * flags in three private files, read in the constructor and rewritten in cleared().
 */
package jp.cysavio.in.mazeofcalculation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;

public class Main2 extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	private SurfaceHolder holder;
	private volatile Thread thread;
	static Paint paint = new Paint();
	static Point point = new Point();
	/**
	 * All drawing and hit tests use a fixed 480x800 coordinate space: surfaceCreated derives
	 * scaleX and scaleY from the real view size, draw() scales the canvas by them and onTouchEvent
	 * divides touch points by them.
	 */
	final float VIEW_WIDTH = 480.0f;
	final float VIEW_HEIGHT = 800.0f;
	float scaleX, scaleY;
	/**
	 * Count of drifting background dots; xx and yy hold one position per dot.
	 */
	int tens = 40;
	/**
	 * Last touch position in the 480x800 space, written by onTouchEvent and read by every hit
	 * test.
	 */
	static int mouseX, mouseY;
	float[] xx = new float[tens];
	float[] yy = new float[tens];
	/**
	 * Selected level, 1 to 3, set in stm(); it picks which flag array, stage tables and save file
	 * are used.
	 */
	int lev;
	int sm;
	/**
	 * Horizontal text offset, set in initf(): 0 under a Japanese locale and 13 otherwise.
	 */
	int fix;
	Locale locale;
	float vx,vy;
	static Canvas canvas;
	static int mPage = 1;
	static int mRow = 5;
	static int mColumn = 8;
	/**
	 * One page of 5 rows by 8 columns gives 40 stage buttons; data_2 holds them per page and
	 * button holds the page currently shown, which sel() draws and selm() hit-tests.
	 */
	Button data_2[][][] = new Button[mPage][mRow][mColumn];
	int masu[][] = new int[mRow][mColumn];
	Button button[][] = new Button[mRow][mColumn];
	static int page;
	static int spage;
	/**
	 * Cleared flags per stage for levels 1, 2 and 3, saved to myfile.txt, myfile2.txt and
	 * myfile3.txt; a cleared stage holds 1.
	 */
	int isC[] = new int[mPage*mRow*mColumn];
	int isC2[] = new int[mPage*mRow*mColumn];
	int isC3[] = new int[mPage*mRow*mColumn];
	private String[] str = new String[420];
	int mc, ms, msX, msY;
	/**
	 * For the running stage, masug holds each cell's number, fugo_2 its operator code (1 plus, 2
	 * minus, 3 times, 4 divide, 0 none) and istuka whether it was visited; all are mc by mc and
	 * indexed [column][row].
	 */
	int[][] masug, fugo_2;
	boolean[][] istuka;
	/**
	 * nNum is the running total and tNum the stage's target.
	 */
	int nNum, tNum;
	/**
	 * Only marginY is initialised, so marginX is 0 and the board spans x 0..480 and y 80..560.
	 */
	int marginX, marginY = 80;
	int px, py;
	boolean isClear;
	/**
	 * Move history: hojiX and hojiY hold the cell after each move (entry 0 is the start), hojiN
	 * the total before that move, and hoji the number of moves made.
	 */
	int[] hojiX = new int[100];
	int[] hojiY = new int[100];
	int[] hojiN = new int[100];
	int hoji;
	/**
	 * Set when a press lands on the cursor's cell; drags move the cursor only while it is set, and
	 * lifting the finger clears it.
	 */
	boolean isOn;
	static final int select1 = 0;
	static final int select2 = 1;
	static final int play = 2;
	static final int clear = 3;
	int gameState;
	Start start1,start2,start3;
	Button sButton;
	int sNum, stage;
	static int stb;
	static int selb;
	/**
	 * Shared sound pool; stb, selb, spage and correct hold the sample ids returned by load().
	 */
	public static SoundPool soundPool;
	boolean iss;
	static int correct;
	int startTime;
	int nowTime;
	/**
	 * Loads the sounds, restores the three flag arrays from their files, builds the stage buttons
	 * through initf() and registers for surface callbacks, which start the drawing thread.
	 */
	public Main2(Context context, AttributeSet attrs){
		super(context, attrs);
  	
		//準備

  	
		soundPool = new SoundPool(6,AudioManager.STREAM_MUSIC,0);
		stb = soundPool.load(context, R.raw.start, 1);
		selb = soundPool.load(context, R.raw.select, 1);
		spage = soundPool.load(context, R.raw.page, 1);
		correct = soundPool.load(context, R.raw.crrect, 1);
     	gameState = select1;

     	try {
            // A single read of at most 1024 bytes; unread bytes stay zero. For a file written by
            // cleared(), each of the 40 fields ends with a comma, so the zero bytes form a 41st
            // field that the loop never parses.
            byte[] input = new byte[1024];
            FileInputStream in = getContext().openFileInput("myfile.txt");
            in.read(input);
            in.close();
           
            String text = new String(input,"UTF-8");
            this.str = text.split(",");
     	    // Only the first 40 comma-separated fields are parsed, one per stage cell
     	    // (mPage*mRow*mColumn = 40). A file with fewer fields, or non-numeric text in the
     	    // first 40, stops the parse at that field.
     	    for(int i = 0; i < isC.length; i++){
     	     	  
                this.isC[i] = Integer.parseInt(str[i]);
     	    }
            System.out.println(text);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // A truncated file keeps the marks read before the break; the rest stay 0.
        } catch (FileNotFoundException e) {
            // A missing or unreadable file leaves every stage of this level uncleared.
            for(int i = 0; i < isC.length; i++){
               this.isC[i] = 0 ;
                }
                
        } catch (IOException e) {
            for(int i = 0; i < isC.length; i++){
                this.isC[i] = 0 ;
                }
          }
     	
    	// Same load for level 2's flags from myfile2.txt.
    	try {
            byte[] input = new byte[1024];
            FileInputStream in = getContext().openFileInput("myfile2.txt");
            in.read(input);
            in.close();
           
            String text = new String(input,"UTF-8");
            this.str = text.split(",");
     	    for(int i = 0; i < isC2.length; i++){
     	     	  
     	     	 this.isC2[i] = Integer.parseInt(str[i]);
     	    }
            System.out.println(text);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
        } catch (FileNotFoundException e) {
            for(int i = 0; i < isC2.length; i++){
             this.isC2[i] = 0 ;
                }
                
        } catch (IOException e) {
            for(int i = 0; i < isC2.length; i++){
            this.isC2[i] = 0 ;
                }
          }
    	// Same load for level 3's flags from myfile3.txt.
    	try {
            byte[] input = new byte[1024];
            FileInputStream in = getContext().openFileInput("myfile3.txt");
            in.read(input);
            in.close();
           
            String text = new String(input,"UTF-8");
            this.str = text.split(",");
     	    for(int i = 0; i < isC3.length; i++){
     	     	  
     	     	 this.isC3[i] = Integer.parseInt(str[i]);
     	    }
            System.out.println(text);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
        } catch (FileNotFoundException e) {
            for(int i = 0; i < isC3.length; i++){
             this.isC3[i] = 0 ;
                }
                
        } catch (IOException e) {
            for(int i = 0; i < isC3.length; i++){
            this.isC3[i] = 0 ;
                }
          }
        
    	  // initf() reads isC, so it has to run after the loads above.
    	  initf();
    	
    	holder = getHolder();
    	holder.addCallback(this);
   
    }

	 /**
	  * Picks the text offset from the locale, scatters the background dots at random positions in
	  * 480x800, sets their shared drift velocity and builds page 0's buttons from level 1's flags.
	  */
	 private void initf(){
		 
	      iss=false;
	  	locale = Locale.getDefault();
	  	
	  if (locale.getLanguage().equals("ja")) {
         	fix = 0 ;
         	}else{
         	fix = 13 ;
         	}
		 
		 
		 for(int i = 0; i < tens; i++){ 
	    		 
			 // Random instances are created per dot; r gives x in 0..479 and s gives y in 0..799.
			 Random r = new Random();
			 Random s = new Random();
			 
			 xx[i]= r.nextInt(480);
			 yy[i]= s.nextInt(800);   
	    }
		 vx = -0.2f;
		 vy = -0.2f;
		   
		 page=0;
			 for (int z = 0; z < mPage; z++){
			 
			    for(int y=0; y < mRow; y++){//縦に
					for(int x=0; x < mColumn; x++){//横に
				
					 data_2[z][y][x] = new Button(y,x);
					 // The flag index is column-major within a page: y + 5*x on page 0, so row 2,
					 // column 3 reads entry 2 + 15 = 17.
					 data_2[z][y][x].isOn=isC[mRow*z*mColumn+y+mRow*x];
				
					}
			   
			 }
			}
			   
			 for(int y=0; y < mRow; y++){//縦に
			      for(int x=0; x < mColumn; x++){//横に
			     	 
			     	 button[y][x]=data_2[page][y][x];
			      }
			 }
	}
	 
	  /**
	   * Rebuilds every stage button from the current level's flags and copies the current page
	   * into button, so the grid shows newly cleared stages; it runs when a level is chosen and
	   * after a clear.
	   */
	  void setstate(){
			  
		  for (int z = 0; z < mPage; z++){
			 
			    for(int y=0; y < mRow; y++){//縦に
					for(int x=0; x < mColumn; x++){//横に
						
						if(lev==1){
				
					 data_2[z][y][x] = new Button(y,x);
					 data_2[z][y][x].isOn=isC[mRow*z*mColumn+y+mRow*x];
				}if(lev==2){

					 data_2[z][y][x] = new Button(y,x);
					 data_2[z][y][x].isOn=isC2[mRow*z*mColumn+y+mRow*x];
						 
				}if(lev==3){
					 data_2[z][y][x] = new Button(y,x);
					 data_2[z][y][x].isOn=isC3[mRow*z*mColumn+y+mRow*x];
				
				 }
					}
			    }
		  }
		   
		 for(int y=0; y < mRow; y++){//縦に
		      for(int x=0; x < mColumn; x++){//横に
		     	 
		     	 button[y][x]=data_2[page][y][x];
		      }
		 }
	}
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// run() keeps drawing while thread is non-null; surfaceDestroyed clears it.
			thread = new Thread(this);
			thread.start();
			// Example: a 1080x1920 view gives scaleX 2.25 and scaleY 2.4.
			scaleX = getWidth()/VIEW_WIDTH;
			scaleY = getHeight()/VIEW_HEIGHT;
		}
	
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format,int width, int height) {
	
		}
	
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Clearing thread ends the run() loop after its current draw, because the loop tests
			// this field; the join waits for that draw, so none touches the destroyed surface.
			Thread t = thread;
			thread = null;
			try {
				t.join();
			} catch (InterruptedException e) {
			}
		}
	
		@Override
		public void run() {//Threadのメインループ
			while(thread != null){
				draw();
			}
		}

		/**
		 * Draws one frame: locks the canvas, scales it to 480x800, fills the background, lets the
		 * current state's method draw on top and posts the result. Those methods draw through the
		 * static canvas field, so they work only between the lock and the unlock here.
		 */
		private void draw() {
			canvas = holder.lockCanvas();
			// When lockCanvas returns null the frame is skipped and run() tries again.
			if(canvas == null){//画面ロック失敗
				return;
				}
			canvas.scale(scaleX,scaleY);

			paint.setColor(Color.argb(255, 200, 200, 255));
			canvas.drawRect(0.0F, 0.0F, VIEW_WIDTH, VIEW_HEIGHT, paint);//背景
			
			 switch(gameState){
			 case select1:
               st();
               break;
            
			 case select2:	
				sel();
			    break;
            
            case play:
               gplay();//ゲーム中
               break;
           }

			holder.unlockCanvasAndPost(canvas);//画面ロック解除
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event){
			// Converts to the 480x800 space; with scaleX 2.25 a touch at x 540 becomes 240.
			mouseX = (int)(event.getX() / scaleX);
			mouseY = (int)(event.getY() / scaleY);
			int action = event.getAction();
	            // Presses are handled in the menu, grid and play states; moves and releases matter
	            // only in play, for dragging the cursor.
	            if (action == MotionEvent.ACTION_DOWN){
	                  switch(gameState){

	                  case select1:
	                  	 stm();
	                  break;
	                  case select2:
	                  	 selm();
	                  break;

	                  case play:
	                     playm();//プレイ中
	                     break;
	                 }
	                  }
	                  else if (action == MotionEvent.ACTION_MOVE)
	                	  {
	                   switch(gameState){

	                     case play:
	                        playmd();//プレイ中
	                        break;
	                       }
	                	  }
	                 else if (action == MotionEvent.ACTION_UP)
	                	  {
	                   switch(gameState){

	                     case play:
	                        playmu();//プレイ中
	                        break;
	                    }
	                 }
			return true;
		}	  
	
		 /**
		  * Looks up a drawable of this package by its resource name and decodes it into a bitmap.
		  */
		 private static Bitmap readBitmap(Context context,String bmpName) {
		   		int id = context.getResources().getIdentifier(bmpName, "drawable",context.getPackageName()); 
		   		return BitmapFactory.decodeResource(context.getResources(), id);
		   		}
 
	 /**
	  * Draws the level menu as three boxes starting at y 200, 350 and 500, which stm() hit-tests
	  * with matching bounds.
	  */
	 void st(){

		 paint.setColor(Color.BLACK);
		 canvas.drawRect(0.0F, 0.0F, VIEW_WIDTH, VIEW_HEIGHT, paint);//背景

		 bg();

		 
		 paint.setTextSize(36);
		 paint.setColor(Color.argb(200, 200, 200, 255));
		 canvas.drawRect(142, 200, 342, 310, paint);//選ぶボタン
		 
		 paint.setColor(Color.rgb(255, 255, 50));
		 paint.setTextSize(36);
		 canvas.drawText("LEVEL1",178,248, paint);
		 paint.setTextSize(20);
		 paint.setColor(Color.rgb(50, 255, 50));
		 canvas.drawText(getContext().getString(R.string.Plus),210,290, paint);
		 
		 paint.setColor(Color.argb(200, 200, 200, 255));
		 canvas.drawRect(140, 350, 340, 460, paint);//選ぶボタン
		 
		 paint.setColor(Color.rgb(255, 255, 50));
		 paint.setTextSize(36);
		 canvas.drawText("LEVEL2",178, 394, paint);
		 paint.setTextSize(20);
		 paint.setColor(Color.rgb(50, 255, 50));
		 canvas.drawText(getContext().getString(R.string.Minus),210, 440, paint);
		 
		 paint.setColor(Color.argb(200, 200, 200, 255));
		 canvas.drawRect(142, 500, 342, 610, paint);//選ぶボタン
		 
		 paint.setColor(Color.rgb(255, 255, 50));
		 paint.setTextSize(36);
		 canvas.drawText("LEVEL3",178, 548, paint);
		 paint.setTextSize(20);
		 paint.setColor(Color.rgb(50, 255, 50));
		 canvas.drawText(getContext().getString(R.string.PM1),170, 570, paint);
		 canvas.drawText(getContext().getString(R.string.PM2),200, 600, paint);
		 
		 
		
	 }
	 
	 
	  /**
	   * Draws the background dots and moves each by (vx, vy) per frame, 0.2 units up and left.
	   */
	  void bg(){

		  for(int i = 0; i < tens; i++){ 
			  	// The colour depends on the clock in 10 ms steps, cycling through three phases:
			  	// black, gray and white.
			  	if(System.currentTimeMillis()/10%3 == 0){
			  	 paint.setColor(Color.BLACK);}
			  	else if(System.currentTimeMillis()/10%3 == 1){
			  	 paint.setColor(Color.GRAY);}
			  	else{
		    	 paint.setColor(Color.WHITE);}
		    	 canvas.drawCircle(xx[i], yy[i], 3.0f, paint);
		    	 xx[i]=xx[i]+vx;
		    	 yy[i]=yy[i]+vy;
		    	 
		    	 // A dot leaving the view is put back on the right or bottom edge; for example x
		    	 // goes 0.1, then -0.1, then jumps to 480.
		    	 if(xx[i]>VIEW_WIDTH || xx[i]<0){ 
		    		 xx[i]=VIEW_WIDTH;}
		    	 if(yy[i]>VIEW_HEIGHT || yy[i]<0){
		    		 yy[i]=VIEW_HEIGHT;}
		     }
	  }
	  
	 /**
	  * A press inside one of the three boxes sets lev, hides the activity's button6, plays the
	  * start sound, rebuilds the stage buttons for that level and opens the stage grid; a press
	  * elsewhere keeps the menu.
	  */
	 void stm(){
		 
				 if(142<mouseX && 342>mouseX){
					 
					 if(200<mouseY && 310>mouseY){
						 lev = 1;
						 System.out.println("LEVEL1");
						 Log.e("Level", "2");
						 Main2Activity.button6.setVisibility(View.GONE);
						 soundPool.play(stb, 0.5F, 0.5F, 0, 0, 1.0f);
						 setstate();
					     level();
					     
						 gameState = select2;
					 }
					 
					 else if(350<mouseY && 460>mouseY){
						 lev = 2;
						 Log.e("Level", "2");
						 soundPool.play(stb, 0.5F, 0.5F, 0, 0, 1.0f);
						 setstate();
						 Main2Activity.button6.setVisibility(View.GONE);
					     level();
						 gameState = select2;
						    
					 }
				 
					 else if(500<mouseY && 610>mouseY){
						 lev = 3;
						 Main2Activity.button6.setVisibility(View.GONE);
						 Log.e("Level", "3");
						 soundPool.play(stb, 0.5F, 0.5F, 0, 0, 1.0f);
						 setstate();
						 level();
						 gameState = select2;
						    
					 }
					 
				 }
				 System.out.println(mouseX&mouseY);
				 
				 // data_2 is rebuilt again on every press here, while button keeps the objects
				 // copied in by setstate(), and those are what sel() draws.
				 for(int z = 0; z < mPage; z++){
					 
					    for(int y=0; y < mRow; y++){//縦に
							for(int x=0; x < mColumn; x++){//横に
								
					 data_2[z][y][x] = new Button(y,x);

					 if(lev==1){
					 data_2[z][y][x].isOn=isC[mRow*z*mColumn+y+mRow*x];}
					 else if(lev==2){
						 data_2[z][y][x].isOn=isC2[mRow*z*mColumn+y+mRow*x];}
					 else if(lev==3){
						 data_2[z][y][x].isOn=isC2[mRow*z*mColumn+y+mRow*x];}
				 
						}
			    }
				 
				 }
				
	 } 
	  /**
	   * Draws the stage grid through each button's set() plus a BACK box at x 150..330, y 35..90
	   * that selm() tests.
	   */
	  void sel(){
		 
		  paint.setColor(Color.BLACK);
		  canvas.drawRect(0.0F, 0.0F,VIEW_WIDTH, VIEW_HEIGHT, paint);//背景
		  
		  bg();
		  
		 
		  for(int y=0; y < mRow; y++){//縦に
		      for(int x=0; x < mColumn; x++){//横に

		     button[y][x].set();
		    
		  }
		  }
		  
         paint.setColor(Color.argb(200, 255, 100, 100));
		 canvas.drawRect(150, 35, 330, 90, paint);

		 paint.setColor(Color.rgb(40, 220, 150));
		 paint.setTextSize(30);
		 canvas.drawText("BACK",205, 75, paint);

			paint.setTextSize(15);
	   }
 
	  /**
	   * A press on a stage button stores it in sButton, plays the select sound, turns it into a
	   * stage index and loads that stage; a press on BACK returns to the level menu and shows
	   * button6 again.
	   */
	  void selm(){
	    
		  for(int y=0; y < mRow; y++){//縦に
		      for(int x=0; x < mColumn; x++){//横に

		      if(button[y][x].isHit()){
		    	  sButton = button[y][x];
		    	  soundPool.play(selb, 0.5F, 0.5F, 0, 0, 1.0f);
		    	  // The index adds 40 per page; with a single page, page is 0 and sNum is the
		    	  // button's own num.
		    	  sNum = (button[y][x].num+(mRow*mColumn*page));
		    	  stage = sNum;
		    	  init();
		    	  gameState = play;
		      }
		   }
		  }

				 if(150<mouseX &&  330>mouseX){
					 
					 if(35<mouseY &&  90>mouseY){
				    	  gameState = select1;
				    	  Main2Activity.button6.setVisibility(View.VISIBLE);
					 }
				 }

				 
       }
	 
	  /**
	   * Loads stage `stage` of the current level: copies its numbers and operators transposed so
	   * the first index is the column, sets cell size and target, and puts the cursor on the start
	   * cell with no history and a total of 0.
	   */
	  void init(){//選択ステージの初期化
		  
		  if(lev==1){
		  // mc, the side of the square grid, is the row count of the stage's table.
		  mc = data.mdata[stage].length;
		   }else if(lev==2){
				  mc = data.mdata2[stage].length;
			   }else if(lev==3){
					  mc = data.mdata3[stage].length;
				   }
		   istuka = new boolean[mc][mc];
		  masug = new int[mc][mc];	  
		  fugo_2 = new int[mc][mc];	  

		  
		  for(int x=0; x<mc; x++){
              for(int y=0; y<mc; y++){
            	  istuka[x][y] = false;
            	  if(lev==1){
            	  masug[x][y]=data.mdata[stage][y][x];
            	  fugo_2[x][y]=fugo.fdata[stage][y][x];
            	  }else if(lev==2){
                	  masug[x][y]=data.mdata2[stage][y][x];
                    fugo_2[x][y]=fugo.fdata2[stage][y][x];
            	  }else if(lev==3){
                	  masug[x][y]=data.mdata3[stage][y][x];
                	  fugo_2[x][y]=fugo.fdata3[stage][y][x];
            	  }
            	
              }
		  }

		  // Integer cell size; mc 6 gives 80, while mc 7 gives 68 and leaves 4 pixels unused at
		  // the right and bottom of the 480 board.
		  ms=480/mc;//マスの大きさ
	
		  if(lev==1){
		  tNum = target.tdata[stage];}
		  else if(lev==2){
			  tNum = target.tdata2[stage];}
		  else if(lev==3){
			  tNum = target.tdata3[stage];}
		  nNum = 0;//ナンバー初期化;
		  px = 0;
		  py = 0;
		  isClear = false;
		  hoji = 0;
		  hojiX[hoji] = px;
		  hojiY[hoji] = py;
		  }
	  
      /**
       * Draws the play screen: board, grid lines, visited cells, cursor, start and goal labels,
       * totals bar, each cell's operator and number, the Undo, Restart and Menu buttons and, after
       * a clear, the clear message.
       */
      void gplay(){
		  //ここからステージライン描写
      	//背景
	    paint.setColor(Color.rgb(255, 200, 255));
		canvas.drawRect(0.0F, 0.0F, VIEW_WIDTH, VIEW_HEIGHT, paint);//背景
	    paint.setColor(Color.rgb(240, 255, 255));
		canvas.drawRect(marginX, marginY, marginX+480, marginY+480, paint);

		for(int i=0; i<mc+1; i++){
			paint.setColor(Color.rgb(0, 0, 0));
			canvas.drawLine(ms*i, 0+marginY, ms*i, 480+marginY, paint);//縦線
		}
		for(int i=0; i<mc+1; i++){
			canvas.drawLine(0, ms*i+marginY, 480, ms*i+marginY, paint);//横線
		}

// Moves mark the cells they enter, but the start cell is entered by init(), so it is marked here
// on the first frame.
if(istuka[px][py]==false){
	istuka[px][py] = true;
}
	paint.setColor(Color.argb(100, 255, 255, 200));//通過済みのマス
for(int y=0; y<mc; y++){
	for(int x=0; x<mc; x++){
		if(istuka[x][y]){
			canvas.drawRect(ms*x+marginX, ms*y+marginY,ms*x+marginX+ms, ms*y+marginY+ms, paint);
		}	
	}
}
		
// Clearing is detected while drawing: the cursor must be on the bottom-right cell and the total
// must equal the target, so reaching the goal with another total does not clear.
if(px==(mc-1)&&py==(mc-1)&&nNum==tNum){//クリア確認
	isClear = true;
}


paint.setColor(Color.argb(180, 200, 200, 255));
canvas.drawCircle(px*ms+marginX+ms/2, py*ms+marginY+ms/2, ms*0.4f, paint);

//STARTのﾎｳ
paint.setTextSize(16);
paint.setColor(Color.rgb(0, 0, 0));
String str1 = getContext().getString(R.string.Start);

// On grids wider than 4 cells the Start label moves further left under a Japanese locale; on grids
// of 4 or fewer it moves right by 11 plus fix.
if(mc>4){
	
    if (Locale.getDefault().getLanguage().equals("ja")) {
    
	canvas.drawText(str1, marginX+(ms/4)-5-5-5, marginY+(ms/2)+7, paint);
    }else{
	canvas.drawText(str1, marginX+(ms/4)-5, marginY+(ms/2)+7, paint);
	}
}else{
	canvas.drawText(str1, marginX+(ms/4)+11+fix, marginY+(ms/2)+7, paint);
	}

//Goalのﾎｳ
paint.setColor(Color.argb(150, 200, 255, 200));
canvas.drawRect(ms*(mc-1)+marginX, ms*(mc-1)+marginY, ms*(mc-1)+marginX+ms, ms+ms*(mc-1)+marginY, paint);
String str4 = getContext().getString(R.string.Goal);
paint.setColor(Color.rgb(0, 0, 0));
if(mc>4){
canvas.drawText(str4, ms*(mc-1)+marginX+(ms/4)-2, ms*(mc-1)+marginY+(ms/2)+7, paint);
}else{
canvas.drawText(str4, ms*(mc-1)+marginX+(ms/4)+10+fix, ms*(mc-1)+marginY+(ms/2)+7, paint);
	}

//now target stage
paint.setColor(Color.rgb(0, 0, 0));
paint.setTextSize(18);
canvas.drawText(getContext().getString(R.string.Now), 20, 20, paint);
canvas.drawText(getContext().getString(R.string.Target), 380, 20, paint);
canvas.drawText("STAGE", 200, 20, paint);
paint.setTextSize(30);
canvas.drawText(String.valueOf(nNum), 40, 62, paint);
canvas.drawText(String.valueOf(tNum), 400, 62, paint);
canvas.drawText(String.valueOf(stage+1), 220, 62, paint);
		
//マスの記号と数字
paint.setTextSize(17);
for(int y=0; y<mc; y++){
			for(int x=0; x<mc; x++){
				
		// Operator code 0 leaves a cell blank.
		if(fugo_2[x][y]!=0){
				
	   if(fugo_2[x][y]==1){
         canvas.drawText("+"+masug[x][y],ms*x+(ms/2-10),ms*y+(ms/2+marginY+5), paint);}
     else if(fugo_2[x][y]==2){
         canvas.drawText("-"+masug[x][y],ms*x+(ms/2-10),ms*y+(ms/2+marginY+5), paint);}
     else if(fugo_2[x][y]==3){
         canvas.drawText("×"+masug[x][y],ms*x+(ms/2-10),ms*y+(ms/2+marginY+5), paint);}
     else if(fugo_2[x][y]==4){
         canvas.drawText("÷"+masug[x][y],ms*x+(ms/2-10),ms*y+(ms/2+marginY+5), paint);}
			}
		}
	}

     paint.setColor(Color.rgb(0, 0, 0));
     // Panel for the buttons at y 600..670 tested by playm(): Undo at x 50..150, Restart at
     // 190..290, Menu at 330..430.
     canvas.drawRect(0, 580, 480, 700, paint);

     paint.setColor(Color.argb(240, 200, 255, 255));
	 canvas.drawRect(50, 600, 150, 670, paint);//もどるボト名
	 canvas.drawRect(190, 600, 290, 670, paint);//やり名すボト名
	 canvas.drawRect(330, 600, 430, 670, paint);//セレくボト名

	 paint.setColor(Color.rgb(0, 0, 0));
		canvas.drawText(getContext().getString(R.string.Undo), 70+fix, 640, paint);
		canvas.drawText(getContext().getString(R.string.Restart), 190+20, 640, paint);
		canvas.drawText(getContext().getString(R.string.Menu), 330+15+fix, 640, paint);//セレク名

		
		paint.setTextSize(30);
		
if(isClear){
	 paint.setColor(Color.rgb(10, 10, 100));
	 canvas.drawText(getContext().getString(R.string.Clear), 200, 240+marginY, paint);
}

	  }
	
	  /**
	   * A press inside the cursor's cell arms dragging. Before a clear the bottom buttons undo a
	   * move, restart the stage or return to the stage grid; once cleared, any press saves the
	   * clear and goes back to the rebuilt grid.
	   */
	  void playm(){
		
		  if(marginY<mouseY && marginY+480>mouseY){
			  if(marginX<mouseX){
				if(px*ms+marginX<mouseX&&px*ms+marginX+ms>mouseX && py*ms+marginY<mouseY&&py*ms+marginY+ms>mouseY){
					isOn = true;
				}
			     }
		  }
		  if(isClear == false){
			  if((600<mouseY)&(670>mouseY)){
				  if(50<mouseX&&150>mouseX){
					
					  undo();
					 }
				  if(190<mouseX&&290>mouseX){
					  
					  init();
					 }
				  if(330<mouseX &&430>mouseX){
					       init();
					       gameState = select2;
					 	}
			  		}
		  				}else if(isClear){

		  					// init() changes neither lev nor sNum, so cleared() still saves the
		  					// stage just finished, and setstate() then rebuilds the buttons from
		  					// the updated flags.
		  					init();
		  					cleared();
		  					setstate();
		  					gameState = select2;
		  						}
	  }
		
	  /**
	   * Moves the cursor while a drag is armed, only to a touched cell one step left, right, up or
	   * down inside the grid that is not yet visited. Example: from (2,3), a drag into (3,3) is
	   * taken unless that cell was visited, while (3,4) is ignored.
	   */
	  void playmd(){
		  int mx = (mouseX-marginX)/ms;
		  int my = (mouseY-marginY)/ms;
		  if(marginY<mouseY && marginY+480>mouseY){
			  if(marginX<mouseX && marginX+480>mouseX){
				  if(isOn){
				  
				
				  if((mx==px-1&&my==py && px>0)||(mx==px+1&&my==py&&px<mc-1)||(mx==px&&my==py-1&&py>0)||(mx==px&&my==py+1&&py<mc-1)){
					  if(istuka[mx][my]== false){
					  // Each move pushes the new cell onto the history, and hojiN keeps the total
					  // before the step. They hold 100 entries, which covers grids up to 10x10.
					  hojiN[hoji] = nNum;
					  hoji++;
					  px = mx;
					  py = my;
					  hojiX[hoji] = px;
					  hojiY[hoji] = py;
						  istuka[mx][my] = true;
						  // Only the method matching the new cell's operator code changes nNum;
						  // the other three do nothing.
						  plus();//計算
						  minus();//計算
						  multi();//計算
						  devide();//計算
						  }
				  }
				  }
			  }
		  }
	  }
	
/**
 * Releasing ends the drag; if the stage is cleared by then, the clear sound plays.
 */
void playmu(){
	
 isOn = false;

if(isClear){
	 soundPool.play(correct, 0.5F, 0.5F, 0, 0, 1.0f);
	
}
}
	
/**
 * Steps back one move: unmarks the current cell, reverses its operation on the total, pops the
 * history and returns the cursor to the previous cell. With no moves made it does nothing, so the
 * start cell stays marked.
 */
void undo(){
	
	if(hoji>0){
	istuka[px][py] = false;
	
	// These run before hoji-- and before px and py change, since they read the current cell and
	// udevide() reads hojiN[hoji-1], the total saved when this cell was entered.
	uplus();//計算
	uminus();//計算
	umulti();//計算
	udevide();//計算
	
	hoji--;
	px = hojiX[hoji];
	py = hojiY[hoji];
		  }
  	}
	
void plus(){
	if(fugo_2[px][py]==1){
		nNum += masug[px][py];
	}
}
void minus(){
	if(fugo_2[px][py]==2){
		nNum -= masug[px][py];
	}
}
void multi(){
	if(fugo_2[px][py]==3){
		nNum *= masug[px][py];
	}
}
void devide(){
	if(fugo_2[px][py]==4){
		// Integer division truncates toward zero. For example, 7 / 2 gives 3, so undoing restores
		// the total recorded before the step (7), not 3*2.
		nNum /= masug[px][py];
	}
}
void uplus(){
	if(fugo_2[px][py]==1){
		nNum -= masug[px][py];
	}
}
void uminus(){
	if(fugo_2[px][py]==2){
		nNum += masug[px][py];
	}
}
void umulti(){
	if(fugo_2[px][py]==3){
		// Reverses a multiplication by dividing; for example 3 × 4 = 12, and 12 / 4 gives back 3.
		nNum /= masug[px][py];
	}
}
void udevide(){
	if(fugo_2[px][py]==4){
		nNum = hojiN[hoji-1];
	}
}
	
	/**
	 * Sets page to 0 and rebuilds every button in data_2 from the current level's flags, without
	 * copying them into button.
	 */
	void level(){

		
		 page=0;
			 for (int z = 0; z < mPage; z++){
			 
			    for(int y=0; y < mRow; y++){//縦に
					for(int x=0; x < mColumn; x++){//横に

					 data_2[z][y][x] = new Button(y,x);
			    	
					 if(lev==1){
					 data_2[z][y][x].isOn=isC[mRow*z*mColumn+y+mRow*x];}
					 else if(lev==2){
					 data_2[z][y][x].isOn=isC2[mRow*z*mColumn+y+mRow*x];}
					 else if(lev==3){
					 data_2[z][y][x].isOn=isC3[mRow*z*mColumn+y+mRow*x];}
				
					}
			 }
			}
	
	}
	/**
	 * Marks stage sNum cleared for the current level, in the flags and on the pressed button, then
	 * rewrites that level's file in full: each of the 40 flags followed by a comma, the format the
	 * constructor parses.
	 */
	void cleared(){//クリア処理
    if(lev==1){
    	isC[sNum]=1;
		 sButton.isOn = 1;
		 	try {
			  
		    	// MODE_PRIVATE replaces the file's previous contents.
		    	FileOutputStream out = getContext().openFileOutput("myfile.txt",Context.MODE_PRIVATE);
		    
		    	  for(int i = 0; i < isC.length; i++){
		            out.write((Integer.toString(isC[i])+",").getBytes());
		        }
		    	  out.close();
		    } catch (IOException e) {
		        
		    }
   }else if(lev==2){
	   isC2[sNum]=1;
	     sButton.isOn = 1;
	 	try {
		  
	    	FileOutputStream out = getContext().openFileOutput("myfile2.txt",Context.MODE_PRIVATE);
	    
	    	  for(int i = 0; i < isC2.length; i++){
	            out.write((Integer.toString(isC2[i])+",").getBytes());
	        }
	    	  out.close();
	    } catch (IOException e) {
	        
	    }
		  
   }else if(lev==3){
	   isC3[sNum]=1;
	     sButton.isOn = 1;
	 	try {
		  
	    	FileOutputStream out = getContext().openFileOutput("myfile3.txt",Context.MODE_PRIVATE);
	    
	    	  for(int i = 0; i < isC3.length; i++){
	            out.write((Integer.toString(isC3[i])+",").getBytes());
	        }
	    	  out.close();
	    } catch (IOException e) {
	        
	    }
		  
   }
    
                    
	}
	
}
