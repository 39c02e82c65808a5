/*
 * Runs a 16-card memory game in a portrait activity: eight pairs of card drawable names are dealt
 * into a shuffled array, and each of the 16 buttons turns over the card at its position when
 * tapped. A single inner click listener drives play through shared fields: the first tap of an
 * attempt records its card name and button number, and the second compares the two names. A match
 * locks both buttons; a miss turns both back face down after a delay. The dis_cards array records
 * which positions are still in play, so re-enabling the board after an attempt skips matched
 * cards. When all eight pairs are found, a dialog offers a fresh deal or a return to MainMenu, and
 * the sound manager and text-to-speech engine set up alongside the board are released in
 * onDestroy.
 */
package lanrerel.babygames3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;
import com.admob.android.ads.SimpleAdListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

/**
 * Acts as its own TextToSpeech.OnInitListener, so each engine created in initCards reports back to
 * onInit on this activity.
 */
public class Who extends Activity implements TextToSpeech.OnInitListener{

	
	 /**
	  * Holds one sound under key 1, played on every match; openFinish's Reset replaces it with a
	  * new instance.
	  */
	 private SoundManager mSoundManager;
	
	/**
	 * Recreated by every initCards call; onDestroy stops and shuts down whichever engine is
	 * current.
	 */
	private TextToSpeech mTts;
	private static final String TAG = "TextToSpeechBabyGames";
	
