/*
 * Lists other apps with a name and an icon per row; tapping a row opens a store search page for
 * that app's package in whatever app handles a view intent. The list position is the only link
 * between the order of LISTA, the icon switch in ListAdapter.getView and the switch in
 * ListListener.onItemClick, so all three must change together. The options menu shows help or goes
 * back to MainMenu, finishing this screen.
 */
package lanrerel.babygames3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class MoreGames extends Activity{

	private MoreGames mg;
	static final int OPT_AYUDA=0;
	static final int OPT_BACK=2;
	AlertDialog.Builder builder;
	AlertDialog alert;	
	ListView lv;
	public String textHelp = "You can download more games of KidPlay Studio.";
	
	/**
	 * Eight entries, positions 0 to 7; both switches below cover exactly these positions, so a
	 * ninth entry would get no icon from code and do nothing when tapped.
	 */
	final String[] LISTA = {"BabyGames 1 - Number,Shapes,Colors","BabyGames 2 - Abc,Farm,Family","Baby Games 3 - Zoo,Memory,Body","Baby Games 4 - Paint,Classic Music,Tails",
			"Baby Games All in one - Part 1,2,3 joined","TokenTime", "XmasSMS - Free send chrismas messages to your friends","XmasSMS PRO - Full Version with more options and post in your facebook wall."};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.listagames);
			
				
		lv=(ListView)findViewById(R.id.listagames);
		// No choice mode and no focus, so rows act as plain tap targets without a selected state.
		lv.setChoiceMode(ListView.CHOICE_MODE_NONE);
		lv.setFocusable(false);
		lv.setFocusableInTouchMode(false);
		// The adapter reads LISTA directly; its row count is the array length.
		lv.setAdapter(new ListAdapter(this,LISTA));
		lv.setOnItemClickListener(new ListListener(this));
		// Fast scrolling lets the user drag a thumb to jump through the list.
		lv.setFastScrollEnabled(true);
		mg=this;
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.add(0, OPT_AYUDA, 0, "Help");
		menu.add(0, OPT_BACK, 0, "Back");
		return true;
	};
	
	public boolean onOptionsItemSelected(MenuItem opcionini)
	{
		boolean result=true;
		switch (opcionini.getItemId()) {
		case OPT_AYUDA:
			openHelp();
			break;	
		case OPT_BACK:
			// Starts a new MainMenu because MainMenu finished itself when it opened this screen.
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
 * Builds one row per LISTA entry, with the text from the array and the icon chosen by position.
 */
public class ListAdapter extends BaseAdapter{
		
		MoreGames menu;
		String[] lista;
		
		public ListAdapter(MoreGames men, String[] lis){
			this.menu=men;
			this.lista=lis;
		}
		@Override
		public int getCount() {
			return lista.length;
		}

		@Override
		public Object getItem(int position) {
			return lista[position];
		}

		/**
		 * Row ids are simply positions, matching the position used by ListListener.
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated from rowlista on every call, then its text and icon are filled
			// in.
			View row = View.inflate(menu, R.layout.rowlista, null);
			row.setFocusable(false);
			ImageView icon = (ImageView)row.findViewById(R.id.icon);
			TextView tv = (TextView)row.findViewById(R.id.firstLine);
			tv.setText(lista[position]);
			tv.setTextSize(20);
			// setTextSize takes scaled units and setHeight takes pixels, so the row height does
			// not grow with font scaling.
			tv.setHeight(50);
			tv.setSingleLine(true);
			tv.setPadding(10, 0, 0, 0);
			tv.setTextColor(Color.rgb(0, 83, 167));
			// Position picks the icon; example: position 2, the third entry, gets icon_babygames3.
			switch (position) {
			case 0:
				icon.setImageResource(R.drawable.icon_babygames1);	
				break;
			case 1:
				icon.setImageResource(R.drawable.icon_babygames2);	
				break;
			case 2:
				icon.setImageResource(R.drawable.icon_babygames3);	
				break;
			case 3:
				icon.setImageResource(R.drawable.icon_babygames4);	
				break;	
			case 4:
				icon.setImageResource(R.drawable.icon_babygamesall);	
				break;
			case 5:
				icon.setImageResource(R.drawable.icon_tokentime);
				break;
			case 6:
				icon.setImageResource(R.drawable.icon_xmas);
				break;
			case 7:
				icon.setImageResource(R.drawable.icon_xmaspro);
				break;		
			}
			return row;
		}
		
	}
	
	/**
	 * Turns a tapped position into a store search intent for the matching app.
	 */
	public class ListListener implements AdapterView.OnItemClickListener{
		MoreGames menu;
		
		public ListListener(MoreGames menu){
			this.menu=menu;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Each case builds a view intent for a package search; NO_HISTORY keeps the opened
			// screen out of history once the user leaves it, and NEW_TASK starts it in its own
			// task. Example: position 2 searches for package lanrerel.babygames3.
			switch(position){
			case 0:
				
				Intent intent_game1=new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://market.android.com/search?q=pname:lanrerel.babygames"));
				intent_game1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);    
				intent_game1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);         
				startActivity(intent_game1);
			
				break;			
			case 1:
				Intent intent_game2=new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://market.android.com/search?q=pname:lanrerel.babygames2"));
					
				intent_game2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);    
				intent_game2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);         
				startActivity(intent_game2);
			
				break;
			case 2:
				Intent intent_game3=new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://market.android.com/search?q=pname:lanrerel.babygames3"));
						
						intent_game3.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);    
						intent_game3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);         
						startActivity(intent_game3);
			
						break;
			case 3:
				Intent intent_game4=new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://market.android.com/search?q=pname:lanrerel.babygames4"));
					
				intent_game4.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);    
				intent_game4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);         
				startActivity(intent_game4);
								
				break;		
			case 4:
				Intent intent_gameall=new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://market.android.com/search?q=pname:lanrerel.babygamesall"));
					
				intent_gameall.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);    
				intent_gameall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);         
				startActivity(intent_gameall);
								
				break;		
			case 5:
				Intent intent_token=new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://market.android.com/search?q=pname:lanrerel.tokentime"));
					
				intent_token.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);    
				intent_token.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);         
				startActivity(intent_token);
								
				break;
			case 6:
				Intent intent_xmas=new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://market.android.com/search?q=pname:lanrerel.XmasSMS"));
					
					intent_xmas.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);    
					intent_xmas.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);         
					startActivity(intent_xmas);
							
					break;	
			case 7:
				Intent intent_xmas2=new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://market.android.com/search?q=pname:lanrerel.XmasSMSPRO"));
					
					intent_xmas2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);    
					intent_xmas2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);         
					startActivity(intent_xmas2);
							
					break;		
			}
			
		}
		
	}
	
	
}
