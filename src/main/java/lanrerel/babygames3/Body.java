/*
 * Shows a set of body-part buttons plus one large body picture button; tapping a part swaps the
 * picture for one highlighting that part and speaks the part's English name through the platform
 * text-to-speech engine. onCreate creates the engine with this activity as its init listener, then
 * attaches one shared ListenerBotones to every button. onInit sets US English once the engine
 * reports ready, and onDestroy stops and releases it. The options menu opens a help dialog or goes
 * back to MainMenu, finishing this screen.
 */
package lanrerel.babygames3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.util.Locale;

public class Body extends Activity implements TextToSpeech.OnInitListener {


	/**
	 * Log tag used by onInit when the engine or its language cannot be set up.
	 */
	private static final String TAG = "TextToSpeechBabyGames";
	
	/**
	 * Created in onCreate, but initialisation finishes asynchronously in onInit; speech requested
	 * before the engine reports SUCCESS is not played.
	 */
	private TextToSpeech mTts;
	private Button b_ear;
	private Button b_eyes;
	private Button b_head;
	private Button b_nose;
	private Button b_legs;
	private Button b_feet;
	private Button b_mouth;
	private Button b_arm;
	private Button b_hand;
	private Button b_knees;
	/**
	 * The large picture button: every tap, including a tap on it, replaces its background image,
	 * and it is also the last id checked in ListenerBotones.
	 */
	private Button b_body;
	
	private Body mb;

	/**
	 * Menu item ids only need to differ from each other within this activity's menu.
	 */
	static final int OPT_AYUDA=0;
	static final int OPT_BACK=2;
	AlertDialog.Builder builder;
    AlertDialog alert;
    public String textHelp = "The child has to touch the body's part. And automatically tell him the name pressed and show it.";
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform requires window features to be requested before setContentView; calling it
		// later throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.body);
        
		// The activity is passed both as context and as the OnInitListener, so onInit below is
		// called when the engine is ready.
		mTts = new TextToSpeech(this,this);
		
		// One listener serves all buttons and tells them apart by comparing view ids.
		ListenerBotones lb=new ListenerBotones(this);
		
