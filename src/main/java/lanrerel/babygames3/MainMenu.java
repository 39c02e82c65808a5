/*
 * Start menu that sends the user to one of four screens: Zoo, Who, Body or MoreGames. Each launch
 * finishes this activity, so only the chosen screen remains, and those screens come back by
 * starting a new MainMenu. onCreate sets the layout, overlays an ad banner through setupAds, then
 * wires the four buttons to one shared listener. The options menu shows a help dialog or asks for
 * confirmation before exiting.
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

public class MainMenu extends Activity {
	
	private MainMenu mm;
	private Button bzoo;
	private Button bwho;
	private Button bbody;
	private Button bgames;
	private final boolean gravityBottom = true;
	
	/**
	 * Menu item ids; they only need to differ from each other within this menu.
	 */
	static final int OPT_AYUDA=0;
	static final int OPT_SALIR=1;
	AlertDialog.Builder builder;
    AlertDialog alert;
    
    public String textHelp = "BabyGames is a kids program. BabyGames allow to learn basic things of the life and teach the basic concept to the kids and children could improve the knowledge of animals in the zoo, games, Human body part.";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, as the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.menu);
		// Called after setContentView because addContentView adds the ad layer alongside the
		// layout already set.
		setupAds();

		
		// One listener for all four buttons; it picks the target screen by view id.
		ListenerBotones lb=new ListenerBotones(this);
		bzoo=(Button)findViewById(R.id.botonzoo);
		bzoo.setOnClickListener(lb);
		bwho=(Button)findViewById(R.id.botonwho);
		bwho.setOnClickListener(lb);
		bbody=(Button)findViewById(R.id.botonbody);
		bbody.setOnClickListener(lb);
		bgames=(Button)findViewById(R.id.moregames);
		bgames.setOnClickListener(lb);
		
		
		mm=this;
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.add(0, OPT_AYUDA, 0, "Help");
		menu.add(0, OPT_SALIR, 0, "Exit");
		return true;
	};
	
	/**
	 * Returns true when the id is Help or Exit, false otherwise so the framework can handle other
	 * items.
	 */
	public boolean onOptionsItemSelected(MenuItem opcionini)
	{
		boolean result=true;
		switch (opcionini.getItemId()) {
		case OPT_AYUDA:
			openHelp();
			break;	
		case OPT_SALIR:
			checkExit();
		break;	
		default:
			result=false;
		}
		return result;
	}
	
	public void openHelp(){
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
	 * Adds a full-screen RelativeLayout over the menu with bottom gravity, so its single child,
	 * the AdView, sits along the bottom edge.
	 */
	private void setupAds() {
		final String TAG = "AdListener";

		RelativeLayout rlCustomAds = new RelativeLayout(this);
		addContentView(rlCustomAds, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		rlCustomAds.setGravity(Gravity.BOTTOM);
		
		AdView av = new AdView(this);
	
        // Each callback logs the event and the view under the local tag, then defers to
        // SimpleAdListener's default behaviour.
        av.setAdListener(new SimpleAdListener() {
            @Override
            public void onFailedToReceiveAd(final AdView adView) {
                Log.d(TAG, "onFailedToReceiveAd: " + adView.toString());
                super.onFailedToReceiveAd(adView);
            }
            @Override
            public void onFailedToReceiveRefreshedAd(
                    final AdView adView) {
                Log.d(TAG, "onFailedToReceiveRefreshedAd: "
                        + adView.toString());
                super.onFailedToReceiveRefreshedAd(adView);
            }

            @Override
            public void onReceiveAd(final AdView adView) {
                Log.d(TAG, "onReceiveAd: " + adView.toString());
                super.onReceiveAd(adView);
            }

            @Override
            public void onReceiveRefreshedAd(final AdView adView) {
                Log.d(TAG, "onReceiveRefreshedAd: " + adView.toString());
                super.onReceiveRefreshedAd(adView);
            }
        });
        // Styles the banner, tags requests with a keyword, sets the refresh interval to 15 and
        // asks for the first ad.
        av.setBackgroundColor(Color.BLACK);
        av.setPrimaryTextColor(Color.WHITE);
        av.setSecondaryTextColor(Color.LTGRAY);
        av.setKeywords("BabyGames");
        av.setRequestInterval(15);
        av.setVisibility(View.VISIBLE);
        av.requestFreshAd();
		
		AdManager.setPublisherId("YOUR_ADMOB_PUBLISHER_ID");
		// The AdView is only shown once it is added to the overlay layout created above.
		rlCustomAds.addView(av);

	}
	
	public class ListenerBotones implements View.OnClickListener{
		MainMenu menu;

		public ListenerBotones(MainMenu mm){
			this.menu=mm;
		}
		
		@Override
		public void onClick(View v) {
			// Ids are checked in turn; a click whose id matches no button does nothing.
			if (v.getId()==bzoo.getId())
			openZoo();
			else
				if (v.getId()==bwho.getId())
				openWho();
				else
					if (v.getId()==bbody.getId())
					openBody();
					else
							if (v.getId()==bgames.getId())
								openMoreGames();
		}
				
	}
	
	/**
	 * Each open method starts its screen and then finishes the menu, so the menu is not left on
	 * the back stack.
	 */
	public void openZoo(){
		Intent ir_zoo = new Intent(this, Zoo.class);
		startActivity(ir_zoo);
		this.finish();
	}
	public void openWho(){
		Intent ir_who = new Intent(this, Who.class);
		startActivity(ir_who);
		this.finish();	
	}
	public void openBody(){
		Intent ir_body = new Intent(this, Body.class);
		startActivity(ir_body);
		this.finish();	
		
	}
	public void openMoreGames(){
		Intent ir_more = new Intent(this, MoreGames.class);
		startActivity(ir_more);
		this.finish();	
		
	}
	
	/**
	 * Yes finishes only this activity; No just closes the dialog. The dialog cannot be dismissed
	 * with the Back key.
	 */
	public void checkExit(){
		
		builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you want to Exit?")
		       .setCancelable(false)
		       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                MainMenu.this.finish();
		           }
		       })
		       .setNegativeButton("No", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		           }
		       });
		alert = builder.create();
		alert.show();     
	}
	
	
}
