/*
 * Shows a search screen that filters topic rows from SqliteHelper as the user types and opens
 * DetailFavScreen for a tapped result. onCreate loads all topic data and the UI text rows once,
 * then wires the header icons, the custom keyboard and a drop-down menu. ManageSearching attaches
 * the TextWatcher from onStart and onResume. The watcher rebuilds searchResultList across its
 * three callbacks, and afterTextChanged sets a SearchlistAdapter over that same list on the
 * ListView. The menu's download entry runs a storage permission check, then a confirmation dialog,
 * then a network check, before ZipDownloader fetches the audio archive and the database status is
 * updated on success.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.CategoryData;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.SearchWord;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.UILayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SearchActivity extends Activity {

	/**
	 * Holds the last no-result toast so afterTextChanged can cancel it before showing a new one,
	 * which keeps repeated misses from queuing toasts.
	 */
	private Toast message = null;

	private SearchlistAdapter listadapter;
	/**
	 * Shared by the TextWatcher and the adapter. Each SearchlistAdapter wraps this same list
	 * object, so clearing or refilling it changes what the current adapter reports until a new
	 * adapter is set.
	 */
	private ArrayList<SearchWord> searchResultList;
	private ArrayList<CategoryData> fav_ids_learnings;
	private ArrayList<CategoryData> fav_data_of_native;
	/**
	 * All topic rows, read once in onCreate. Every search scans this in-memory list rather than
	 * querying the database.
	 */
	private ArrayList<CategoryData> topicdatalist;

	/**
	 * Only index 0 is ever read. The table must return at least one row or the get(0) calls in
	 * onCreate throw IndexOutOfBoundsException.
	 */
	private ArrayList<UILayout> uilayouttxt;
	private SqliteHelper db;

	private ListView search_listview;

	private ImageView fav_top_icon;
	private ImageView search_top_icon;
	private ImageView search_cross_icon;
	private TextView headertxtview;
	public View drop_down_view;
	private TextView drop_rateus;
	private TextView drop_moreapp;
	private TextView drop_facebook;
	private TextView drop_download;

	private TextView search_inputText;
	private ImageView drop_down_btn;
	private AdView adview;

	private ZipDownloader zipDownloader;
	private ServiceHandler serviceHandler;
	private Typeface face;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		getWindow().getDecorView().setBackgroundColor(Color.WHITE);

		db = new SqliteHelper(this);
		serviceHandler = new ServiceHandler(this);
		zipDownloader = new ZipDownloader(this);

		search_inputText = (EditText) findViewById(R.id.search_inputview);
		headertxtview = (TextView) findViewById(R.id.header_text);
		search_listview = (ListView) findViewById(R.id.search_listview);
		search_top_icon = (ImageView) findViewById(R.id.search);
		search_cross_icon = (ImageView) findViewById(R.id.search_cross);

		drop_down_btn = (ImageView) findViewById(R.id.threedot_pic);
		fav_top_icon = (ImageView) findViewById(R.id.fav_list_btn);
		drop_down_view = findViewById(R.id.drop);

		searchResultList = new ArrayList<SearchWord>();

		// Both lists are loaded up front, so text typed later is matched only against the rows
		// present when the screen was created.
		topicdatalist = db.getAllTopicData();
		uilayouttxt = db.getUiLayoutText();

		adview = (AdView) findViewById(R.id.search_adView);
		AdRequest request = new AdRequest.Builder().build();
		adview.loadAd(request);

		// This typeface is shared by the header, the menu entries and the two alert dialogs.
		face = Typeface.createFromAsset(getAssets(), "Alvinastaleeq.TTF");
		headertxtview.setTypeface(face);
		Typeface urdu_typeface = Typeface.createFromAsset(getAssets(),
				"UrdType.ttf");
		search_inputText.setTypeface(urdu_typeface);
		search_inputText.setTextIsSelectable(true);

		search_top_icon.setVisibility(View.GONE);
		search_inputText.setHint(uilayouttxt.get(0).getSearchHintsWord());

		fav_top_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideMenu();
				// Favourites are re-read on each tap, so entries added since onCreate count. With
				// none, a toast is shown instead of navigating. finish() takes this screen off the
				// back stack once FavoriteScreen opens.
				fav_ids_learnings = db.getfavidoflearning();
				if (fav_ids_learnings.size() != 0) {
					Intent fav_int = new Intent(SearchActivity.this,
							FavoriteScreen.class);
					startActivity(fav_int);
					finish();
				} else {
					Toast.makeText(
							SearchActivity.this,
							uilayouttxt.get(0).getFavEmptyMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		search_cross_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text leaves a zero-length query, and afterTextChanged then returns
				// without touching the ListView. The adapter is therefore detached here so the
				// visible list empties.
				search_inputText.setText("");
				search_listview.setAdapter(null);

			}
		});

		// For CustomKeyboard
		customKeyboard = new CustomKeyboard(this, R.id.keyboardview,
				R.xml.qwerty);
		// Register the search field with the custom keyboard
		customKeyboard.registerEditText(R.id.search_inputview);

		headertxtview.setText(uilayouttxt.get(0).getTabSearch());

		search_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {

				hideMenu();
				// A result opens only when both id strings are non-empty. The watcher stores
				// Data_ID as row text and Cat_ID as heading text, and they are parsed back to ints
				// here. For example, a row built from Data_ID 12 and Cat_ID 3 sends data_id 12 and
				// catagory_id 3.
				if (searchResultList.get(position).getRowText().isEmpty()
						|| searchResultList.get(position).getHeadingText()
								.isEmpty()) {
					Toast.makeText(
							SearchActivity.this,
							uilayouttxt.get(0).getSearchNoResultfound(),
							Toast.LENGTH_SHORT).show();
				} else {
					Intent openDescintent = new Intent(SearchActivity.this,
							DetailFavScreen.class);
					openDescintent.putExtra("fromscreen", "SearchActivity");
					openDescintent.putExtra("data_id", Integer
							.parseInt(searchResultList.get(position).getRowText()));
					openDescintent.putExtra("catagory_id",
							Integer.parseInt(searchResultList.get(position)
									.getHeadingText()));
					// This is the index within the filtered results, not within topicdatalist.
					openDescintent.putExtra("positions", position);
					startActivity(openDescintent);

				}
			}
		});

		drop_rateus = (TextView) drop_down_view.findViewById(R.id.droprateus);
		drop_moreapp = (TextView) drop_down_view.findViewById(R.id.dropmore);
		drop_facebook = (TextView) drop_down_view.findViewById(R.id.dropface);
		drop_download = (TextView) drop_down_view.findViewById(R.id.downdload);
		LinearLayout ll_download_btn = (LinearLayout) drop_down_view
				.findViewById(R.id.downloadaudio);
		LinearLayout ll_barend = (LinearLayout) drop_down_view
				.findViewById(R.id.barend);

		drop_rateus.setTypeface(face);
		drop_moreapp.setTypeface(face);
		drop_facebook.setTypeface(face);
		drop_download.setTypeface(face);

		drop_rateus.setText(uilayouttxt.get(0).getDropDownRateus());
		drop_moreapp.setText(uilayouttxt.get(0).getDropDownMoreApps());
		drop_facebook.setText(uilayouttxt.get(0).getDropDownFb());

		// The download entry and ll_barend are shown only while the stored downloading status is
		// 0. Any other value hides both. The status is read only here in onCreate.
		if (uilayouttxt.get(0).getDownloadingStatus() == 0) {
			ll_download_btn.setVisibility(View.VISIBLE);
			ll_barend.setVisibility(View.VISIBLE);
		} else {
			ll_download_btn.setVisibility(View.GONE);
			ll_barend.setVisibility(View.GONE);

		}

		drop_rateus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideMenu();
				// Builds a market: URI from this app's own package name, so the store opens on
				// this app's listing.
				Intent market = new Intent(Intent.ACTION_VIEW);
				market.setData(Uri.parse("market://details?id="
						+ getPackageName()));
				startActivity(market);
			}
		});

		drop_facebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideMenu();
				Intent intent2 = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/ExamplePublisher"));
				startActivity(intent2);
			}
		});

		drop_moreapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideMenu();
				Intent market2 = new Intent(Intent.ACTION_VIEW);
				market2.setData(Uri
						.parse("market://search?q=pub:Example Publisher"));
				startActivity(market2);
			}
		});

		drop_download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideMenu();
				// The confirmation dialog is reached only through the permission check below.
				checkRunTimePermissions();

			}
		});

		drop_down_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Visibility is changed before the animation is set. Hiding pairs with the shrink
				// animation and showing pairs with the grow animation.
				drop_down_view = findViewById(R.id.drop);
				if (drop_down_view.getVisibility() == View.VISIBLE) {
					drop_down_view.setVisibility(View.GONE);
					drop_down_view.setAnimation(MenuUpAnim());
				} else {
					drop_down_view.setVisibility(View.VISIBLE);
					drop_down_view.setAnimation(MenuDownAnim());
				}
			}

		});

	}

	/**
	 * Attaches searchTextWatcher to the input field. Called from both onStart and onResume.
	 */
	private void ManageSearching() {

		search_inputText.addTextChangedListener(searchTextWatcher);

	}

	/**
	 * Android calls beforeTextChanged, onTextChanged and then afterTextChanged for each edit. The
	 * first clears the results, the second refills them for queries of two or more characters, and
	 * the third decides what the ListView shows.
	 */
	TextWatcher searchTextWatcher = new TextWatcher() {

		int searchTextLength;
		String searchText;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			searchText = search_inputText.getText().toString();
			searchTextLength = searchText.length();

			// Queries shorter than two characters skip the scan, leaving the list as
			// beforeTextChanged cleared it.
			if (searchTextLength >= 2) {
				searchResultList.clear();

				System.out.println("inner_of_topicdatalist");
				for (int i = 0; i < topicdatalist.size(); i++) {

					String data = topicdatalist.get(i).getLang_Text().toLowerCase();

					// Rows shorter than the query cannot contain it and are skipped. Matching is a
					// case-insensitive substring test: query "ab" matches "Cab" because both sides
					// are lowercased.
					if (searchTextLength <= data.length()) {
						if (data.toLowerCase().contains(searchText.toLowerCase())) {
							SearchWord s1 = new SearchWord();
							// Each hit is flagged as a heading and keeps its index i in
							// topicdatalist. Its ids are stored as decimal strings for the click
							// handler to parse.
							s1.setHeading(true);
							s1.setHeadingindex(i);
							s1.setHeadingText("" + topicdatalist.get(i).getCat_ID());
							s1.setlangtext(topicdatalist.get(i).getLang_Text());
							s1.setRowText("" + topicdatalist.get(i).getData_ID());
							searchResultList.add(s1);

						}
					}
				}
			}
		} 

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				// Clearing before the edit lands means a query that shrinks below two characters
				// leaves no stale results. The length recorded here is the pre-edit length, and
				// onTextChanged overwrites it.
				searchResultList.clear();
				searchText = search_inputText.getText().toString();
				searchTextLength = searchText.length();

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Any hits get a fresh adapter over searchResultList. No hits for a query of two
				// or more characters detach the adapter and show a no-result toast. A
				// one-character query gets an adapter over the emptied list. Zero length returns
				// and leaves the ListView unchanged.
				if (searchResultList.size() > 0) {

					listadapter = new SearchlistAdapter(
							getApplicationContext(), searchResultList);
				} else if (searchResultList.isEmpty() && searchTextLength >= 2) {
					search_listview.setAdapter(null);
					if (message != null) {
						message.cancel();
					}
					message = Toast.makeText(SearchActivity.this,
							uilayouttxt.get(0).getSearchNoResultfound(),
							Toast.LENGTH_SHORT);
					message.show();
					return;
				} else if (searchTextLength == 1) {
					searchResultList.clear();
					listadapter = new SearchlistAdapter(
							getApplicationContext(), searchResultList);
				} else {
					return;
				}
				search_listview.setAdapter(listadapter);

			}

	};

	/**
	 * Shows a one-button alert with fixed text and a red custom title. DialogShow's positive
	 * button shows it when no connected network is found.
	 */
	private void networkconnectioncheck() {
		AlertDialog alertDialog = new AlertDialog.Builder(
				new ContextThemeWrapper(this,
						android.R.style.Theme_Holo_Light_Dialog)).create();

		// Setting Dialog Message
		alertDialog.setMessage("\u0627\u067e\u0646\u0627 \u0627\u0646\u0679\u0631\u0646\u064a\u0679 \u0643\u0646\u0643\u0634\u0646 \u0686\u064a\u0643 \u0643\u0631\u064a\u06ba");

		TextView tv = new TextView(this);
		tv.setText("\u0627\u0646\u0679\u0631\u0646\u064a\u0679 \u0643\u0646\u0643\u0634\u0646 ");
		tv.setBackgroundColor(Color.parseColor("#cc0000"));
		tv.setPadding(10, 10, 10, 10);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(28);
		tv.setTypeface(face);
		alertDialog.setCustomTitle(tv);

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "\u0627\u0648\u06a9\u06d2",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// Showing Alert Message
		alertDialog.show();
		// The message and button views exist only after show(), so they are looked up and restyled
		// afterwards. button1 is the positive button.
		TextView messageText = (TextView) alertDialog.getWindow()
				.findViewById(android.R.id.message);
		TextView pButton = (TextView) alertDialog.getWindow().findViewById(
				android.R.id.button1);
		messageText.setTypeface(face);
		pButton.setTypeface(face);
		pButton.setTextSize(28);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTextSize(28);
	}

	/**
	 * Asks for download confirmation. The positive button dismisses the dialog, then starts
	 * Download when ServiceHandler reports a connected network, or shows the offline alert
	 * otherwise. The negative button only dismisses.
	 */
	public void DialogShow() {
		AlertDialog alertDialog = new AlertDialog.Builder(
				new ContextThemeWrapper(this,
						android.R.style.Theme_Holo_Light_Dialog)).create();

		TextView tv = new TextView(this);
		tv.setText("\u0622\u0688\u06cc\u0648 \u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba");
		tv.setTypeface(face);
		tv.setBackgroundColor(Color.parseColor("#cc0000"));
		tv.setPadding(10, 10, 10, 10);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(28);
		alertDialog.setCustomTitle(tv);

		// Setting Dialog Message
		alertDialog
				.setMessage("\u06a9\u06cc\u0627 \u0622\u067e \u0622\u0641 \u0644\u0627\u0626\u0646 \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u06a9\u06d2 \u0644\u0626\u06d2 \u0622\u0688\u06cc\u0648 \u067e\u06cc\u06a9\u062c \u06a9\u0648 \u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f");

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "\u062c\u06cc \u06c1\u0627\u06ba",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (serviceHandler.isOnline()) {
							Download();
						} else {
							networkconnectioncheck();
						}
					}
				});

		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "\u0646\u06c1\u06cc\u06ba",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// Showing Alert Message
		alertDialog.show();
		TextView messageText = (TextView) alertDialog.getWindow()
				.findViewById(android.R.id.message);
		// button1 and button2 are the positive and negative buttons, which exist only once the
		// dialog has been shown.
		TextView pButton = (TextView) alertDialog.getWindow().findViewById(
				android.R.id.button1);
		TextView nButton = (TextView) alertDialog.getWindow().findViewById(
				android.R.id.button2);

		messageText.setTypeface(face);
		pButton.setTypeface(face);
		nButton.setTypeface(face);
		pButton.setTextSize(28);
		nButton.setTextSize(28);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTextSize(28);

	}

	/**
	 * Sets the progress text, starts fetching the archive, then registers the completion callback.
	 * On success, db.updateDownloadingStatus is called. On error, a centred toast is shown.
	 */
	public void Download() {

		zipDownloader
				.setProgressDialogMsg("\u0627\u0646\u062a\u0638\u0627\u0631 \u0641\u0631\u0645\u0627\u0626\u064a\u06ba\u060c\u0622\u0688\u06cc\u0648 \u0688\u064a\u0679\u0627 \u0688\u0627\u0648\u0646 \u0644\u0648\u0688 \u0647\u0648 \u0631\u0647\u0627 \u0647\u06d2\u06d4");
		zipDownloader
				.StartDownloading(
						"https://files.example/sms/admin/LearnLangAud/Arb.zip",
						false);
		zipDownloader
				.setOnCompleteDownloading(new ZipDownloader.OnCompleteZipDownloading() {

					@Override
					public void onError(String errorMessage) {
						Toast("Something wrong! Please check your internet connection");
					}

					@Override
					public void onCompleteSuccessfully() {
						db.updateDownloadingStatus();
					}
				});
	}

	/**
	 * Scales Y from 0 to full height over 500 ms while X stays at 1. With the default pivot at the
	 * top-left corner, the menu unrolls downward.
	 */
	public ScaleAnimation MenuDownAnim() {
		ScaleAnimation grow = new ScaleAnimation(1, 1, 0, 1);
		grow.setDuration(500);
		return grow;
	}

	/**
	 * The reverse of MenuDownAnim: Y scales from full height to 0 over 500 ms.
	 */
	public ScaleAnimation MenuUpAnim() {
		ScaleAnimation shrink = new ScaleAnimation(1, 1, 1, 0);
		shrink.setDuration(500);
		return shrink;
	}

	/**
	 * Shows a short toast centred horizontally, with x offset 10 and y offset 100.
	 */
	public void Toast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_HORIZONTAL, 10, 100);
		toast.show();
	}

	/**
	 * Request code that tags the storage permission request.
	 */
	private final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 45;

	// Marshmallow Runtime PermisionCheck
	public void checkRunTimePermissions() {
		// Runtime permissions apply from API 23, so older devices go straight to the dialog. When
		// write storage is not granted, both read and write are requested and the dialog is not
		// shown on that path.
		if (Build.VERSION.SDK_INT >= 23) {
			int permissionWriteStorage = ActivityCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);

			if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat
						.requestPermissions(
								this,
								new String[] {
										Manifest.permission.WRITE_EXTERNAL_STORAGE,
										Manifest.permission.READ_EXTERNAL_STORAGE },
								REQUEST_ID_MULTIPLE_PERMISSIONS);

			} else {
				DialogShow();

			}
		} else {
			DialogShow();
		}

	}

	/**
	 * Acts only when the menu is open. The shrink animation is set before the view is hidden.
	 */
	public void hideMenu() {
		if (drop_down_view.getVisibility() == View.VISIBLE) {
			drop_down_view.setAnimation(MenuUpAnim());
			drop_down_view.setVisibility(View.GONE);

		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes whatever is open: if the keyboard or the menu is visible, both hide
		// calls are made. Only when neither is visible does the activity finish.
		if (customKeyboard.isCustomKeyboardVisible()
				|| drop_down_view.getVisibility() == View.VISIBLE) {
			customKeyboard.hideCustomKeyboard();
			hideMenu();
		} else {
			this.finish();
		}
	}

	/**
	 * Created in onCreate. onResume and onBackPressed depend on it being set.
	 */
	CustomKeyboard customKeyboard;

	@Override
	public void onResume() {
		super.onResume();
		// Re-registers the search field with the custom keyboard each time the screen resumes.
		customKeyboard.registerEditText(R.id.search_inputview);
		ManageSearching();
	}

	@Override
	public void onStart() {
		super.onStart();
		ManageSearching();

	}


}
