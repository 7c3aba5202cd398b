/*
 * Shows one of thirty drawable pictures at a time, chosen at random on start, and steps through
 * them with wrapping Next and Previous buttons under a banner ad. A menu saves, shares or sets the
 * current picture as wallpaper, or opens an exit dialog. The button handlers update intCounter, bm
 * and curName together, so every menu action works on the picture on screen. Sharing first writes
 * the file through saveToSDCard and sends it only if that write succeeded.
 */
package com.welridor.pool.design.ideas.o1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

public class PoolDesignIdeasGal2 extends Activity {

	private ImageView imgGal;
	private Button btnPrev;
	private Button btnNext;
	private AdView adView;
	// Drawable resource ids, in display order
	private int[] imgArray={R.drawable.o0, R.drawable.o1, R.drawable.o2, R.drawable.o3, R.drawable.o4, R.drawable.o5,
			R.drawable.o6, R.drawable.o7, R.drawable.o8, R.drawable.o9, R.drawable.o10, R.drawable.o11, R.drawable.o12,
			R.drawable.o13, R.drawable.o14, R.drawable.o15, R.drawable.o16, R.drawable.o17, R.drawable.o18, R.drawable.o19,
			R.drawable.o20, R.drawable.o21, R.drawable.o22, R.drawable.o23, R.drawable.o24, R.drawable.o25, R.drawable.o26,
			R.drawable.o27, R.drawable.o28, R.drawable.o29};
	/**
	 * Position in imgArray of the shown picture, always in 0..29. Both buttons and the wallpaper
	 * item depend on it.
	 */
	private int intCounter=0;
	/**
	 * A 1-based counter for the title that cycles 1..30 independently; because intCounter starts
	 * at a random index, the two are not tied together.
	 */
	private int intCount=1;
	private String extStorageDirectory;
	/**
	 * Current picture as a bitmap, refreshed whenever the image changes, and compressed by
	 * saveToSDCard.
	 */
	private Bitmap bm;
	/**
	 * Target file name, derived from intCounter each time the image changes. For example, index 12
	 * gives pool_design_ideas1_2_12.jpg, which keeps these names apart from the first gallery's
	 * 1_1_ names.
	 */
	private String curName="";
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pool_design_gallery);
        //Set Image Gallery
        imgGal=(ImageView)findViewById(R.id.img_pool_design1);
        btnNext=(Button)findViewById(R.id.btn_next1);
        btnPrev=(Button)findViewById(R.id.btn_prev1);
        
        Random ran=new Random();
        // Picks a start index from 0 to 29 inclusive.
        intCounter=ran.nextInt(imgArray.length);
        imgGal.setImageResource(imgArray[intCounter]);
      
        // The directory is fixed once here; save and share both use it.
        extStorageDirectory=Environment.getExternalStorageDirectory().toString()+"/pool_ideas";
        // Requires the drawable to be a BitmapDrawable; every entry of imgArray must be a bitmap
        // resource, or this cast throws.
        bm=((BitmapDrawable) imgGal.getDrawable()).getBitmap();
    	curName="pool_design_ideas1_2_"+Integer.toString(intCounter)+".jpg";
        //Set Ads
        adView=new AdView(this,AdSize.BANNER,"YOUR_AD_UNIT_ID");
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_ads1);
        // Final so that the anonymous pre-draw listener can capture it.
        final LinearLayout layoutButton=(LinearLayout)findViewById(R.id.layout_btn1);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){
			private boolean preDrawListenerAdded;

			@Override
			public void onDismissScreen(Ad arg0) {
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
			}

			@Override
			public void onLeaveApplication(Ad arg0) {
			}

			@Override
			public void onPresentScreen(Ad arg0) {
			}

			@Override
			public void onReceiveAd(Ad arg0) {
				// A refreshed ad keeps the listener that the first ad added.
				if (preDrawListenerAdded)
					return;
				preDrawListenerAdded = true;
				//Display and Get Ads Height
				ViewTreeObserver obs = adView.getViewTreeObserver();
				// Runs before every draw and sets the button layout's bottom padding to the ad's
				// height, following later size changes.
				// Returning true lets the draw proceed.
				obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				    public boolean onPreDraw() {
				    	layoutButton.setPadding(0, 0,0, adView.getHeight());
				    	return true;
				    }
				});
			}
        	
        });
        //Set Button
        btnNext.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				// At the last index, 29, this wraps to 0; otherwise it advances by one.
				if(intCounter<imgArray.length-1)
					intCounter=intCounter+1;
				else 
					intCounter=0;
				// The title counter goes 1..30 and then back to 1.
				if(intCount<imgArray.length)
					intCount=intCount+1;
				else
					intCount=1;
				// Only the button handlers set the title, so onCreate leaves it unchanged until
				// the first press.
				PoolDesignIdeasGal2.this.setTitle("Pool Design Ideas 2 - ("+intCount+"/30)");
				imgGal.setImageResource(imgArray[intCounter]);
				bm=((BitmapDrawable) imgGal.getDrawable()).getBitmap();
		    	curName="pool_design_ideas1_2_"+Integer.toString(intCounter)+".jpg";
			}
        	
        });
        btnPrev.setOnClickListener(new View.OnClickListener(){

			public void onClick(View arg0) {
				// At index 0 this wraps to 29, and intCount wraps from 1 to 30 in the next step.
				if(intCounter<=0)
					intCounter=imgArray.length-1;
				else
					intCounter=intCounter-1;
				if(intCount<=1)
					intCount=imgArray.length;
				else
					intCount=intCount-1;
				PoolDesignIdeasGal2.this.setTitle("Pool Design Ideas 2 - ("+intCount+"/30)");
				imgGal.setImageResource(imgArray[intCounter]);
				bm=((BitmapDrawable) imgGal.getDrawable()).getBitmap();
		    	curName="pool_design_ideas1_2_"+Integer.toString(intCounter)+".jpg";
			}
        	
        });
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.pool_design_menu, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for every id, handled or not.
        switch (item.getItemId()) {
        case R.id.menu_save:
            saveToSDCard(extStorageDirectory,curName);
            break;
        case R.id.menu_share:
            doShare(extStorageDirectory,curName);
            break;
        case R.id.menu_set:
        	setWallpaper(imgArray[intCounter]);
        	break;
        case R.id.menu_exit:
            doExit();
            break;
        default:
            break;
        }

        return true;
    }
    
    /**
     * Writes bm as a quality-100 JPEG into strPath, creating the folder first. It reports true
     * only once the write completes; a failed open or write shows the exception text in a toast
     * and returns false.
     */
    private boolean saveToSDCard(String strPath,String strFileName) { 
        File myDir = new File(strPath); 
        myDir.mkdirs(); 
        File file = new File (myDir, strFileName); 
        // An existing file with this name is truncated and overwritten.
        try (OutputStream out = new FileOutputStream(file)) { 
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out); 
            out.flush(); 
            out.close(); 
            Toast.makeText(this, "Saved to "+extStorageDirectory+"/"+curName, Toast.LENGTH_LONG).show();
            return true;
        } catch (FileNotFoundException e) { 
        	e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        } catch (IOException e) { 
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        } 
        return false;
    }
    
  //Set Wallpaper Function
    private void setWallpaper(int resID){
    	WallpaperManager myWallpaperManager=WallpaperManager.getInstance(getApplicationContext());
		try {
			// Reads the wallpaper straight from the drawable resource, not from bm.
			myWallpaperManager.setResource(resID);
			Toast.makeText(this, "Set wallpaper successfully", Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
    }
    
  //Share Function
    private void doShare(String strPath,String strFileName){
		// Save failures return early through the check below; other runtime exceptions, such as
		// one from starting the chooser, are caught and shown in a toast.
		try{
			// A failed save has shown its error; there is no file to share.
			if (!saveToSDCard(strPath,strFileName))
				return;
			Intent intentShare = new Intent(Intent.ACTION_SEND); 
			intentShare.setType("image/jpeg");
			intentShare.putExtra(android.content.Intent.EXTRA_TEXT, "Pool Design Ideas:get more pool design ideas pictures at: https://play.google.com/store/apps/details?id=com.examplestudio.pool.design.ideas.o1");  
			// Points at the file that saveToSDCard just wrote, using the same path and name.
			intentShare.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + strPath + "/" + strFileName)); 
			startActivity(Intent.createChooser(intentShare, "Share Pool Design Ideas")); 
		}catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		} 
    }
    //Exit Function
    private void doExit() {
		// Item index 0 opens the market search, 1 opens the app's market page, and 2 closes the
		// gallery.
		final CharSequence[] items = { "More Apps", "Rate This App.", "Exit" };
		AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this); 
		exitBuilder.setTitle("Exit");
		// With a cancelable dialog, back dismisses it and the activity keeps running.
		exitBuilder.setCancelable(true); 
		exitBuilder.setItems(items, new DialogInterface.OnClickListener() { 
	    public void onClick(DialogInterface dialog, int item) { 
	        	// Every branch finishes the activity; the first two do so right after starting
	        	// their market intent.
	        	switch(item){ 
				case 0: 
					Intent intentMore=new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:ExampleStudio"));
					PoolDesignIdeasGal2.this.startActivity(intentMore);
					PoolDesignIdeasGal2.this.finish();
					break;
				case 1: //Go to the market.
					Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplestudio.pool.design.ideas.o1"));
					PoolDesignIdeasGal2.this.startActivity(intent);
					PoolDesignIdeasGal2.this.finish();
					break;
				case 2: //Exit
					PoolDesignIdeasGal2.this.finish(); 
					break;
				default: //Same as Exit
					PoolDesignIdeasGal2.this.finish();
					break; 
	        	} 
	    } 
		}); 
		exitBuilder.show(); 
    }

}