	/**
	 * Message shown by openHelp from the Help menu item.
	 */
	public  String textHelp ="The child has to touch the animals. And automatically tell him the name pressed.";
	/**
	 * Message shown by openFinish once the last pair is found.
	 */
	public  String textFinish	="Do you want to reset the game or back to the menu?";
	/**
	 * alert and builder are shared by openHelp and openFinish, and each call overwrites both.
	 */
	AlertDialog alert;
	AlertDialog.Builder builder;
	/**
	 * Card drawable names indexed 0 to 15 by board position; button N reveals cards[N-1].
	 */
	private String[] cards;
	/**
	 * One entry per position: 1 while the card is still in play, 0 once it is matched. enableCards
	 * only turns on positions marked 1.
	 */
	private int[] dis_cards;
	/**
	 * All sixteen fields must be assigned before disableall or enableall runs; resetCards and
	 * initCards assign them, and the click branches fetch them again.
	 */
	private Button b_card_1,b_card_2, b_card_3, b_card_4,b_card_5,b_card_6,b_card_7
				,b_card_8,b_card_9,b_card_10,b_card_11,b_card_12,b_card_13
				,b_card_14,b_card_15,b_card_16;
	/**
	 * Number of pairs dealt by initCards; the finish dialog opens when parejas_encontradas reaches
	 * it.
	 */
	private int max_parejas=8;
	/**
	 * Cards turned in the current attempt. It is 0 or 1 between taps, because it is reset to 0 as
	 * soon as it reaches 2.
	 */
	private int pulsado_card=0;
	/**
	 * Pairs found in the current deal; initCards sets it back to 0.
	 */
	private int parejas_encontradas=0;
	private Who mz;
	/**
	 * Names of the first card ([0]) and second card ([1]) of the current attempt; the match test
	 * compares them case-insensitively.
	 */
	private String[] parejas=new String[2];
	/**
	 * indice1 and indice2 are the 1-based button numbers of the first and second card, or -1 when
	 * none. The delayed flip-back reads them when it runs, not when it is posted.
	 */
	private int indice1=-1;
	private int indice2=-1;
	/**
	 * Name of the card most recently revealed by a tap.
	 */
	private String cardstxt="";
	/** Delay in ms before two unmatched cards are turned back over.*/
	private final int 		TIME_DISPLAY_LENGHT	= 1000;
	private final boolean gravityBottom		= true;
	/**
	 * Used as menu item ids in onCreateOptionsMenu and as the cases in onOptionsItemSelected.
	 */
	static final int OPT_AYUDA 	= 0;
	static final int OPT_BACK 	= 2;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// The window feature must be requested before setContentView. The layout must be set
		// before setupAds overlays it and before initCards looks up the buttons by id.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFormat(PixelFormat.TRANSPARENT);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.who);
		setupAds();	
		initCards();
		initSound();	
		mz=this;
	}
	
	/**
	 * Builds a new SoundManager on every call and registers R.raw.sound under key 1. That is the
	 * key onClick plays on a match and closeSound stops.
	 */
	public void initSound(){
		// Create the sound manager for the event sounds.
		 mSoundManager = new SoundManager();
		 mSoundManager.initSounds(getBaseContext());
		 mSoundManager.addSound(1, R.raw.sound);
	}
	
	/**
	 * Stops sound 1 and cleans up the current manager. Reset calls initSound straight afterwards,
	 * so play continues with a fresh one.
	 */
	public void closeSound(){
		mSoundManager.stopSound(1);
		mSoundManager.cleanup();
		
	}
	
	/**
	 * Adds Help and Back with the ids onOptionsItemSelected switches on; returning true lets the
	 * menu be shown.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, OPT_AYUDA, 0, "Help");
		menu.add(0, OPT_BACK, 0, "Back");
		return true;
		
	}
	
	/**
	 * Starts a new game. It clears the attempt state, deals and shuffles the cards, turns every
	 * button face down and enabled, and attaches the shared listener. It runs from onCreate and
	 * from Reset, and it creates a new TextToSpeech each time, shutting down the one before; onInit
	 * is called back later.
	 */
	public void initCards(){
		 // Initialize the TTS object
        if (mTts != null) mTts.shutdown();
        mTts = new TextToSpeech(this, this);  
        
        // Clears the attempt state so a new deal starts with no card turned, no pairs counted and
        // no stored button numbers.
        pulsado_card=0;
		parejas_encontradas=0;
		indice1=-1;
		indice2=-1;
		cardstxt="";
		
		// Deals the pairs. cont_double counts uses of the current name and temp is the pair
		// number. Trace: i=0 and i=1 give card_0 (cont_double 1, then 2). At i=2, temp becomes 1,
		// giving card_1 with cont_double back at 1, and i=3 gives card_1 again. This continues up
		// to card_7 at i=14 and i=15: eight pairs, matching max_parejas.
		int cont_double=0;
		int temp=0;
		cards = new String[16];
		dis_cards= new int[16];
		int cont = 0;
		for(int i=0;i<16;i++){
			if(cont_double<2){
				cards[i]="card_"+temp;
				cont_double++;
			}else{
				temp++;
				cards[i]="card_"+temp;
				cont_double=1;
			}
			// Every position starts in play. cont is the 1-based button number. resetCards runs
			// before enableCards because on the first deal it is resetCards' findViewById that
			// assigns the b_card field enableCards then uses.
			dis_cards[i]=1;
			cont++;
			resetCards(cont);
			enableCards(cont);
		}
		
		// Arrays.asList is backed by the array, so shuffling the list reorders cards in place. The
		// buttons keep their positions; only the names they will reveal move.
		Collections.shuffle(Arrays.asList(cards));
		initParejas();
		// One listener instance serves all sixteen buttons and tells them apart by view id. Each
		// deal attaches a new instance.
		ListenerBotones lb= new ListenerBotones(this);
		
		b_card_1=(Button) findViewById(R.id.boton_card_1);
		b_card_1.setOnClickListener(lb);
		
		b_card_2=(Button) findViewById(R.id.boton_card_2);
		b_card_2.setOnClickListener(lb);
		
		b_card_3=(Button) findViewById(R.id.boton_card_3);
		b_card_3.setOnClickListener(lb);
		
		b_card_4=(Button) findViewById(R.id.boton_card_4);
		b_card_4.setOnClickListener(lb);
		
		b_card_5=(Button) findViewById(R.id.boton_card_5);
		b_card_5.setOnClickListener(lb);
		
		b_card_6=(Button) findViewById(R.id.boton_card_6);
		b_card_6.setOnClickListener(lb);
		
		b_card_7=(Button) findViewById(R.id.boton_card_7);
		b_card_7.setOnClickListener(lb);
		
		b_card_8=(Button) findViewById(R.id.boton_card_8);
		b_card_8.setOnClickListener(lb);
		
		b_card_9=(Button) findViewById(R.id.boton_card_9);
		b_card_9.setOnClickListener(lb);
		
		b_card_10=(Button) findViewById(R.id.boton_card_10);
		b_card_10.setOnClickListener(lb);
		
		b_card_11=(Button) findViewById(R.id.boton_card_11);
		b_card_11.setOnClickListener(lb);
		
		b_card_12=(Button) findViewById(R.id.boton_card_12);
		b_card_12.setOnClickListener(lb);
		
		b_card_13=(Button) findViewById(R.id.boton_card_13);
		b_card_13.setOnClickListener(lb);
		
		b_card_14=(Button) findViewById(R.id.boton_card_14);
		b_card_14.setOnClickListener(lb);
		
		b_card_15=(Button) findViewById(R.id.boton_card_15);
		b_card_15.setOnClickListener(lb);
		
		b_card_16=(Button) findViewById(R.id.boton_card_16);
		b_card_16.setOnClickListener(lb);
	}
	
	
	/**
	 * Empties both pair slots. Called before a first card is recorded, by one flip-back branch,
	 * and on Reset.
	 */
	public void initParejas(){
		for(int i=0;i<2;i++){
			parejas[i]="";
		}
	}
	
    
    /**
     * Lays a full-screen RelativeLayout over the game layout with addContentView and bottom
     * gravity, so the banner sits at the bottom edge on top of the board. The listener only logs
     * each ad event, then defers to SimpleAdListener.
     */
    private void setupAds(){  
    	
    	RelativeLayout layout = new RelativeLayout(this);
        addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        layout.setGravity(Gravity.BOTTOM);

        // Create the adView
        AdView adView = new AdView(this);
        adView.setAdListener(new SimpleAdListener(){

			@Override
			public void onFailedToReceiveAd(AdView adView) {
				Log.d("AdListener","onFailedToReceiveAd: " + adView.toString());
				super.onFailedToReceiveAd(adView);
			}

			@Override
			public void onFailedToReceiveRefreshedAd(AdView adView) {
				Log.d("AdListener","onFailedToReceiveRefreshedAd: " + adView.toString());
				super.onFailedToReceiveRefreshedAd(adView);
			}

			@Override
			public void onReceiveAd(AdView adView) {
				Log.d("AdListener","onReceiveAd: " + adView.toString());
				super.onReceiveAd(adView);
			}

			@Override
			public void onReceiveRefreshedAd(AdView adView) {
				Log.d("AdListener","onReceiveRefreshedAd: " + adView.toString());
				super.onReceiveRefreshedAd(adView);
			}
        	
        });
        
        // Colors, keywords, refresh interval and visibility are all set on the view before
        // requestFreshAd issues the first request.
        adView.setBackgroundColor(Color.BLACK);
        adView.setPrimaryTextColor(Color.WHITE);
        adView.setSecondaryTextColor(Color.LTGRAY);
        adView.setKeywords("BabyGames");
        adView.setRequestInterval(15);
        adView.setVisibility(View.VISIBLE);
        
        adView.requestFreshAd();
        // Set publisher ID
        AdManager.setPublisherId("YOUR_ADMOB_PUBLISHER_ID");
      
        // Add the adView to it
        layout.addView(adView);        
    }

	/**
	 * Returns true for the two items it handles and false for any other id, leaving those to the
	 * platform. Back starts MainMenu and then finishes this activity, so the game is removed from
	 * the back stack.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean lb 	= false;
		Intent lt 	= null;		
		
		switch (item.getItemId()) 
		{		
		case OPT_AYUDA:
			this.openHelp();
			lb = true;
			break;
		case OPT_BACK:
			 lt 	= new Intent(this, MainMenu.class);
			 this.startActivity(lt);
			 finish();
			lb = true;
			break;
		}
		
		return lb;
		
	}
	
	/**
	 * Shows textHelp in a dialog that the back key can't dismiss, so only Ok closes it. The
	 * builder and dialog replace whatever the shared fields held.
	 */
	public void openHelp(){
	
		builder= new AlertDialog.Builder(this);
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
	 * Opened from onClick when the eighth pair is found. The dialog can't be cancelled, so the
	 * player must choose Reset or Back.
	 */
	public void openFinish(){
		
		builder= new AlertDialog.Builder(this);
		builder.setMessage(textFinish)
		       .setCancelable(false)
		       .setPositiveButton("Reset", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	 // Reset redeals through initCards, which also replaces the TTS engine and
		        	 // re-enables every button. It then clears the pair slots and swaps the
		        	 // SoundManager for a new one by calling closeSound before initSound.
		        	 initCards();
		        	 initParejas();
		        	 closeSound();
		        	 initSound();
		        	 dialog.cancel();
		           }
		       }).setNegativeButton("Back", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   // Back releases the sound before opening MainMenu and finishing. onDestroy
		        	   // then runs closeSound once more on the same manager.
		        	   closeSound();
		        	  dialog.cancel();
		        	  Intent lt 	= new Intent(Who.this, MainMenu.class);
		        	  startActivity(lt);
		  			finish();
		           }
		       });
		  
		alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * Called once the engine created in initCards is ready. On SUCCESS it selects US English and
	 * logs when the language data is missing or unsupported; on any other status it logs the
	 * failure. Nothing in the game waits for this callback.
	 */
	@Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = mTts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e(TAG, "Language is not available.");
            }
        } else {
            // Initialization failed.
            Log.e(TAG, "Could not initialize " + TAG);
        }
	}
    	
    /**
     * Stops and shuts down the current TTS engine if one exists, releases the sound, and calls
     * super last.
     */
    @Override
    public void onDestroy() {
        // Don't forget to shutdown mTts!
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
        }
        closeSound();
        super.onDestroy();
    }
	
	
    /**
     * Inner class, so it reads and writes the activity's fields (cards, pulsado_card, parejas, the
     * indices) directly. botones only keeps the activity passed to the constructor.
     */
    public class ListenerBotones implements View.OnClickListener {
    	
    	Who botones;
    	
    	public ListenerBotones(Who mz) {
    		botones = mz;
    	}
    	
    	/**
    	 * Handles one tap. The branch for button N shows cards[N-1] by looking its name up as a
    	 * drawable in the app package, then counts the tap. A first tap stores the name in
    	 * parejas[0] and N in indice1. A second tap stores them in parejas[1] and indice2, locks
    	 * the board and compares. For example, buttons 3 and 7 showing card_5 and card_2 miss, so
    	 * after TIME_DISPLAY_LENGHT both turn face down and every in-play button comes back on.
    	 */
    	public void onClick(View v) {
			int id;
			// A face-up card is off until its attempt ends, so one card can't be taken twice.
			v.setEnabled(false);
    		// Compares view ids, so exactly one branch runs per tap; the chain tests buttons 1 to
    		// 16 in order.
    		if(v.getId() == b_card_1.getId()){
    			 cardstxt=cards[0];
    			 b_card_1 =(Button) findViewById(R.id.boton_card_1);
    			 // cards only ever holds card_0 to card_7, so a drawable with each of those names
    			 // must exist in the package; getIdentifier returns 0 for a name it can't find.
    			 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
    			 b_card_1.setBackgroundResource(id);
    			// pulsado_card is 0 or 1 on entry, so a first tap makes it 1 and a second makes it
    			// 2.
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=1;
    				// Reset to 0 before the comparison so the next tap starts a new attempt,
    				// whichever way this one ends.
    				pulsado_card=0;
    				// Locking every button first stops a third tap from overwriting indice1 and
    				// indice2 before the delayed flip-back reads them.
    				disableall();
    				// Names are compared, not positions. The first card's button is already
    				// disabled, so one card can't supply both names.
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					// Setting both positions to 0 in dis_cards keeps them off when
    					// enableallbyzero re-enables the rest of the board straight after.
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					// The Handler is created on the UI thread, so the flip-back runs there
    					// after TIME_DISPLAY_LENGHT, 1000 ms, while the whole board stays
    					// disabled.
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						// Both cards show the no_cards face again. Their dis_cards entries are
    						// still 1, so enableallbyzero turns them back on along with every
    						// other unmatched card.
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				// Checked after either outcome, but only a match raises the count. With
    				// max_parejas at 8, the eighth match opens the finish dialog while the matched
    				// buttons stay disabled.
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				// A first tap clears both slots so the previous attempt's second name is not
    				// left in parejas[1].
    				initParejas();
    				parejas[0]=cardstxt;
    				// Stores the 1-based button number, not the cards index; resetCards and
    				// disableCards both take this numbering.
    				indice1=1;
    			}
    			
    		}else if(v.getId() == b_card_2.getId()){
    			// Button 2 reveals cards[1]. Every branch pairs button N with cards[N-1] and
    			// writes N, never N-1, into indice1 or indice2.
    			cardstxt=cards[1];
    			 b_card_2=(Button) findViewById(R.id.boton_card_2);
    			 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
    			 b_card_2.setBackgroundResource(id);
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=2;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=2;
    			}
    			
    		}else if(v.getId() == b_card_3.getId()){
    			// Same steps as button 1's branch. A change to the attempt logic has to be
    			// repeated in all sixteen branches to keep the buttons consistent.
    			cardstxt=cards[2];
    			b_card_3=(Button) findViewById(R.id.boton_card_3);
   			 	 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	b_card_3.setBackgroundResource(id);
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=3;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=3;
    			}
    			
    		}else if(v.getId() == b_card_4.getId()){
    			// Trace of a match: button 2 showed card_3 first (pulsado_card 1, indice1 2).
    			// Tapping button 4, also card_3, gives pulsado_card 2 and indice2 4. The count
    			// then rises by one, and dis_cards[1] and dis_cards[3] become 0.
    			cardstxt=cards[3];
    			 b_card_4=(Button) findViewById(R.id.boton_card_4);
    			 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	 b_card_4.setBackgroundResource(id);
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=4;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=4;
    			}
    			
    		}else if(v.getId() == b_card_5.getId()){
    			// When this is the first card of an attempt, the button stays disabled from the
    			// tap while every other in-play button stays enabled, waiting for the second card.
    			cardstxt=cards[4];
    			 b_card_5=(Button) findViewById(R.id.boton_card_5);
    			 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	 b_card_5.setBackgroundResource(id);
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=5;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=5;
    			}
    			
    		}else if(v.getId() == b_card_6.getId()){
    			cardstxt=cards[5];
    			b_card_6 =(Button) findViewById(R.id.boton_card_6);
    			 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	 b_card_6.setBackgroundResource(id);
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=6;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=6;
    			}
    			
    		}else if(v.getId() == b_card_7.getId()){
    			// On a miss, indice1 and indice2 keep their values for the whole delay. They
    			// return to -1 only inside the runnable, after both cards have been reset.
    			cardstxt=cards[6];
    			b_card_7=(Button) findViewById(R.id.boton_card_7);
   			 	 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	 b_card_7.setBackgroundResource(id);
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=7;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=7;
    			}
    			
    		}else if(v.getId() == b_card_8.getId()){
    			cardstxt=cards[7];
    			b_card_8=(Button) findViewById(R.id.boton_card_8);
   			 	 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	 b_card_8.setBackgroundResource(id);
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=8;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=8;
    			}
    			
    		}else if(v.getId() == b_card_9.getId()){
    			// A second tap here with parejas[0] equal to this name counts a pair even when
    			// both names come from different positions. That is the intended case, since each
    			// name is dealt exactly twice.
    			cardstxt=cards[8];
    			b_card_9 =(Button) findViewById(R.id.boton_card_9);
   			 	 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	 b_card_9.setBackgroundResource(id);
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=9;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=9;
    			}
    					
    		}else if(v.getId() == b_card_10.getId()){
    			cardstxt=cards[9];
    			b_card_10=(Button) findViewById(R.id.boton_card_10);
   			 	 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	 b_card_10.setBackgroundResource(id);
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=10;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}		
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=10;
    			}
    			
    		}else if(v.getId() == b_card_11.getId()){
    			// cards[10] was placed by the shuffle in initCards; the branch itself does not
    			// know which pair it holds until the name is read here.
    			cardstxt=cards[10];
    			b_card_11 =(Button) findViewById(R.id.boton_card_11);
   			 	 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	 b_card_11.setBackgroundResource(id);			
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=11;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=11;
    			}
    			
    		}else if(v.getId() == b_card_12.getId()){
    			cardstxt=cards[11];
    			b_card_12 =(Button) findViewById(R.id.boton_card_12);
   			 	 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	 b_card_12.setBackgroundResource(id);		
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=12;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=12;
    			}
    			
    		}else if(v.getId() == b_card_13.getId()){
    			// The sound plays only on a match. A miss gives no sound, just the delayed
    			// flip-back.
    			cardstxt=cards[12];
    			b_card_13 =(Button) findViewById(R.id.boton_card_13);
   			 	 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	 b_card_13.setBackgroundResource(id);		
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=13;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=13;
    			}
    			
    		}else if(v.getId() == b_card_14.getId()){
    			cardstxt=cards[13];
    			b_card_14 =(Button) findViewById(R.id.boton_card_14);
   			 	 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	 b_card_14.setBackgroundResource(id);	
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=14;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=14;
    			}
    			
    		}else if(v.getId() == b_card_15.getId()){
    			// Button 15 reveals cards[14]; the stored number 15 later maps back to this button
    			// in resetCards, disableCards and enableCards.
    			cardstxt=cards[14];
    			b_card_15 =(Button) findViewById(R.id.boton_card_15);
   			 	 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	 b_card_15.setBackgroundResource(id);		
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=15;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=15;
    			}
    			
    		}else if(v.getId() == b_card_16.getId()){
    			// Button 16 reveals the last entry, cards[15]. Its flip-back differs from the
    			// other branches' in one step.
    			cardstxt=cards[15];
    			b_card_16 =(Button) findViewById(R.id.boton_card_16);
   			 	 id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
   			 	 b_card_16.setBackgroundResource(id);		
    			pulsado_card = pulsado_card+1;
    			if(pulsado_card==2){
    				parejas[1]=cardstxt;
    				indice2=16;
    				pulsado_card=0;
    				disableall();
    				if(parejas[1].equalsIgnoreCase(parejas[0])){
    					parejas_encontradas=parejas_encontradas+1;
    					mSoundManager.playSound(1);
    					disableCards(indice1);
    					disableCards(indice2);
    					enableallbyzero();
    				}else{
    					new Handler().postDelayed(new Runnable() {

    					@Override
    					public void run() {
    						resetCards(indice1);
    						resetCards(indice2);
    							// This branch's flip-back also empties both pair slots. The next
    							// first tap clears them anyway before storing a name, so the
    							// visible outcome is the same as in the other branches.
    							initParejas();
    							indice1=-1;
    							indice2=-1;	
    						enableallbyzero();
    					}
    			            }, TIME_DISPLAY_LENGHT);
    				}
    				if(max_parejas==parejas_encontradas){			
    					openFinish();
    				}
    			}else{
    				initParejas();
    				parejas[0]=cardstxt;
    				indice1=16;
    			}
    			
    		}
    	}
    }
	
	
	/**
	 * Turns button number indice (1 to 16) face down by giving it the no_cards drawable. Any other
	 * number matches no case and does nothing, so a cleared index of -1 is ignored. It also
	 * fetches the button field again, which is how initCards first assigns them.
	 */
	public void resetCards(int indice){
		// This local shadows the field, so turning a card back leaves the field's last-revealed
		// name unchanged.
		String cardstxt="no_cards";
		int id=0;
		
		switch (indice) {
		case 1:
			b_card_1 =(Button) findViewById(R.id.boton_card_1);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
		 		b_card_1.setBackgroundResource(id);
			break;
		case 2:
			b_card_2 =(Button) findViewById(R.id.boton_card_2);
			id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_2.setBackgroundResource(id);
			break;
		case 3:
			b_card_3 =(Button) findViewById(R.id.boton_card_3);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_3.setBackgroundResource(id);
			break;
		case 4:
			b_card_4 =(Button) findViewById(R.id.boton_card_4);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_4.setBackgroundResource(id);
			break;
		case 5:
			b_card_5 =(Button) findViewById(R.id.boton_card_5);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_5.setBackgroundResource(id);
			break;
		case 6:
			b_card_6 =(Button) findViewById(R.id.boton_card_6);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_6.setBackgroundResource(id);
			break;
		case 7:
			b_card_7 =(Button) findViewById(R.id.boton_card_7);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_7.setBackgroundResource(id);
			break;
		case 8:
			b_card_8 =(Button) findViewById(R.id.boton_card_8);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_8.setBackgroundResource(id);
			break;
		case 9:
			b_card_9 =(Button) findViewById(R.id.boton_card_9);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_9.setBackgroundResource(id);
			break;
		case 10:
			b_card_10 =(Button) findViewById(R.id.boton_card_10);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_10.setBackgroundResource(id);
			break;
		case 11:
			b_card_11 =(Button) findViewById(R.id.boton_card_11);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_11.setBackgroundResource(id);
			break;
		case 12:
			b_card_12 =(Button) findViewById(R.id.boton_card_12);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_12.setBackgroundResource(id);
			break;
		case 13:
			b_card_13 =(Button) findViewById(R.id.boton_card_13);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_13.setBackgroundResource(id);
			break;
		case 14:
			b_card_14 =(Button) findViewById(R.id.boton_card_14);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_14.setBackgroundResource(id);
			break;
		case 15:
			b_card_15 =(Button) findViewById(R.id.boton_card_15);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
			 	b_card_15.setBackgroundResource(id);
			break;
		case 16:
			b_card_16 =(Button) findViewById(R.id.boton_card_16);
				id=getResources().getIdentifier(cardstxt, "drawable", "lanrerel.babygames3");
				b_card_16.setBackgroundResource(id);
			break;
		}
		
	}
	
	/**
	 * Turns off all sixteen buttons regardless of dis_cards. onClick uses it while a second card
	 * is being judged.
	 */
	public void disableall(){
		b_card_1.setEnabled(false);
		b_card_2.setEnabled(false);
		b_card_3.setEnabled(false);
		b_card_4.setEnabled(false);
		b_card_5.setEnabled(false);
		b_card_6.setEnabled(false);
		b_card_7.setEnabled(false);
		b_card_8.setEnabled(false);
		b_card_9.setEnabled(false);
		b_card_10.setEnabled(false);
		b_card_11.setEnabled(false);
		b_card_12.setEnabled(false);
		b_card_13.setEnabled(false);
		b_card_14.setEnabled(false);
		b_card_15.setEnabled(false);
		b_card_16.setEnabled(false);
	}
	
	/**
	 * Turns on all sixteen buttons without looking at dis_cards, so matched cards would come back
	 * on as well. enableallbyzero is the version that respects dis_cards.
	 */
	public void enableall(){
		b_card_1.setEnabled(true);
		b_card_2.setEnabled(true);
		b_card_3.setEnabled(true);
		b_card_4.setEnabled(true);
		b_card_5.setEnabled(true);
		b_card_6.setEnabled(true);
		b_card_7.setEnabled(true);
		b_card_8.setEnabled(true);
		b_card_9.setEnabled(true);
		b_card_10.setEnabled(true);
		b_card_11.setEnabled(true);
		b_card_12.setEnabled(true);
		b_card_13.setEnabled(true);
		b_card_14.setEnabled(true);
		b_card_15.setEnabled(true);
		b_card_16.setEnabled(true);
	}
	
	
	/**
	 * Marks position indice as matched in dis_cards, then disables its button. indice is 1-based
	 * and dis_cards is read at indice-1, so 0 or anything above 16 throws
	 * ArrayIndexOutOfBoundsException before the switch is reached.
	 */
	public void disableCards(int indice){
		int cont=indice-1;
		dis_cards[cont]=0;
		switch(indice){
		case 1:
			b_card_1.setEnabled(false);
			break;
		case 2:
			b_card_2.setEnabled(false);
			break;
		case 3:
			b_card_3.setEnabled(false);
			break;
		case 4:
			b_card_4.setEnabled(false);
			break;
		case 5:
			b_card_5.setEnabled(false);
			break;
		case 6:
			b_card_6.setEnabled(false);
			break;
		case 7:
			b_card_7.setEnabled(false);
			break;
		case 8:
			b_card_8.setEnabled(false);
			break;
		case 9:
			b_card_9.setEnabled(false);
			break;
		case 10:
			b_card_10.setEnabled(false);
			break;
		case 11:
			b_card_11.setEnabled(false);
			break;
		case 12:
			b_card_12.setEnabled(false);
			break;
		case 13:
			b_card_13.setEnabled(false);
			break;
		case 14:
			b_card_14.setEnabled(false);
			break;
		case 15:
			b_card_15.setEnabled(false);
			break;
		case 16:
			b_card_16.setEnabled(false);
			break;
		}

	}
	/**
	 * Enables button indice only while dis_cards marks it in play; for a matched position it does
	 * nothing. It takes the same 1-to-16 range as disableCards.
	 */
	public void enableCards(int indice){
		int cont=indice-1;
		if(dis_cards[cont]==1){
			switch(indice){
			case 1:
				b_card_1.setEnabled(true);
				break;
			case 2:
				b_card_2.setEnabled(true);
				break;
			case 3:
				b_card_3.setEnabled(true);
				break;
			case 4:
				b_card_4.setEnabled(true);
				break;
			case 5:
				b_card_5.setEnabled(true);
				break;
			case 6:
				b_card_6.setEnabled(true);
				break;
			case 7:
				b_card_7.setEnabled(true);
				break;
			case 8:
				b_card_8.setEnabled(true);
				break;
			case 9:
				b_card_9.setEnabled(true);
				break;
			case 10:
				b_card_10.setEnabled(true);
				break;
			case 11:
				b_card_11.setEnabled(true);
				break;
			case 12:
				b_card_12.setEnabled(true);
				break;
			case 13:
				b_card_13.setEnabled(true);
				break;
			case 14:
				b_card_14.setEnabled(true);
				break;
			case 15:
				b_card_15.setEnabled(true);
				break;
			case 16:
				b_card_16.setEnabled(true);
				break;
			}
		}
		
	}
	
	/**
	 * Walks positions 0 to 15 and enables each one still marked 1, passing the 1-based number
	 * enableCards expects. For example, after pairs at buttons 2 and 4 are matched, the other
	 * fourteen buttons come back on.
	 */
	public void enableallbyzero(){
		for(int i=0;i<16;i++){
			if(dis_cards[i]==1){
				enableCards(i+1);
			}
		}
	}
}
