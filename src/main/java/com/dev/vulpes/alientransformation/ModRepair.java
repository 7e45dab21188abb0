/*
 * Runs a tap-driven repair screen. Each tap or vertical swipe on the touch area advances a stage
 * counter that swaps the box image and replays a repair sound. After the fifth advance, input is
 * locked and a timed spin of the box leads to ModForce. onCreate reads the language, popup and
 * vibration settings, builds players, animations and optional toasts, and wires the touch
 * listener, while back returns to MenuMods. The stage, the aktif lock and the two CountDownTimers
 * are shared by the input handlers, advanceStage and the lifecycle methods: onPause cancels timers
 * and frees the players, and onResume remakes them.
 */
package com.dev.vulpes.alientransformation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import gestures.SwipeTouchListener;
import app.timer.ToastCloseTask;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

import java.util.Timer;

public class ModRepair extends CompatActivity
{
		
	//////////////
	/// Animations
	//////////////
	public Animation tremble;
	public Animation boxAnim;
	
	public AlphaAnimation blinkAnimation;
	
	public Animation shakeFast3;
	public Animation zoomIn;
	public Animation zoomIn2;
	public Animation zoomOut;
	public Animation leftSlide;
	public Animation topSlide;
	public Animation shakeFast2;
	
	public TranslateAnimation slideAnimation;
	
	//////////////
	/// Variables
	//////////////
	
	public boolean 
	popup_toast,
	titresim_etkin, 
	popup_repair;
	
	/**
	 * Gate checked by every tap and swipe handler; advanceStage sets it false once the stage
	 * passes 4, and onResume reads it to decide whether to restart the spin.
	 */
	public boolean aktif = true;
	
	/**
	 * Counts advances; advanceStage increments it before choosing an image, so the first tap makes
	 * it 1 and shows rp2.
	 */
	public int stage = 0;
	
	/**
	 * Box rotation in degrees, growing by 10 per spin tick; the view is set back to 0 when the
	 * spin ends but this field is not, so a restarted spin continues from the last angle.
	 */
	public int degree = 0; 
	
	/**
	 * While true, the tremble a swipe starts is left running instead of being cleared at once.
	 */
	public boolean cancelAnimsonEnd = true; 
	
	//////////////
	/// Timers
	//////////////
	
	public Timer bettingtimer = new Timer();
	public Handler handler = new Handler();
	
	public Timer timer = new Timer();
	public Handler mainHandler = new Handler();
	
	/**
	 * init starts the spin and rush drives it; both stay null until the fifth advance and
	 * cancelTimers sets them back to null.
	 */
	public CountDownTimer rush, init;
	
	//////////////
	/// Objects
	//////////////
	
	public LinearLayout box, ltouch, l_swipe;
	public TextView baslik;
	public ImageView imageView;	
	
	public AlphaAnimation fadeIn;
	
	public ScrollView scrollView;
	
	public SharedPreferences prefs;
	public int iLang;
	public String title;
	
	public MediaPlayer up, ok;
	public Vibrator vibrator; 
	
