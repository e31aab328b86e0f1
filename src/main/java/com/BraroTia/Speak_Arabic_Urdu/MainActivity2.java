/*
 * Lists the topics of one category, read from the SQLite helper by the category id in the
 * launching intent; tapping a topic opens DetailActivity with that topic's ids and the first and
 * last data ids of the category. A toolbar opens favorites or search, or toggles a drop-down menu
 * of store, social and audio-download actions. The download path runs through a storage-permission
 * check, a confirmation dialog and an online check before the zip downloader starts. onResume
 * shows a loaded interstitial if there is one; otherwise it counts resumes and may show a house ad
 * from the database, whose rotating slot is kept in shared preferences under "interad".
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.CategoryData;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.Interstitial;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.UILayout;
import com.BraroTia.Speak_Arabic_Urdu.ZipDownloader.OnCompleteZipDownloading;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity2 extends Activity {
	private boolean playbackPaused = false;
	public String id = null;
	public String catagoryname = null;
	TopicsAdapter topicsAdapter;
	ArrayList<CategoryData> topicList;
	public ListView topic_listview;
	private TextView top_header_text;
	private Typeface typeface;
	/**
	 * Category id from the "catagory_id" extra, 0 when the extra is absent; it selects which
	 * topics db.gettopic returns.
	 */
	int categoryId;
	public SqliteHelper db;
	AdView bannerAd;
	private InterstitialAd myad;
	/**
	 * Set by the interstitial listener when the user closes the ad; onResume reads it once and
	 * clears it so the house ad is not shown right after an interstitial.
	 */
	Boolean adClosed = false;
	LinearLayout adLayout;
	ArrayList<CategoryData> favoriteList;
	private ImageView fav_btn;
	private ImageView search_icon;
	private TextView drop_rateus;
	private TextView drop_moreapp;
	private TextView drop_facebook;
	private TextView drop_download;
	private ServiceHandler servicehandler;
	private ZipDownloader zipDownloader;
	public static final String mypreference = "mypref";
	SharedPreferences prefs;
	/**
	 * Slot of the house ad to show, read from the "interad" preference by showadlayout;
	 * DisplayAd's click handler later uses it to pick the link.
	 */
	int adPosition;
	/**
	 * Number of house ads, read from the "size" preference; it bounds adPosition and the preload
	 * index.
	 */
	int adCount;
	ArrayList<Interstitial> interstitialList = new ArrayList<Interstitial>();
	private ImageView DisplayAd;
	private TextView Titlemessage;
	private ImageView Advancedpic;
	private ImageView crossbtn;
	ArrayList<UILayout> uiLayoutList;
	/**
	 * Data ids of the first and last topic rows of the category, passed to DetailActivity with
	 * every item click.
	 */
	private int firstpos;
	private int lastpos;
	/**
	 * Counts resumes since the last house-ad attempt; onResume resets it to 0 after posting
	 * showadlayout.
	 */
	int resumeCount = 0;
	private final Handler handler = new Handler();
	public Handler mHandler;
	public View drop_down_view;
	/**
	 * Plain ad request; the result is only used later, when onResume finds myad.isLoaded() true.
	 */
	private void LoadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		myad.loadAd(adRequest);


	}

	/**
	 * One-button alert with a red custom title, built in the same way as DialogShow and shown when
	 * the download is confirmed while offline.
	 */
	private void networkconnectioncheck() {
		AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this,
				android.R.style.Theme_Holo_Light_Dialog)).create();

		alertDialog.setMessage("\u0627\u067e\u0646\u0627 \u0627\u0646\u0679\u0631\u0646\u064a\u0679 \u0643\u0646\u0643\u0634\u0646 \u0686\u064a\u0643 \u0643\u0631\u064a\u06ba");
		TextView myMsg = new TextView(this);
		myMsg.setText("\u0627\u0646\u0679\u0631\u0646\u064a\u0679 \u0643\u0646\u0643\u0634\u0646 ");
		myMsg.setBackgroundColor(Color.parseColor("#cc0000"));
		myMsg.setPadding(10, 10, 10, 10);
		myMsg.setGravity(Gravity.CENTER);
		myMsg.setTextColor(Color.WHITE);
		myMsg.setTextSize(28);
		myMsg.setTypeface(typeface);
		alertDialog.setCustomTitle(myMsg);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "\u0627\u0648\u06a9\u06d2",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}

				});
		alertDialog.show();
		// The message and button views exist only after show(), so typeface and size are applied
		// here rather than through the builder.
		TextView textView = (TextView) alertDialog.getWindow().findViewById(
				android.R.id.message);
		TextView button1 = (TextView) alertDialog.getWindow().findViewById(android.R.id.button1);
		textView.setTypeface(typeface);
		button1.setTypeface(typeface);
		button1.setTextSize(28);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(28);
	}

	/**
	 * Same as LoadInterstitial, except that a test-device id is added to the request.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

		myad.loadAd(adRequest);
	}

	/**
	 * Two-button confirmation for the audio download, with the same red title styling as
	 * networkconnectioncheck.
	 */
	public void DialogShow() {
		AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this,
				android.R.style.Theme_Holo_Light_Dialog)).create();

		TextView myMsg = new TextView(this);
		myMsg.setText("\u0622\u0688\u06cc\u0648 \u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba");
		myMsg.setTypeface(typeface);
		myMsg.setBackgroundColor(Color.parseColor("#cc0000"));
		myMsg.setPadding(10, 10, 10, 10);
		myMsg.setGravity(Gravity.CENTER);
		myMsg.setTextColor(Color.WHITE);
		myMsg.setTextSize(28);
		alertDialog.setCustomTitle(myMsg);
		alertDialog
				.setMessage("\u06a9\u06cc\u0627 \u0622\u067e \u0622\u0641 \u0644\u0627\u0626\u0646 \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u06a9\u06d2 \u0644\u0626\u06d2 \u0622\u0688\u06cc\u0648 \u067e\u06cc\u06a9\u062c \u06a9\u0648 \u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f");
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "\u062c\u06cc \u06c1\u0627\u06ba",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Connectivity is checked at tap time, not when the dialog opens, so a
						// connection lost while the dialog is up leads to the network dialog
						// instead of the download.
						if(servicehandler.isOnline()){
							Download();
						}
						else{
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

		alertDialog.show();
		// As in networkconnectioncheck, the message and both buttons can only be restyled after
		// show() has built the window.
		TextView textView = (TextView) alertDialog.getWindow().findViewById(
				android.R.id.message);
		TextView button1 = (TextView) alertDialog.getWindow().findViewById(android.R.id.button1);
		TextView button2 = (TextView) alertDialog.getWindow().findViewById(android.R.id.button2);
		textView.setTypeface(typeface);
		button1.setTypeface(typeface);
		button2.setTypeface(typeface);
		button1.setTextSize(28);
		button2.setTextSize(28);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(28);

	}

	/**
	 * Sets the progress message before starting, so the downloader's progress dialog shows it from
	 * the first moment.
	 */
	public void Download() {
		zipDownloader.setProgressDialogMsg("\u0627\u0646\u062a\u0638\u0627\u0631 \u0641\u0631\u0645\u0627\u0626\u064a\u06ba\u060c\u0622\u0688\u06cc\u0648 \u0688\u064a\u0679\u0627 \u0688\u0627\u0648\u0646 \u0644\u0648\u0688 \u0647\u0648 \u0631\u0647\u0627 \u0647\u06d2\u06d4");
		zipDownloader
				.StartDownloading(
						"https://audio-files.example/sms/admin/LearnLangAud/Arb.zip",
						false);
		zipDownloader
				.setOnCompleteDownloading(new OnCompleteZipDownloading() {

					@Override
					public void onError(String error) {
						Toast("Something wrong! Please check your internet connection");

					}

					@Override
					public void onCompleteSuccessfully() {
						// The database flag is updated only on success; onCreate hides the
						// download menu entry when the first UI layout row's downloading status is
						// not 0.
						db.updateDownloadingStatus();
					}

				});

	}

	/**
	 * Scales Y from 0 to 1 over 500 ms around the default top-left pivot, so the menu unrolls
	 * downward from its top edge.
	 */
	public ScaleAnimation MenuDownAnim() {
		ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
		anim.setDuration(500);
		return anim;
	}

	/**
	 * Reverse of MenuDownAnim: Y goes from 1 to 0 over 500 ms. hideMenu and the three-dot toggle
	 * attach it just as the menu becomes GONE.
	 */
	public ScaleAnimation MenuUpAnim() {
		ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f,
				-1, 0.5f, -1,
				0.5f);
		anim.setDuration(500);
		return anim;
	}

	/**
	 * Short toast, centered horizontally and shifted by 10 on x and 100 on y; used for download
	 * errors.
	 */
	public void Toast(String message) {
		Toast toast = Toast.makeText(getApplicationContext(), message,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_HORIZONTAL, 10, 100);
		toast.show();
	}

	/**
	 * Runtime permissions exist only from API 23. Below that, or when write access is already
	 * granted, the confirmation dialog opens at once.
	 */
	public void checkRunTimePermissions() {
		if (Build.VERSION.SDK_INT >= 23) {
			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				// Asks for write and read storage with request code 45; this branch does not open
				// DialogShow itself.
				ActivityCompat
						.requestPermissions(
								this,
								new String[] {
										Manifest.permission.WRITE_EXTERNAL_STORAGE,
										Manifest.permission.READ_EXTERNAL_STORAGE },
								45);
			} else {
				DialogShow();
			}
		} else {
			DialogShow();
		}
	}

	/**
	 * Does nothing unless the menu is visible, so every click and scroll handler can call it
	 * unconditionally.
	 */
	public void hideMenu() {

		if (drop_down_view.getVisibility() == View.VISIBLE) {
			drop_down_view.setAnimation(MenuUpAnim());
			drop_down_view.setVisibility(View.GONE);
		}
	}
	/**
	 * Back first closes the drop-down menu, then the house-ad overlay, and only when neither is
	 * showing does it leave the activity.
	 */
	@Override
	public void onBackPressed() {
		if (drop_down_view.getVisibility() == View.VISIBLE) {
			hideMenu();
		}else if (adLayout.getVisibility() == View.VISIBLE){
			adLayout.setVisibility(View.GONE);
		}
		else {
			super.onBackPressed();
		}

		Log.d("CDA", "onBackPressed Called");

	}

	/**
	 * Step order matters: db, servicehandler and zipDownloader must exist before the topic list is
	 * read and before any handler can run.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		mHandler=new Handler();
		servicehandler = new ServiceHandler(this);
		db = new SqliteHelper(this);
		zipDownloader = new ZipDownloader(this);
		// getExtras() is dereferenced directly, so the launching intent must carry extras;
		// "catagory_name" falls back to "defualtt" when missing.
		catagoryname = getIntent().getExtras().getString("catagory_name",
				"defualtt");
		categoryId = getIntent().getIntExtra("catagory_id", 0);
		System.out.println("main2_cat_id==>" + categoryId);
		// Row 0 of this list supplies the menu texts, the empty-favorites message and the
		// downloading status used below.
		uiLayoutList = db.getUiLayoutText();
		prefs = getSharedPreferences(mypreference, MODE_PRIVATE);
		topicList = db.gettopic(categoryId);
		// The category must contain at least one topic: get(0) on an empty list throws. For data
		// ids 12 through 20, firstpos is 12 and lastpos is 20.
		firstpos = topicList.get(0).getData_ID();
		lastpos = topicList
				.get(
						topicList.size() - 1).getData_ID();
		// FLAG_SECURE blocks screenshots and shows the window blank in the recent-apps list.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		top_header_text = (TextView) findViewById(R.id.header_text);
		typeface = Typeface.createFromAsset(getAssets(), "Alvinastaleeq.TTF");
		top_header_text.setText("" + catagoryname);
		top_header_text.setTypeface(typeface);
		top_header_text.setEllipsize(TextUtils.TruncateAt.MARQUEE);

		// Show the marquee text only once.
		top_header_text.setMarqueeRepeatLimit(1);
		// A TextView marquee only scrolls while the view is selected, so this call starts the
		// single pass set above.
		top_header_text.setSelected(true);
		top_header_text.setSingleLine(true);
		drop_down_view = findViewById(R.id.Topic_drop);
		fav_btn = (ImageView) findViewById(R.id.fav_list_btn);
		search_icon = (ImageView) findViewById(R.id.search);
		View search_view = findViewById(R.id.topbar2);
		ImageView threedotPic = (ImageView) search_view
				.findViewById(R.id.threedot_pic);
		topic_listview = (ListView) findViewById(R.id.list);
		// The adapter holds the same topicList instance, so a list position in the click handler
		// indexes topicList directly.
		topicsAdapter = new TopicsAdapter(
				getApplicationContext(), R.layout.topics_adapter,
				topicList);
		topic_listview.setAdapter(topicsAdapter);
		LinearLayout rateus = (LinearLayout) drop_down_view.findViewById(R.id.rateus);
		LinearLayout moreapp = (LinearLayout) drop_down_view.findViewById(R.id.moreapp);
		LinearLayout fblike = (LinearLayout) drop_down_view.findViewById(R.id.facebooklike);
		LinearLayout download_aud = (LinearLayout) drop_down_view.findViewById(R.id.downloadaudio);
		LinearLayout endlayout = (LinearLayout) drop_down_view.findViewById(R.id.barend);
		adLayout=(LinearLayout)findViewById(R.id.adviewlayout);
		crossbtn=(ImageView)findViewById(R.id.crossadview);
		DisplayAd=(ImageView)findViewById(R.id.adimage);
		DisplayAd.setEnabled(false);
		Titlemessage=(TextView)findViewById(R.id.titletext);
		Advancedpic=(ImageView)findViewById(R.id.advancedimageveiw);
		// The download entry and its closing bar show only while the stored downloading status is
		// 0.
		if (uiLayoutList.get(0).getDownloadingStatus() == 0) {
			download_aud.setVisibility(View.VISIBLE);
			endlayout.setVisibility(View.VISIBLE);
		} else {
			download_aud.setVisibility(View.GONE);
			endlayout.setVisibility(View.GONE);
		}
		moreapp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hideMenu();
				String link = "market://search?q=pub:ExamplePublisher";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(link));
				startActivity(i);
			}
		});
		rateus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hideMenu();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id="
						+ getPackageName()));
				startActivity(i);
			}
		});
		fblike.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hideMenu();
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/ExamplePublisher"));
				startActivity(intent);
			}
		});
		// Download goes through the permission check first, which then opens the confirmation
		// dialog.
		download_aud.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hideMenu();
				checkRunTimePermissions();
			}
		});
		fav_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideMenu();
				// Favorites are queried again on every tap, so the empty check matches the current
				// database state.
				favoriteList = db.getfavidoflearning();
				if (favoriteList.size() != 0) {
					Intent favoritelist = new Intent(MainActivity2.this,
							FavoriteScreen.class);
					startActivity(favoritelist);
				} else {
					Toast.makeText(MainActivity2.this, uiLayoutList.get(0).getFavEmptyMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		});
		search_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideMenu();
				Intent search_screen = new Intent(MainActivity2.this,
						SearchActivity.class);

				startActivity(search_screen);
			}
		});

		drop_rateus = (TextView) drop_down_view.findViewById(R.id.droprateus);
		drop_moreapp = (TextView) drop_down_view.findViewById(R.id.dropmore);
		drop_facebook = (TextView) drop_down_view.findViewById(R.id.dropface);
		drop_download = (TextView) drop_down_view
				.findViewById(R.id.downdload);
		drop_rateus.setTypeface(typeface);
		drop_moreapp.setTypeface(typeface);
		drop_facebook.setTypeface(typeface);
		drop_download.setTypeface(typeface);
		drop_rateus.setText(uiLayoutList.get(0).getDropDownRateus());
		drop_moreapp.setText(uiLayoutList.get(0).getDropDownMoreApps());
		drop_facebook.setText(uiLayoutList.get(0).getDropDownFb());

		// Any change of scroll state (touch, fling or idle) closes the drop-down menu.
		topic_listview.setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChanged(AbsListView view,
					int scroll_state) {
				hideMenu();

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

		// Passes catid and dataid from the tapped row, together with the category-wide first and
		// last ids and the category name, as the detail screen's extras.
		topic_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int pos,
					long id) {
				hideMenu();
				int catid = topicList.get(pos).getCat_ID();
				int dataid = topicList.get(pos).getData_ID();
				Intent detail = new Intent(MainActivity2.this,
						DetailActivity.class);
				detail.putExtra("firstpositon",firstpos);
				detail.putExtra("lastposition", lastpos);
				detail.putExtra("catagory_id", catid);
				detail.putExtra("data_id", dataid);
				detail.putExtra("chapname", catagoryname);
				startActivity(detail);
			}
		});
		// Looks up the same Topic_drop view as drop_down_view and flips it between visible with
		// the down animation and gone with the up animation.
		threedotPic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				View dropView = findViewById(R.id.Topic_drop);
				if (dropView.getVisibility() == View.VISIBLE) {
					dropView.setVisibility(View.GONE);
					dropView.setAnimation(MenuUpAnim());
				} else {
					dropView.setVisibility(View.VISIBLE);
					dropView.setAnimation(MenuDownAnim());
				}
			}
		});

		bannerAd = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		bannerAd.loadAd(adRequest);
		// myad is created here, and onResume always runs after onCreate, so onResume can call it
		// without a null check.
		myad = new InterstitialAd(this);
		myad.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		// Only onAdClosed changes state; the load and failure callbacks just defer to the base
		// class.
		myad.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				adClosed = true;

			}

			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

			}
		});
	}

	/**
	 * Order of checks: a loaded interstitial wins; otherwise resumeCount gates the house ad. The
	 * interstitial is only requested when the count is 0.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (myad.isLoaded()) {
			myad.show();
		} else {

			// Trace with no interstitial loaded: first resume loads one and sets the count to 1,
			// the second sets it to 2, and the third reaches the else branch.
			if (resumeCount == 0 || resumeCount == 1) {

				if (resumeCount == 0) {
					LoadInterstitial();
				}
				resumeCount++;
			} else {
				System.out.println("adclose==" + adClosed);
				// When an interstitial was just closed, the flag is cleared and the count stays at
				// 2, so the next resume tries the house ad again.
				if (adClosed) {
					adClosed = false;
				}
				else {
					// The 100 ms delay lets the resume finish first; connectivity is checked when
					// the runnable runs, and no ad is shown offline.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (servicehandler.isOnline()) {

								showadlayout();
							}
						}
					}, 100);


					resumeCount = 0;
				}


			}
		}
	}
		// Shows the stored house ad at the saved position and preloads the image of the next one.
		public void showadlayout(){
			// The list is reloaded from the database on every call, with argument 1.
			interstitialList = db.getinterstitialData(1);
			adPosition = prefs.getInt("interad", 0);
			adCount = prefs.getInt("size", 0);
				System.out.println("ad_size=="+adCount);
			// The slot advances 0 to 1 to 2 and back to 0. The new value is stored before the
			// current one is shown, and the next image is preloaded into Advancedpic. When the
			// next index reaches adCount, the stored value wraps to 0: with adCount 2, the slots
			// go 0, 1, 0, 1.
			if (adPosition == 0 && adPosition < adCount) {
				System.out.println("ccc=="+adPosition);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("interad", 1);
				editor.apply();
				System.out.println("ccc=="+adPosition);
				if (adPosition + 1< adCount) {
					Glide.with(this)
							.asBitmap()
							.load(interstitialList.get(adPosition+1).getimageurl())
							.listener(new RequestListener<Bitmap>() {
								@Override
								public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
									return false;
								}

								@Override
								public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
									Advancedpic.setImageBitmap(resource);
									return false;
								}
							}).into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
							Advancedpic.setImageBitmap(resource);
						}
					});
				}
				else {
					// Overrides the 1 written above, because no second ad exists to show next.
					editor.putInt("interad", 0);
					editor.apply();
				}

			} else if (adPosition == 1 && adPosition < adCount) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("interad", 2);
				editor.apply();
				System.out.println("sss=="+interstitialList.size());
				System.out.println("sss=="+adCount);
				if (adPosition + 1 < adCount) {
					Glide.with(this)
							.asBitmap()
							.load(interstitialList.get(adPosition+1).getimageurl())
							.listener(new RequestListener<Bitmap>() {
								@Override
								public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
									return false;
								}

								@Override
								public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
									Advancedpic.setImageBitmap(resource);
									return false;
								}
							}).into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
							Advancedpic.setImageBitmap(resource);
						}
					});
				}
				else {
					editor.putInt("interad", 0);
					editor.apply();
				}

			} else if (adPosition == 2 && adPosition < adCount) {
				SharedPreferences.Editor editor2 = prefs.edit();
				editor2.putInt("interad", 0);
				editor2.apply();
				if (adPosition -1 < adCount) {
					Glide.with(this)
							.asBitmap()
							.load(interstitialList.get(0).getimageurl())
							.listener(new RequestListener<Bitmap>() {
								@Override
								public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
									return false;
								}

								@Override
								public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
									Advancedpic.setImageBitmap(resource);
									return false;
								}
							}).into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
							Advancedpic.setImageBitmap(resource);
						}
					});
				}

			} else {
				System.out.println("jjjj");
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("interad", 0);
				editor.apply();
			}

			System.out.println("ccc=="+adPosition);
			System.out.println("sss=="+interstitialList.size());
		// Shows the ad at the slot read on entry, not the value just stored; the else branch
		// covers an empty or shrunken list.
		if(adPosition<adCount) {


			if (interstitialList.get(adPosition).getimageurl() != null) {

				String titletext = interstitialList.get(adPosition).gettitle();
				Titlemessage.setText(titletext);

				// The listener returns false, so Glide also delivers the bitmap to the
				// SimpleTarget. The listener sets the image and starts a 500 ms scale-in; the
				// target makes the layout visible.
				Glide.with(this)
						.asBitmap()
						.load(interstitialList.get(adPosition).getimageurl())
						.listener(new RequestListener<Bitmap>() {
							@Override
							public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
								// A failed image load hides the overlay instead of showing an
								// empty frame.
								adLayout.setVisibility(View.GONE);
								return false;
							}

							@Override
							public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
								ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(adLayout, PropertyValuesHolder.ofFloat("scaleX", 0f, 1f), PropertyValuesHolder.ofFloat("scaleY", 0f, 1f), PropertyValuesHolder.ofFloat("alpha", 1f, 1f));
								DisplayAd.setImageBitmap(resource);
								anim.addListener(new Animator.AnimatorListener() {
									@Override
									public void onAnimationStart(Animator animator) {
										// The image stays disabled during the pop-in, so taps in
										// those 500 ms do not open the link.
										DisplayAd.setEnabled(false);
									}

									@Override
									public void onAnimationEnd(Animator animator) {
										DisplayAd.setEnabled(true);
									}

									@Override
									public void onAnimationCancel(Animator animator) {
									}

									@Override
									public void onAnimationRepeat(Animator animator) {
									}
								});
								anim.setDuration(500);
								anim.start();
								return false;
							}
						})
						.into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
								adLayout.setVisibility(View.VISIBLE);
							}
						});
			}else{
			adLayout.setVisibility(View.GONE);
			}
		}else{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("interad", 0);
			editor.apply();
			}

		// Scales the overlay down to zero over 500 ms and only sets it GONE when the animation
		// ends. The listener is set again on every showadlayout call.
		crossbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(adLayout, PropertyValuesHolder.ofFloat("scaleX", 1f, 0f), PropertyValuesHolder.ofFloat("scaleY", 1f, 0f), PropertyValuesHolder.ofFloat("alpha", 1f, 1f));
				anim.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animator) {
						DisplayAd.setEnabled(false);
					}

					@Override
					public void onAnimationEnd(Animator animator) {
						adLayout.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationCancel(Animator animator) {
					}

					@Override
					public void onAnimationRepeat(Animator animator) {
					}
				});
				anim.setDuration(500);
				anim.start();
			}
		});
		DisplayAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Uses the adPosition field at click time, which is the slot shown by the latest
				// showadlayout call.
				String gotourl = interstitialList.get(adPosition).getgotolink();
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(gotourl));
				startActivity(i);
				adLayout.setVisibility(View.GONE);
			}
		});
	}
}
