/*
 * Shows one phrase at a time by its data_id and rereads it from SqliteHelper on each change.
 * showPhrase takes the Urdu line from one lookup and the Arabic line and translation from another,
 * both keyed by data_id. Previous and next move data_id by one within the chapter's bounds. The
 * favourite toggle writes the new flag to the database before redrawing. Subclasses change only
 * where the bounds and chapter name come from, by overriding readExtras.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.CategoryData;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.UILayout;

import java.io.File;
import java.util.ArrayList;

/**
 * The phrase screen: the phrase in Urdu and Arabic with its translation, play, previous/next
 * within the chapter (data_id stays within firstpositon..lastposition) and the favourite toggle.
 */
public class DetailActivity extends Activity {

	protected SqliteHelper db;
	/**
	 * data_id moves by one between firstpositon and lastposition, so each id in that range needs a
	 * row or the lookup in showPhrase fails.
	 */
	protected int firstpositon, lastposition, catagory_id, data_id;
	protected String chapname;
	private TextView header_text, urdu_text, arabic_text, trans_text;
	private ImageView fav_btn;
	MediaPlayerClass mediaPlayerClass;
	private ArrayList<UILayout> uiLayoutList;
	private CategoryData phrase;

	// The extras MainActivity2 sends
	protected void readExtras(Bundle extras) {
		firstpositon = extras.getInt("firstpositon");
		lastposition = extras.getInt("lastposition");
		catagory_id = extras.getInt("catagory_id");
		data_id = extras.getInt("data_id");
		chapname = extras.getString("chapname");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		db = new SqliteHelper(this);
		mediaPlayerClass = new MediaPlayerClass(this);
		readExtras(getIntent().getExtras());
		// Row 0 supplies the toast texts and the download flag for the whole screen.
		uiLayoutList = db.getUiLayoutText();

		Typeface typeface = Typeface.createFromAsset(getAssets(), "Alvinastaleeq.TTF");
		header_text = (TextView) findViewById(R.id.header_text);
		urdu_text = (TextView) findViewById(R.id.urdu_text);
		arabic_text = (TextView) findViewById(R.id.arabic_text);
		trans_text = (TextView) findViewById(R.id.trans_text);
		fav_btn = (ImageView) findViewById(R.id.fav_toggle);
		header_text.setTypeface(typeface);
		urdu_text.setTypeface(typeface);
		header_text.setText(chapname);

		findViewById(R.id.play_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After the audio download the phrase plays from the unzipped file
				if (uiLayoutList.get(0).getDownloadingStatus() == 1) {
					// Joins the app's external files folder, /.LearnLangAud/Arb/ and the phrase's
					// FileName; a FileName of f3 gives .../.LearnLangAud/Arb/f3.
					mediaPlayerClass.playAudio(new File(getExternalFilesDir(null),
							"/.LearnLangAud/Arb/" + phrase.getFileName()).getPath());
				} else {
					mediaPlayerClass.playAudio(phrase.getLang_audio());
				}
			}
		});
		findViewById(R.id.previous_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops at the chapter's first phrase: with firstpositon 3 and data_id 3, a press
				// does nothing.
				if (data_id > firstpositon) {
					data_id--;
					showPhrase();
				}
			}
		});
		findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (data_id < lastposition) {
					data_id++;
					showPhrase();
				}
			}
		});
		fav_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any flag other than 1 counts as off, so a stored 2 toggles to 1.
				int status = phrase.getFav_data() == 1 ? 0 : 1;
				db.updateFavStatus(data_id, status);
				Toast.makeText(DetailActivity.this, status == 1 ? uiLayoutList.get(0).getFavAddedMsg()
						: uiLayoutList.get(0).getFavRmMsg(), Toast.LENGTH_SHORT).show();
				// Rereads the row so that phrase and the icon reflect the flag just stored.
				showPhrase();
			}
		});
		// Must run before any click, since play and the favourite toggle read phrase, which stays
		// null until this call.
		showPhrase();
	}

	private void showPhrase() {
		// Each lookup takes the first row for data_id; an id with no row fails on get(0).
		phrase = db.getdetail(data_id).get(0);
		urdu_text.setText(db.getnativelang_catname(data_id).get(0).getLang_Text());
		arabic_text.setText(phrase.getLang_Text());
		trans_text.setText(phrase.getLang_Trans());
		fav_btn.setImageResource(phrase.getFav_data() == 1 ? R.drawable.fav_on : R.drawable.fav_off);
	}
}
