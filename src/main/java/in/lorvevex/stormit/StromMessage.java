/*
 * Editor screen for one tweet storm: a title and a body that MessageStrom cuts into tweet-sized
 * chunks, stored one row per chunk through Database_details under a shared parent id. onPause
 * saves whenever both fields hold text, and onResume reloads the stored text for parent_id.
 * Preview and submit both save first and then open Preview or StormMessageList with the resulting
 * parent_id. parent_id is the state that ties these together: 0 means nothing is stored yet, and
 * the first save sets it so that later saves replace the same storm.
 */
package in.lorvevex.stormit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import database.Database_details;

import java.util.ArrayList;
import java.util.HashMap;

import models.Date_and_time_json;
import models.MessageStrom;
import models.Shared_preference_class;

public class StromMessage extends AppCompatActivity  {
	Button bt_stormit;
	EditText et_des, et_title;
	Shared_preference_class shared;
	Date_and_time_json date_time_json;
	HashMap history_details;
	MessageStrom messageStorm;
	private FirebaseAnalytics mFirebaseAnalytics;
	ImageView iv_preview;
	/**
	 * Keeps the mention warning from repeating: set false after a warning, set true again once the
	 * count is back within the limit.
	 */
	Boolean is_mention = false;
	/**
	 * 0 until the storm is stored; set from the launching intent or by the first successful save
	 * in record_is_exist.
	 */
	int parent_id = 0;

