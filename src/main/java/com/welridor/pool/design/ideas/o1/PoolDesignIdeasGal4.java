/*
 * Shows one image at a time from a fixed array of drawable resources, beginning at a random index,
 * with Next and Prev buttons that move through the array and wrap at both ends. Each move updates
 * intCounter (the array index), bm (the bitmap on screen) and curName (a JPEG file name built from
 * the index) together. This lets the menu actions work on whichever image is shown. The options
 * menu writes bm as a JPEG under extStorageDirectory, shares that written file, sets the current
 * resource as wallpaper, or opens an exit dialog. A banner ad is added, and its height is applied
 * as bottom padding to the button row.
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

public class PoolDesignIdeasGal4 extends Activity {
	
	private ImageView imgGal;
	private Button btnNext, btnPrev;
	/**
	 * Bitmap of the displayed image, read back from imgGal after each change. saveToSDCard
	 * compresses it, so it is refreshed every time intCounter moves.
	 */
	private Bitmap bm;
	
	   // Drawable resource ids of the gallery images, in display order
	   private int[] imgArray = {
			   
			        R.drawable.d0,
			        R.drawable.d1,
			        R.drawable.d2,
			        R.drawable.d3,
			        R.drawable.d4,
			        R.drawable.d5,
			        R.drawable.d6,
			        R.drawable.d7,
			        R.drawable.d8,
			        R.drawable.d9,
			        R.drawable.d10,
			        R.drawable.d11,
			        R.drawable.d12,
			        R.drawable.d13,
			        R.drawable.d14,
			        R.drawable.d15,
			        R.drawable.d16,
			        R.drawable.d17,
			        R.drawable.d18,
			        R.drawable.d19,
			        R.drawable.d20,
			        R.drawable.d21,
			        R.drawable.d22,
			        R.drawable.d23,
			        R.drawable.d24,
			        R.drawable.d25,
			        R.drawable.d26,
			        R.drawable.d27,
			        R.drawable.d28,
			        R.drawable.d29,
	 };
	   
	     /**
	      * Zero-based index into imgArray of the displayed image. Both button listeners keep it in
	      * 0..imgArray.length-1.
	      */
	     private int intCounter=0;
		 /**
		  * One-based position shown in the title. It starts at 1 and follows the same steps as
		  * intCounter, wrapping between 1 and imgArray.length.
		  */
		 private int intCount=1;
		 /**
		  * File name for save and share, derived from intCounter. For example, index 12 gives
		  * "pool_design_ideas1_4_12.jpg", so saving an image again overwrites its earlier file.
		  */
		 private String curName = "";
	
		 private String extStorageDirectory;
		
		private AdView adView;
	    	    
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        setContentView(R.layout.pool_design_gallery);
	        imgGal = (ImageView)findViewById(R.id.img_pool_design1);
	        btnNext = (Button)findViewById(R.id.btn_next1);
	        btnPrev = (Button)findViewById(R.id.btn_prev1);
	        
	         Random ran = new Random();
	         // nextInt returns 0..length-1, so with 30 entries the starting index is between 0 and
	         // 29.
	         intCounter = ran.nextInt(imgArray.length);
	          
	         imgGal.setImageResource(imgArray[intCounter]);
	             extStorageDirectory = Environment.getExternalStorageDirectory().toString()+"/pool_ideas";
	             
	             // The cast needs every resource in imgArray to load as a BitmapDrawable. Reading
	             // the bitmap from the view means save writes the image actually displayed.
	             bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();
	  	         // Also set here because the menu can be used before either button is pressed.
	  	         curName = "pool_design_ideas1_4_" + intCounter + ".jpg";
	         
	      // Create the adView (Admob)
		   adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		         
			   LinearLayout layout = (LinearLayout)findViewById(R.id.layout_ads1);
			   LinearLayout layoutButton = (LinearLayout)findViewById(R.id.layout_btn1);
			   layout.addView(adView);
			 
			   
			   AdRequest adRequest = new AdRequest();
			   adView.loadAd(adRequest);
			   
			   adView.setAdListener(new AdListener() {
			   private boolean preDrawListenerAdded;
				   
			   public void onReceiveAd(Ad arg0) {
			   // A refreshed ad keeps the listener that the first ad added.
			   if (preDrawListenerAdded) return;
			   preDrawListenerAdded = true;
			   ViewTreeObserver obs = adView.getViewTreeObserver();
			          
			  // Keep the buttons above the banner once it has a height
			  obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			      // Called before each frame, so the padding tracks the banner's current height.
			      // Returning true lets drawing continue.
			      public boolean onPreDraw() {
			         layoutButton.setPadding(0, 0, 0, adView.getHeight());
			         return true;
			      }
			   });
			   }
			   // These callbacks are empty: without a received ad, no pre-draw listener is added
			   // and the button row keeps its layout padding.
			   public void onDismissScreen(Ad arg0) {}
			   public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {}
			   public void onLeaveApplication(Ad arg0) {}
			   public void onPresentScreen(Ad arg0) {}
			   });
	         
		   btnNext.setOnClickListener(new View.OnClickListener() {
			  
			   @Override
			   public void onClick(View v) {
				   // Wraps forward: with 30 images, index 29 returns to 0, and any other index
				   // goes up by one.
				   if (intCounter< imgArray.length -1) 
				   { 
					   intCounter++;
					              
				   }
				   else 
				   { intCounter = 0;
					   
				   }
				   // The title position wraps the same way: 30 becomes 1, otherwise it goes up by
				   // one.
				   if (intCount< imgArray.length) 
				   { 
					   intCount++;
					              
				   }
				   else 
				   {intCount = 1;
					   
				   }
				   
				   // Gives a title such as "Pool Design Ideas 4 - (5/30)". It is first set on a
				   // button press, not in onCreate.
				   setTitle("Pool Design Ideas 4" + " - (" + intCount + "/" + imgArray.length + ")");
				   
			   imgGal.setImageResource(imgArray[intCounter]);
			   
			   // Refreshed after setImageResource so that save, share and wallpaper use the newly
			   // shown image.
			   bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap(); 
			   curName = "pool_design_ideas1_4_" + intCounter + ".jpg";
	     }
	});
	 btnPrev.setOnClickListener(new View.OnClickListener() {
			   
			   @Override
			   public void onClick(View v) {
				   // Wraps backward: index 0 goes to length-1 (29 with 30 images), otherwise it
				   // goes down by one.
				   if (intCounter<= 0) 
				   { 
					   intCounter = imgArray.length -1;
					              
				   }
				   else 
				   { intCounter--;
					   
				   }
				   if (intCount<=1) 
				   { 
					   intCount = imgArray.length;
					              
				   }
				   else 
				   {intCount--;
					   
				   }
				   
				   setTitle("Pool Design Ideas 4" + " - (" + intCount + "/" + imgArray.length + ")");
				   imgGal.setImageResource(imgArray[intCounter]);
				   
				   bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();  
				   curName = "pool_design_ideas1_4_" + intCounter + ".jpg";
	     }
	});
	 
	    }
	 
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.pool_design_menu, menu);
	        return true;
	    }
	 
	 
	 /**
	  * Returns true for every item, including unknown ids, which fall to the default case and do
	  * nothing.
	  */
	 public boolean onOptionsItemSelected(MenuItem item) {
	        
		      switch (item.getItemId()) {
		        case R.id.menu_save:
		        	
		        	
		            saveToSDCard(extStorageDirectory, curName);
		            
		            break;
		           
					
		            
		        case R.id.menu_share:
		        	
		        	doShare(extStorageDirectory, curName);
		            
		            break;
		            
		      case R.id.menu_set:
		    	  // Uses the resource id rather than bm, so the wallpaper comes from the app's
		    	  // resources, not from the saved JPEG.
		    	  setWallpaper(imgArray[intCounter]);
		      	break;
		      case R.id.menu_exit:
		        	
		    	  doExit();
		            
		            break;
		        default: break;
		      }
		        return true;
	 }
	 
	
	 
	// ------ Save the current image as JPEG ------------------------------------------
		     
		   
		    
		   
       private boolean saveToSDCard(String strPath, String strFileName){
    	   
         
        	// The result of mkdirs is not checked. If the folder is missing, opening the stream
        	// below throws FileNotFoundException, which is caught and shown.
        	File myDir = new File(strPath);
            myDir.mkdirs();
            
            File file = new File (myDir, strFileName);
            
            try (OutputStream outStream = new FileOutputStream(file)) {
            
            
            // Quality 100 is the highest JPEG setting. A file with the same name is replaced.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            
            outStream.flush();
            outStream.close();
            
            Toast.makeText(this, "Saved to " + extStorageDirectory + "/" + curName, Toast.LENGTH_LONG).show();
            return true;

            } catch (FileNotFoundException e) 
            {
              
            	e.printStackTrace();
            	Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            	
            	} catch (IOException e) 
            	{
               
            		e.printStackTrace();
            		Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            		}
            // Reached only after an exception. The caller receives false, and the error has
            // already been shown in a toast.
            return false;
        	}
       
       
    //---set the wallpaper---
       private void setWallpaper(int resID)
       {
       WallpaperManager myWallpaperManager 
                       = WallpaperManager.getInstance(getApplicationContext());
       try {
               myWallpaperManager.setResource(resID);
               
              
               Toast.makeText(this, "Set wallpaper successfully", 
            		   					Toast.LENGTH_LONG).show();
               
               } catch (IOException e) 
               		     { 
            	            e.printStackTrace();
		            	    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		            	   }
       	}
       	
      
       
 //------ Save the image, then share it ------------------
       private void doShare(String strPath, String strFileName){
 // The broad catch also covers startActivity failing, for example when no app accepts ACTION_SEND.
 // The error is shown in a toast instead.
 try {
            
	  	// Runs first so the file in EXTRA_STREAM exists. Save errors are shown inside it, and
	  	// then there is no file to share.
	  	if (!saveToSDCard(strPath, strFileName)) return;
		
		
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		share.putExtra(Intent.EXTRA_TEXT, "Pool Design Ideas:get more pool design ideas pictures at: https://play.google.com/store/apps/details?id=com.welridor.pool.design.ideas.o1");
		// Builds a file URI from the same folder and name just passed to saveToSDCard, so it names
		// the JPEG that was just written.
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + strPath + "/" + strFileName));
		startActivity(Intent.createChooser(share, "Share Pool Design Ideas"));
		
 	            } catch (Exception e) 
 	              { 
 	  	            e.printStackTrace();
 		            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
 		            
 		            }
 	 	
 		   
 	 	}
 //------ Show the exit dialog ------------------
 
 private void doExit() {
		
	    final CharSequence[] items = {"More Apps", "Rate This App.", "Exit"};
       	
       	AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);
       	exitBuilder.setTitle("Exit");
       	// Lets the back key dismiss the dialog without finishing the activity. Only picking an
       	// item closes it.
       	exitBuilder.setCancelable(true);
    
    	
       	exitBuilder.setItems(items, new DialogInterface.OnClickListener() {
    	    
       		public void onClick(DialogInterface dialog, int item) {
           		// Every branch calls finish(), so each of the three items ends this activity. The
           		// first two open a store page first.
           		switch (item)
           		{
           		case 0:

            		// Show other Apps			            	
            		  Intent intentMore = new Intent(Intent.ACTION_VIEW);
            		  intentMore.setData(Uri.parse("market://search?q=pub:Example Apps"));
            		                startActivity(intentMore);
            		                finish();
                    break;
                 
                    case 1:

            		// Rate this app			            	
            		Intent intent = new Intent(Intent.ACTION_VIEW);
            		intent.setData(Uri.parse("market://details?id=com.welridor.pool.design.ideas.o1"));
            		startActivity(intent);
            		finish();
            		                
                    break;
                    
                case 2:
                	
                	 finish();
                	
                	break;

                default: finish();
    	    
    	
    	}
    
    }
    
    
    });
       	
       	 exitBuilder.show();
	
	 
	}
      
 
 

}
