/*
 * Shows a screen of animal buttons where each tap either plays a recorded animal sound or speaks
 * the animal's name through TextToSpeech, depending on a mode flag that the sound button toggles.
 * onCreate starts the speech engine and loads the sounds before wiring one shared click listener
 * to every button, and onInit sets US English once the engine reports back. The options menu opens
 * a help dialog or returns to MainMenu. Sounds and the speech engine are released when the screen
 * closes.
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

public class Zoo extends Activity implements TextToSpeech.OnInitListener {
	private static final String TAG = "TextToSpeechBabyGames";

	/**
	 * Menu item ids, passed to menu.add and matched again in onOptionsItemSelected.
	 */
	static final int OPT_AYUDA = 0;
    static final int OPT_BACK = 2;
    
    private TextToSpeech mTts;
    private SoundManager mSoundManager;
    private Button b_elephant, b_giraffe, b_kangaroo, b_lion, b_monkey, b_panda, b_rhino, b_tiger, b_zebra, b_sound;
    /**
     * True means taps play recorded sounds and false means taps speak the name. onCreate sets it
     * to true before any tap can arrive.
     */
    private boolean i_sound;
    AlertDialog alert;
	AlertDialog.Builder builder;
	public String textHelp="The child has to touch the animals. And automatically tell him the name pressed.";
	private Zoo zoo;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Una forma de poner vertical la pantalla
		setContentView(R.layout.zoo);
		// The engine starts asynchronously and calls back into onInit on this activity when it is
		// ready or has failed.
		mTts = new TextToSpeech(this, this);
		initSound();
		ListenerBotones listener=new ListenerBotones(this);
		i_sound=true;
		b_elephant=(Button) findViewById(R.id.boton_elephant);
		b_elephant.setOnClickListener(listener);
		b_giraffe=(Button) findViewById(R.id.boton_giraffe);
		b_giraffe.setOnClickListener(listener);
		b_kangaroo=(Button) findViewById(R.id.boton_kangaroo);
		b_kangaroo.setOnClickListener(listener);
		b_lion=(Button) findViewById(R.id.boton_lion);
		b_lion.setOnClickListener(listener);
		b_panda=(Button) findViewById(R.id.boton_panda);
		b_panda.setOnClickListener(listener);
		b_monkey=(Button) findViewById(R.id.boton_monkey);
		b_monkey.setOnClickListener(listener);
		b_rhino=(Button) findViewById(R.id.boton_rhino);
		b_rhino.setOnClickListener(listener);
		b_tiger=(Button) findViewById(R.id.boton_tiger);
		b_tiger.setOnClickListener(listener);
		b_zebra=(Button) findViewById(R.id.boton_zebra);
		b_zebra.setOnClickListener(listener);
		b_sound=(Button) findViewById(R.id.boton_sound);
		b_sound.setOnClickListener(listener);
		zoo=this;
    }
    
	/**
	 * Registers sound ids 1 to 8, one per animal. For example, 3 is the lion. ListenerBotones and
	 * closeSound use the same numbers. No id is registered for the giraffe.
	 */
	public void initSound(){
	    // Create our Sound Manager for playing the animal sounds
	    mSoundManager = new SoundManager();
	    mSoundManager.initSounds(getBaseContext());
	    mSoundManager.addSound(1, R.raw.elephant);
	    mSoundManager.addSound(2, R.raw.kangaroo);
	    mSoundManager.addSound(3, R.raw.lion);
	    mSoundManager.addSound(4, R.raw.monkey);
	    mSoundManager.addSound(5, R.raw.panda);
	    mSoundManager.addSound(6, R.raw.rhinoceros);
	    mSoundManager.addSound(7, R.raw.tiger);
	    mSoundManager.addSound(8, R.raw.zebra);
  	}
	
	/**
	 * Stops all eight registered ids and then cleans up the manager. It runs both when Back is
	 * chosen and again in onDestroy.
	 */
	public void closeSound(){
		mSoundManager.stopSound(1);
		mSoundManager.stopSound(2);
		mSoundManager.stopSound(3);
		mSoundManager.stopSound(4);
		mSoundManager.stopSound(5);
		mSoundManager.stopSound(6);
		mSoundManager.stopSound(7);
		mSoundManager.stopSound(8);
		mSoundManager.cleanup();
	}
    
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, OPT_AYUDA, 0, "Help");		
		menu.add(0, OPT_BACK, 0, "Back");
		return true;
    }
	
	@Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // Stays true for handled items. Any other id returns false so the framework can go on with
        // its default handling.
        boolean devolver = true;
        switch (item.getItemId()) {
        case OPT_AYUDA:
        	openHelp();
        	break;
        case OPT_BACK:
        	// Sounds are released before the menu starts; onDestroy releases them too.
        	closeSound();
        	Intent intent =new Intent(this,MainMenu.class);
    		startActivity(intent);   
            // Finishing removes this activity from the stack, so leaving MainMenu does not come
            // back to the zoo.
            finish();
        	break;
        default:
            devolver = false;
        }
        return devolver;
	}
	
	public void openHelp(){
		 // Builds a new dialog on each call and keeps it in the builder and alert fields. Because
		 // setCancelable is false, only the Ok button closes it.
		 builder = new AlertDialog.Builder(this);
			builder.setMessage(textHelp)
			       .setCancelable(false)
			       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
			       });
			alert = builder.create();
			//Muestra el mensaje de ayuda
			alert.show();
	}
	
	// Called once the text to speech engine has been initialized.
	public void onInit(int status) {
		// Status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
		if (status == TextToSpeech.SUCCESS) {
			// Set preferred language to US english.
			int result = mTts.setLanguage(Locale.US);

			// A missing or unsupported language is only logged. Taps still call speak afterwards.
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e(TAG, "Language is not available.");

			}
		} else {
			// Initialization failed.
			Log.e(TAG, "Could not initialize TextToSpeechBabyGames.");
		}
	}

	// Clean up the TextToSpeech engine.
	@Override
	public void onDestroy() {
		// mTts is assigned in onCreate. The check guards the case where the activity is destroyed
		// without it.
		if (mTts != null) {
			mTts.stop();
			mTts.shutdown();
		}
		closeSound();
		super.onDestroy();
	}
	
	/**
	 * One instance serves all ten buttons. It picks the action by comparing the tapped view's id
	 * with each button field's id.
	 */
	public class ListenerBotones implements View.OnClickListener {
		Zoo botones;
		
		public ListenerBotones (Zoo zoo){
			super();
			botones=zoo;
		}

		public void onClick (View v){
			if(v.getId()==b_elephant.getId()){
				// QUEUE_FLUSH drops any utterance still pending, so quick taps speak only the
				// latest name.
				if(i_sound)  mSoundManager.playSound(1);
				else  mTts.speak("elephant", TextToSpeech.QUEUE_FLUSH, null);
			}else if(v.getId()==b_giraffe.getId()){
				 // With no giraffe sound registered, a giraffe tap in sound mode does nothing, and
				 // only speech mode gives feedback.
				 if(!i_sound) mTts.speak("giraffe", TextToSpeech.QUEUE_FLUSH, null);
			}else if(v.getId()==b_kangaroo.getId()){
				 if(i_sound)    mSoundManager.playSound(2);
					else  mTts.speak("kangaroo", TextToSpeech.QUEUE_FLUSH, null);
			}else if(v.getId()==b_lion.getId()){
				 if(i_sound)    mSoundManager.playSound(3);
					else  mTts.speak("lion", TextToSpeech.QUEUE_FLUSH, null);
			}else if(v.getId()==b_monkey.getId()){
				 if(i_sound)    mSoundManager.playSound(4);
					else  mTts.speak("monkey", TextToSpeech.QUEUE_FLUSH, null);
			}else if(v.getId()==b_panda.getId()){
				 if(i_sound)    mSoundManager.playSound(5);
					else  mTts.speak("panda", TextToSpeech.QUEUE_FLUSH, null);
			}else if(v.getId()==b_rhino.getId()){
				 if(i_sound)    mSoundManager.playSound(6);
					else  mTts.speak("rhinoceros", TextToSpeech.QUEUE_FLUSH, null);
			}else if(v.getId()==b_tiger.getId()){
				 if(i_sound)    mSoundManager.playSound(7);
					else  mTts.speak("tiger", TextToSpeech.QUEUE_FLUSH, null);
			}else if(v.getId()==b_zebra.getId()){
				 if(i_sound)    mSoundManager.playSound(8);
					else  mTts.speak("zebra", TextToSpeech.QUEUE_FLUSH, null);
			}else if(v.getId()==b_sound.getId()){
				 // Flips the mode and swaps the button image to match: icon_sound_press marks
				 // speech mode and icon_sound marks recorded-sound mode.
				 if(i_sound){
					 	i_sound=false;
					 	b_sound.setBackgroundResource(R.drawable.icon_sound_press);
				 } else {
				 		i_sound=true;
				 		b_sound.setBackgroundResource(R.drawable.icon_sound);
				 }
			}
		}
	}
}