	TextWatcher tw;
	@Override
	protected void onResume() {
		super.onResume();
		// A missing title or des entry makes toString throw; the empty catch then also skips
		// showing the keyboard.
		try {
			// A stored storm always wins over what is in the fields, since onPause has just saved
			// them under the same id.
			if (parent_id != 0) {
				Database_details.init(getApplicationContext());
				history_details = Database_details.get_message(parent_id);
				et_title.setText(history_details.get("title").toString());
				et_des.setText(history_details.get("des").toString());
			} else if (et_title.getText().toString().trim().length() == 0 && et_des.getText().toString().trim().length() == 0) {
				// Without a stored storm only blank fields are cleared, so text that onPause could
				// not store (a title alone, or a title already used) is kept.
				et_title.setText("");
				et_des.setText("");
			}
			//show keyboard
			show_ketboard();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Checks untrimmed lengths, so whitespace-only text is saved here; the return value is
		// ignored, so a title clash is silent on pause.
		if (!(et_title.getText().toString().length() == 0) && !(et_des.getText().toString().length() == 0))
			record_is_exist(et_title.getText().toString(), et_des.getText().toString(), date_time_json.current_date_time("MMMM dd,yyyy | h:mm aaa"));
		hide_keyboard();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strom_message);
		// Toolbar settings
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setElevation(0);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			// The settings icon, tinted white, serves as the Up indicator because the home button
			// opens Settings.
			final Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_settings);
			upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
			actionBar.setHomeAsUpIndicator(upArrow);
		}
		shared = new Shared_preference_class(getApplicationContext());
		history_details = new HashMap();
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		// Default 0 opens a new, unsaved storm.
		parent_id = getIntent().getIntExtra("parent_id", 0);
		et_title = (EditText) findViewById(R.id.et_title);
		et_des = (EditText) findViewById(R.id.et_des);
		bt_stormit = (Button) findViewById(R.id.bt_stormit);
		iv_preview = (ImageView) findViewById(R.id.iv_preview);
		et_title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/din_alternatebold.ttf"), Typeface.NORMAL);
		et_des.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/proximanovalight.otf"), Typeface.NORMAL);
		bt_stormit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/din_alternatebold.ttf"), Typeface.NORMAL);
		iv_preview.bringToFront();
		date_time_json = new Date_and_time_json();
		//Click events
		bt_stormit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Splitting on whitespace followed by @ and a handle character gives one piece
				// more than the mentions counted, so more than 4 pieces means 4 or more mentions;
				// "hi @ann @bob @cat @dan" splits into 5 pieces and is blocked.
				if(et_des.getText().toString().split("\\s+\\@[A-Za-z0-9_]").length>4)
				{
					Toast.makeText(getApplicationContext(), "You can add upto 3 @mentions in a tweet storm.  ", Toast.LENGTH_LONG).show();
					is_mention = false;
				}else {
					Submit_tweets();
					is_mention = true;
				}
			}
		});

		iv_preview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preview();
			}
		});
		// Attached only to the body, so title edits trigger none of these checks.
		tw =new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Runs before the edit is applied, so the title comes from the body as it was
				// before the keystroke; "we need to talk now" fills the title with "We need to
				// talk", and once set it is not refilled unless the title is cleared.
				if (et_title.getText().toString().trim().length() == 0) {
					String[] msg = (et_des.getText().toString().trim()).split("\\s+");
					if(msg.length>=5)
						et_title.setText((msg[0].substring(0, 1)).toUpperCase()+msg[0].substring(1, msg[0].length()) + " " + msg[1] + " " + msg[2] + " " + msg[3]);
				}
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 140 matches the limit under which record_is_exist stores the body as chunks of
				// 140 with nothing reserved.
				if (et_des.getText().toString().length() <= 140)
					bt_stormit.setText("Tweet it");
				else
					bt_stormit.setText("Storm it");
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.i("et_des", "" + et_des.getText().toString().split("\\s+\\@[A-Za-z0-9_]").length);
				// is_mention starts false, so text already over the limit when loaded shows no
				// toast until the count first drops back within it.
				if(et_des.getText().toString().split("\\s+\\@[A-Za-z0-9_]").length>4)
				{
					if(is_mention) {
						Toast.makeText(getApplicationContext(), "You can add upto 3 @mentions in a tweet storm.  ", Toast.LENGTH_LONG).show();
						is_mention = false;
					}
				}else {
					is_mention = true;
				}
			}
		};

		// onResume sets the title before the body, so when the body's setText fires this watcher
		// the title is already non-empty and is not overwritten.
		et_des.addTextChangedListener(tw);

	}

	/**
	 * Both trimmed fields must be non-empty; the save runs before Preview opens, so Preview
	 * receives the parent_id the save produced.
	 */
	public void preview() {
		if (!(et_title.getText().toString().trim().length() == 0) && !(et_des.getText().toString().trim().length() == 0)) {
			// A return of 0 means the title is already used by another stored storm; parent_id then
			// keeps the storm being edited.
			if(record_is_exist(et_title.getText().toString(), et_des.getText().toString(), date_time_json.current_date_time("MMMM dd,yyyy | h:mm aaa"))!=0) {
				Intent i = new Intent(this, Preview.class);
				i.putExtra("title", et_title.getText().toString());
				i.putExtra("parent_id", parent_id);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
			}else{
				Toast.makeText(getApplicationContext(), "Title already exist  ", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(getApplicationContext(), "Oops. Let's start by adding something?  ", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same save-first order as preview, then the storm list opens with the full body and
	 * is_history false.
	 */
	public void Submit_tweets() {
		if (!(et_title.getText().toString().trim().length() == 0) && !(et_des.getText().toString().trim().length() == 0)) {
			if(record_is_exist(et_title.getText().toString(), et_des.getText().toString(), date_time_json.current_date_time("MMMM dd,yyyy | h:mm aaa"))!=0) {
				Intent i = new Intent(this, StormMessageList.class);
				i.putExtra("title", et_title.getText().toString());
				i.putExtra("des", et_des.getText().toString());
				i.putExtra("parent_id",parent_id);
				i.putExtra("is_history",false);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}else{
				Toast.makeText(getApplicationContext(), "Title already exist  ", Toast.LENGTH_LONG).show();
			}
		}else {
			Toast.makeText(getApplicationContext(), "Oops. Let's start by adding something?  ", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns the storm's parent_id after writing its rows, or 0 when nothing was written because
	 * the title is taken by another storm.
	 */
	public int record_is_exist(String title, String des, String datetime) {
		Database_details.init(getApplicationContext());
		int msg_id_length = 0;
		// Characters reserved per chunk grow with body length: up to 140 reserves 0, 141 to 1220
		// reserves 4, 1221 to 13200 reserves 6, and more reserves 8; a 500-character body is cut
		// into chunks of at most 136.
		if(des.length()<=140)
			msg_id_length = 0;
		else if(des.length()>=140 && des.length()<=1220)
			msg_id_length = 4;
		else if(des.length()>=1221 && des.length()<=13200)
			msg_id_length = 6;
		else if(des.length()>=13201)
			msg_id_length = 8;
		messageStorm = new MessageStrom(des,140-msg_id_length);
		// The old rows are deleted only when the title is free or is the edited storm's own, so a
		// title used by another storm leaves the edited storm as it is.
		if (parent_id != 0 && (Database_details.isHistory_check(title) == 0 || title.equals(Database_details.get_message(parent_id).get("title"))))
			Database_details.deleteRecord(parent_id);
		ArrayList<String> messages = messageStorm.getMessages();
		if (Database_details.isHistory_check(title) == 0) {
			for (int i = 0; i < messages.size(); i++) {
				// The stored counter is advanced before each row, so ids start at 1 and keep
				// rising across storms.
				shared.setHistoryUniqueID(shared.getHistoryUniqueID() + 1);
				if (i == 0) {
					// For a new storm the first row's id becomes parent_id and every chunk row
					// carries it; with the counter at 10 and three chunks, rows 11, 12 and 13 get
					// parent 11 and 11 is returned. An edited storm keeps its old parent_id while
					// its new rows get fresh ids.
					if (parent_id == 0)
						parent_id = shared.getHistoryUniqueID();
					Database_details.addHistory(shared.getHistoryUniqueID(), title, messages.get(i), datetime, parent_id, i + 1);
				} else {
					Database_details.addHistory(shared.getHistoryUniqueID(), title, messages.get(i), datetime, parent_id, i + 1);
				}

			}
			return parent_id;
		}
		return 0;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_message, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu item opens History, the Home/Up button opens Settings.
		boolean is_clicked = false;
		switch (item.getItemId()) {
			case R.id.action_settings:
				Intent i = new Intent(getApplicationContext(), History.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				is_clicked = true;
				break;
			case android.R.id.home:
				Intent j = new Intent(getApplicationContext(), Settings.class);
				startActivity(j);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				is_clicked = true;
				break;
			default:
				is_clicked = super.onOptionsItemSelected(item);
		}
		// The default case returns whatever the superclass reports for other items.
		return is_clicked;
	}

	/**
	 * Uses the focused view's window token; with no focused view nothing is hidden.
	 */
	private void hide_keyboard() {
		try {
			View view = this.getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
    private void show_ketboard() {
        InputMethodManager inputMethodManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard, so it shows only if it was hidden, then puts focus in the body
        // field.
        inputMethodManager.toggleSoftInputFromWindow(et_des.getApplicationWindowToken(),InputMethodManager.SHOW_FORCED, 0);
		et_des.requestFocus();
    }
}