		b_head=(Button)findViewById(R.id.boton_head);
		b_head.setOnClickListener(lb);
		b_ear=(Button)findViewById(R.id.boton_ear);
		b_ear.setOnClickListener(lb);
		b_nose=(Button)findViewById(R.id.boton_nose);
		b_nose.setOnClickListener(lb);
		b_legs=(Button)findViewById(R.id.boton_legs);
		b_legs.setOnClickListener(lb);
		b_feet=(Button)findViewById(R.id.boton_feet);
		b_feet.setOnClickListener(lb);
		b_eyes=(Button)findViewById(R.id.boton_eyes);
		b_eyes.setOnClickListener(lb);
		b_mouth=(Button)findViewById(R.id.boton_mouth);
		b_mouth.setOnClickListener(lb);
		b_arm=(Button)findViewById(R.id.boton_arm);
		b_arm.setOnClickListener(lb);
		b_hand=(Button)findViewById(R.id.boton_hand);
		b_hand.setOnClickListener(lb);
		b_knees=(Button)findViewById(R.id.boton_knees);
		b_knees.setOnClickListener(lb);
		b_body=(Button)findViewById(R.id.boton_body);
		b_body.setOnClickListener(lb);
		
		
		mb=this;
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.add(0, OPT_AYUDA, 0, "Help");
		menu.add(0, OPT_BACK, 0, "Back");
		return true;
	};
	
	/**
	 * Returns true for the two handled ids; any other id returns false so the framework can handle
	 * it.
	 */
	public boolean onOptionsItemSelected(MenuItem opcionini)
	{
		boolean result=true;
		switch (opcionini.getItemId()) {
		case OPT_AYUDA:
			openHelp();
			break;	
		case OPT_BACK:
			// MainMenu finishes itself when it opens this screen, so a fresh menu is started here
			// and this activity finishes rather than returning to an earlier instance.
			Intent ir_main1 = new Intent(this, MainMenu.class);
			startActivity(ir_main1);
			this.finish();
		break;	
		
		default:
			result=false;
		}
		return result;
	}
	
	public void openHelp(){
	    // A new builder and dialog are made on each call; setCancelable(false) stops the Back key
	    // from closing it, so only the Ok button dismisses it.
	    builder = new AlertDialog.Builder(this);
	    builder.setMessage(textHelp)
	           .setCancelable(false)
	           .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                    dialog.cancel();
	               }
	           });
	    alert = builder.create();
	    alert.show();   
	}

	/**
	 * Handles clicks for every body-part button, reaching the enclosing activity's buttons and
	 * engine through Body.this.
	 */
	public class ListenerBotones implements View.OnClickListener{
		Body botones;

		public ListenerBotones(Body bot){
			this.botones=bot;
		}
		
		@Override
		public void onClick(View v) {
			
			
			// Each branch takes the same three steps: look up the picture button, resolve a
			// drawable by name with getIdentifier, and speak the word. getIdentifier returns 0
			// when no drawable has that name, and a background of 0 clears the image. QUEUE_FLUSH
			// drops any word still being spoken, so a quick second tap cuts off the first.
			// Example: tapping the ear button shows img_body_ear and says "ear".
			if (v.getId()==b_head.getId()){
				b_body=(Button)Body.this.findViewById(R.id.boton_body);
				int resid1 = Body.this.getResources().getIdentifier("img_body_head", "drawable", "lanrerel.babygames3");
				b_body.setBackgroundResource(resid1);
				mTts.speak("head",  
						TextToSpeech.QUEUE_FLUSH, null); 	
			}else
				if (v.getId()==b_ear.getId()){
					b_body=(Button)Body.this.findViewById(R.id.boton_body);
					int resid1 = Body.this.getResources().getIdentifier("img_body_ear", "drawable", "lanrerel.babygames3");
					b_body.setBackgroundResource(resid1);
					mTts.speak("ear",  
							TextToSpeech.QUEUE_FLUSH, null); 	
				}else
					if (v.getId()==b_nose.getId()){
						b_body=(Button)Body.this.findViewById(R.id.boton_body);
						int resid1 = Body.this.getResources().getIdentifier("img_body_nose", "drawable", "lanrerel.babygames3");
						b_body.setBackgroundResource(resid1);
						mTts.speak("nose",  
								TextToSpeech.QUEUE_FLUSH, null); 	
					}else
						if (v.getId()==b_legs.getId()){
							b_body=(Button)Body.this.findViewById(R.id.boton_body);
							int resid1 = Body.this.getResources().getIdentifier("img_body_legs", "drawable", "lanrerel.babygames3");
							b_body.setBackgroundResource(resid1);
							mTts.speak("legs",  
									TextToSpeech.QUEUE_FLUSH, null); 	
						}else
							if (v.getId()==b_feet.getId()){
								b_body=(Button)Body.this.findViewById(R.id.boton_body);
								int resid1 = Body.this.getResources().getIdentifier("img_body_feet", "drawable", "lanrerel.babygames3");
								b_body.setBackgroundResource(resid1);
								mTts.speak("feet",  
										TextToSpeech.QUEUE_FLUSH, null); 	
							}else
								if (v.getId()==b_eyes.getId()){
									b_body=(Button)Body.this.findViewById(R.id.boton_body);
									int resid1 = Body.this.getResources().getIdentifier("img_body_eyes", "drawable", "lanrerel.babygames3");
									b_body.setBackgroundResource(resid1);
									mTts.speak("eyes",  
											TextToSpeech.QUEUE_FLUSH, null); 	
								}else
									if (v.getId()==b_mouth.getId()){
										b_body=(Button)Body.this.findViewById(R.id.boton_body);
										int resid1 = Body.this.getResources().getIdentifier("img_body_mouth", "drawable", "lanrerel.babygames3");
										b_body.setBackgroundResource(resid1);
										mTts.speak("mouth",  
												TextToSpeech.QUEUE_FLUSH, null); 	
									}else
										
										if (v.getId()==b_arm.getId()){
											b_body=(Button)Body.this.findViewById(R.id.boton_body);
											int resid1 = Body.this.getResources().getIdentifier("img_body_arm", "drawable", "lanrerel.babygames3");
											b_body.setBackgroundResource(resid1);
											mTts.speak("arm",  
													TextToSpeech.QUEUE_FLUSH, null); 	
										}else
											if (v.getId()==b_hand.getId()){
												b_body=(Button)Body.this.findViewById(R.id.boton_body);
												int resid1 = Body.this.getResources().getIdentifier("img_body_hand", "drawable", "lanrerel.babygames3");
												b_body.setBackgroundResource(resid1);
												mTts.speak("hand",  
														TextToSpeech.QUEUE_FLUSH, null); 	
											}else
												if (v.getId()==b_knees.getId()){
													b_body=(Button)Body.this.findViewById(R.id.boton_body);
													int resid1 = Body.this.getResources().getIdentifier("img_body_knees", "drawable", "lanrerel.babygames3");
													b_body.setBackgroundResource(resid1);
													mTts.speak("knees",  
															TextToSpeech.QUEUE_FLUSH, null); 	
												}else	
													if (v.getId()==b_body.getId()){
														b_body=(Button)Body.this.findViewById(R.id.boton_body);
														int resid1 = Body.this.getResources().getIdentifier("img_body_press", "drawable", "lanrerel.babygames3");
														b_body.setBackgroundResource(resid1);
														mTts.speak("body",  
																TextToSpeech.QUEUE_FLUSH, null); 	
													}
			
		}
				
	}
	
	// Implements TextToSpeech.OnInitListener.
	public void onInit(int status) {

		// On any status other than SUCCESS only an error is logged, and later speak calls produce
		// no sound.
		if (status == TextToSpeech.SUCCESS) {
			// A missing or unsupported language is only logged; nothing else here reacts to it.
			int result = mTts.setLanguage(Locale.US);
			if (result == TextToSpeech.LANG_MISSING_DATA ||
					result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e(TAG, "Language is not available.");
			} 

		} else {
			// Initialization failed.
			Log.e(TAG, "Could not initialize TextToSpeechBabyGames.");
		}

	}

	@Override
	public void onDestroy() {
		// Stops any utterance in progress and releases the engine created in onCreate before the
		// activity goes away.
		if (mTts != null) {
			mTts.stop();
			mTts.shutdown();
		}
		super.onDestroy();
	}
	
	
	
}