	public Animation downToUp;
	public Animation fa_bottom_slide;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_repair);
        
        // The callback can be enabled or disabled here or in handleOnBackPressed()
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) 
        {
            @Override
            public void handleOnBackPressed() 
            {
                // Handle the back button event
            	Intent intent = new Intent(getApplicationContext(), MenuMods.class);
    			// Back always opens MenuMods and finishes this screen, so it is not left on the
    			// back stack.
    			startActivity(intent);
    			finish();
                
            }
        };
        // Registering with this activity as owner ties the callback to its lifecycle, so it only
        // handles back while the activity is started.
        getOnBackPressedDispatcher().addCallback(this, callback);
        
        CompatDelegate.applyDefaults();
        
        CompatActionBar ab = getCompatActionBar();
		if (ab != null) 
		{
		   ab.hide();
		}
        
        box = findViewById(R.id.idBox);
        ltouch = findViewById(R.id.id_ltouch);
        baslik = findViewById(R.id.textBaslik);
        
        ///////////////////////////////////////////////////////////
     	//// Sharedpreferences - Preferences - Saved variables - Start
     	///////////////////////////////////////////////////////////	
        
        SharedPreferences.Editor editor;
        
        // Read with defaults: both popups and vibration on, language 1.
        prefs = getSharedPreferences ("Settings", MODE_PRIVATE);		
        editor = prefs.edit ();
        
        // Read bool values
        popup_toast = prefs.getBoolean ("toastKey", true);
        popup_repair = prefs.getBoolean ("toastOnKey", true);
        titresim_etkin = prefs.getBoolean ("vibraKey", true);
        
        iLang = prefs.getInt("iLangKey", 1);
        
        // Languages 1 to 4 each set a title; any other value leaves title null, which setText
        // shows as empty text.
        if (iLang == 1) 		
        {
    		title = "Repair";
        }
        
        if (iLang == 2) 	
        {
    		title = "Reparar";
        }
        
        if (iLang == 3)
        {
    		title = "Tamir Modu";        	
        }
        
        if(iLang == 4) 	
        {
    		title = "मरम्मत";        	
        }
        
        baslik.setText(title);
        
        ///////////////////////////////////////////////////////////
     	//// Sharedpreferences - Preferences - Saved variables - End
     	///////////////////////////////////////////////////////////	
        
        ////////////
        //// TITRESIM
        ////////////
  		
  		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
  		
  		// up plays on each advance and is started below as the opening sound; ok plays once when
  		// the spin begins.
  		up = MediaPlayer.create(getApplicationContext(), R.raw.sound_repair); 
		ok = MediaPlayer.create(getApplicationContext(), R.raw.sound_repairok2); 
		
		scrollView = findViewById(R.id.scroll_view);
		
		// Fades a view in over 300 ms, slowing toward the end.
		fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(300);
		
		final TextView t = findViewById(R.id.textView);
		imageView = findViewById(R.id.imageView4);
		l_swipe = findViewById(R.id.l_swipe);
		
		scrollView.requestFocus();
		up.start();
		// Animation ////////////////////////
        
		boxAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.na_fadein);
        tremble = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake_fast);
        shakeFast2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake_fast2);
        shakeFast3 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake_fast3);
        zoomIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in);
        zoomIn2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in2);
        zoomOut = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_out);
        downToUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.downtoup);
        leftSlide = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.left_slide);
        topSlide = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top_slide);
        
        fa_bottom_slide = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fa_bottom_slide);
        
        ///////
        
        Display display = getWindowManager().getDefaultDisplay();
		
		int height = display.getHeight();
		
		// Moves a view up by 1000 pixels over 2 seconds, once.
		slideAnimation= new TranslateAnimation (0, 0, 0,-1000);
		
		slideAnimation.setDuration(2000);
        slideAnimation.setRepeatCount(0);
        
        ////// POPUP
        
        if (popup_toast)
        {
        	
        	/////////////
            /// TOAST
            /////////////			
			
     		// Get the layout inflater
     		LayoutInflater inflater = getLayoutInflater();
     		
     		View layout = inflater.inflate(R.layout.toast_n, findViewById(R.id.custom_toast_box));
     		
     		TextView tx_warnlang = layout.findViewById(R.id.textLang);
     		
     		// For a language value outside 1 to 4, the label keeps the layout's own text.
     		if (iLang == 1)
        	{       		
     			String dil = "Swipe up or down to exit";        		
     			tx_warnlang.setText(dil);
        	}
        	
        	if (iLang == 2)
        	{   	
        		String dil = "Desliza hacia arriba o hacia abajo para salir";        		
        		tx_warnlang.setText(dil);	
        	}
        	
        	if (iLang == 3)
        	{  		
        		String dil = "Çıkmak için yukarı veya aşağı kaydırın";
        		tx_warnlang.setText(dil);	
        	}
        	
        	if (iLang == 4)
        	{
        		String dil = "बाहर निकलने के लिए ऊपर या नीचे स्वाइप करें।";
        		tx_warnlang.setText(dil);	
        	}
     		
     		// The actual toast generated here.
     		Toast toast = new Toast(getApplicationContext()); 
     		toast.setDuration(Toast.LENGTH_LONG); 
     		
     		// Pinned to the bottom at full width, 50 pixels up; shown as a long toast but handed
     		// to ToastCloseTask 1500 ms later.
     		toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 50); 
     		
     		toast.setView(layout); 
     		
     		toast.show(); 
     		
     		Handler handler = new Handler(); 
     		handler.postDelayed(new ToastCloseTask(toast),1500);        	
        	
        }
        
        // Second popup: a wrench image with the tap hint, shown for the short duration with no
        // early close.
        if (popup_repair) 		
        {
        	/////////////
            /// TOAST
            /////////////			
			
     		// Get the layout inflater
     		LayoutInflater inflater = getLayoutInflater();
     		
     		View layout = inflater.inflate(R.layout.toast_repair, findViewById(R.id.custom_toast_box));
     		
     		TextView repairwarn = layout.findViewById(R.id.textLang);
     		
     		if (iLang == 1)
        	{       		
     			String dil = "Tap and Repair";        		
     			repairwarn.setText(dil);
        	}
        	
        	if (iLang == 2)
        	{   	
        		String dil = "Toque y repare";        		
        		repairwarn.setText(dil);	
        	}
        	
        	if (iLang == 3)
        	{  		
        		String dil = "Dokun ve Onar";
        		repairwarn.setText(dil);	
        	}
        	
        	if (iLang == 4)
        	{
        		String dil = "टैप करें और मरम्मत करें";
        		repairwarn.setText(dil);	
        	}
     		
     		LinearLayout imageView3= layout.findViewById(R.id.l_image);
     		
     		{
     			imageView3.setBackgroundResource(R.drawable.wrench);
     		}
     		
     		
     		// The actual toast generated here.
     		Toast toast = new Toast(getApplicationContext()); 
     		
     		toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 50); 
     		toast.setDuration(Toast.LENGTH_SHORT); 
     		
     		toast.setView(layout); 
     		
     		toast.show(); 			
        }     
        
        // Blinking fade, repeated back and forth forever
        blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Flickers between transparent and opaque every 50 ms after a 20 ms offset, reversing
        // without end.
        blinkAnimation.setDuration(50);
        blinkAnimation.setStartOffset(20);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        
        // Every handler does nothing once aktif is false. A tap vibrates for 60 ms if enabled,
        // then advances; swipes cancel any timers before advancing.
        ltouch.setOnTouchListener(new SwipeTouchListener(this) 
        {		
	         @Override
	 		public void onTap() 
	 		{
	        	 
	        	 if(aktif)
	        	 {       
	        		 if (titresim_etkin)    
			         	 
	        			 vibrator.vibrate(60);
	    			 
	    			 advanceStage();
 				}
	        	 
	  		}
	         
	         @Override 
		 			     public void onSwipeUp()
	 			 {
	        	 
	        		 if(aktif)
	        	 	 {
				        // yukarı kaydırınca
	        		 
					        cancelTimers();
							
							advanceStage();
					   
					        if (titresim_etkin)    
					 		{
					        	 vibrator.vibrate(60);
					        }
					        
					        downToUp.start();  
					        // Restarts the tremble on the image after each swipe up.
					        imageView.startAnimation(tremble);
							
							if(cancelAnimsonEnd == false)
							{
								imageView.clearAnimation(); 
							}
		    			 
	        	 	 }
	        	 
	 			 }
	 			 
	 			 @Override 
		 			     public void onSwipeDown()
	 			 {
	 				 
	        		 if(aktif)
	        	 	 {        
				        // aşağı kaydırınca
				     	 
			        	 cancelTimers();
			 					
			 			 advanceStage();
		
		        		 if (titresim_etkin)
		 			   	
		        			 vibrator.vibrate(60);
								
								imageView.startAnimation(tremble); 
								// Swipe down also sets the image's top back to y 0 within its
								// parent.
								imageView.setY(0);
								
								if(cancelAnimsonEnd == false)
								{
									imageView.clearAnimation(); 
								}
		    			
	        		 }
	 			 }
	         
	    });        
    	
    	// Starts the tremble as soon as the screen is built.
    	imageView.startAnimation(tremble);
    	
    	downToUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.downtoup);
        
	}
	
	/////////
	/// Main methods
	/////////
	
	// Advance stage
	
	public final void advanceStage() 
	{
	    // Incrementing first means calls 1 to 4 show rp2 to rp5 and call 5, with stage 5, starts
	    // the spin.
	    stage++;
	    if (stage == 0) {
	        box.setBackgroundResource(R.drawable.rp1);
	    } else if (stage == 1) {
	        box.setBackgroundResource(R.drawable.rp2);
	    } else if (stage == 2) {
	        box.setBackgroundResource(R.drawable.rp3);
	    } else if (stage == 3) {
	        box.setBackgroundResource(R.drawable.rp4);
	    } else if (stage == 4) {
	        box.setBackgroundResource(R.drawable.rp5);
	    }
	    // Any value past 4, including the higher ones onResume causes when it calls again, locks
	    // input and runs the spin.
	    if (stage > 4) {
	        // Once aktif is false, every tap and swipe handler does nothing, so this sequence
	        // starts once, and again only from onResume after a pause stopped it.
	        aktif = false;
	        // reset returns up to its idle state, stopping the repair sound before the spin.
	        up.reset();
	        
	        // One-element array so the anonymous timer can change a value from this scope; it
	        // starts at 1 and rises by 1 per spin tick.
	        int alpha[] = {1};
    	    
        	box.startAnimation(boxAnim);
    	   
        	// With its interval equal to its 5500 ms length, init ticks when it starts, so the
        	// spin begins at once; rush ends after 5000 ms and cancels init first.
        	init = new CountDownTimer(5500, 5500) {
    		 
            @Override
            public void onTick(long t) {
                ok.start();

                // Ticks as often as the main thread allows, up to once per millisecond, for 5
                // seconds. Each tick sets the clock image, stops boxAnim, turns the box 10 degrees
                // more and raises the background alpha by 1.
                rush = new CountDownTimer(5000, 1) {
                    @Override
                    public void onTick(long t) {
                            box.setBackgroundResource(R.drawable.force_green_clock);
                            box.clearAnimation();
                            degree += 10;
                            box.setRotation(degree);
                            box.getBackground().setAlpha(alpha[0]);
                            alpha[0]++;
                    }

                    @Override
                    public void onFinish() {
                        box.setRotation(0);
                        if (titresim_etkin)
                            vibrator.vibrate(400);
                        Intent intent = new Intent(getApplicationContext(), ModForce.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                        init.cancel();
                    }
                };
                rush.start();
            }

            @Override
            public void onFinish() {
            }
        };
        init.start();
	    }
        	else 
        	{
        		// Rewinds a sound still playing, so each advance plays it from the start; start
        		// after pause resumes from 0.
        		if (up.isPlaying()) 
        		{
					up.seekTo(0);
					up.pause();
				}
				
				up.start();
        	} 
	}
	
	// Release media resources
	public final void releaseMedia() 
	{
	    // Each player is paused if playing, released and set to null; onResume checks for that
	    // null to make new ones.
	    if (up != null) 
	    {
	        if (up.isPlaying()) 
	        {
	            up.pause();
	        }
	        up.release();
	        up = null;
	    }
	    if (ok != null) 
	    {
	        if (ok.isPlaying()) 
	        {
	            ok.pause();
	        }
	        ok.release();
	        ok = null;
	    }
	}
	
	
	public final void cancelTimers() 
	{
	    // Setting both to null after cancelling lets this method run again without effect and lets
	    // advanceStage make fresh timers.
	    if (rush != null) 
	    {
	        rush.cancel();
	        rush = null;
	    }

	    if (init != null) 
	    {
	        init.cancel();
	        init = null;
	    }

	}
	
	@Override
	public final void onDestroy() 
	{
	    // Cancel timers and release media resources
	    cancelTimers();
	    releaseMedia();
	    // Timer.cancel drops any scheduled tasks and lets the timer thread end; the two calls
	    // above check for null, so repeating them after onPause does nothing more.
	    bettingtimer.cancel();
	    timer.cancel();
	    super.onDestroy();
	    
	}

	@Override
	public final void onPause() 
	{
	    // Cancel timers and release media resources
	    cancelTimers();
	    // Stopping the spin here keeps a paused screen from opening ModForce in the background;
	    // onResume starts it again.
	    releaseMedia();
	    super.onPause();
	}

	// Makes again the players that onPause released, and runs again a spin that onPause stopped,
	// since input stays locked until the spin opens ModForce.
	@Override
	public final void onResume() 
	{
	    super.onResume();
	    // up is null only after releaseMedia ran, which also set ok to null, so both are recreated
	    // together.
	    if (up == null) 
	    {
	        up = MediaPlayer.create(getApplicationContext(), R.raw.sound_repair);
	        ok = MediaPlayer.create(getApplicationContext(), R.raw.sound_repairok2);
	        if (!aktif) 
	        {
	            advanceStage();
	        }
	    }
	}
	
}
