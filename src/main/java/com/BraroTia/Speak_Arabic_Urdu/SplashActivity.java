/*
 * Runs the launch screen: it checks whether the local SQLite content is complete and, when online,
 * chains up to three background tasks before opening MainActivity. With too little stored data it
 * downloads category, learning and UI-text JSON, saves it through db, and re-reads the counts to
 * decide whether to continue. It then fetches the interstitial list, stores it and resets its
 * preference counters. Last, it fetches promoted-app lists and passes the last title and ad list
 * to MainActivity. A 30-second handler timeout cancels a stalled download and offers a retry, and
 * the offline cases end in either a delayed launch or a dialog that closes the screen.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.Interstitial;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.LanguageData;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.Novel_Model;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.Novel_Model_Main;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.UILayout;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends Activity {

	/**
	 * Rows read back from db.getQasaul_data(); their count decides whether a download is needed
	 * and whether it succeeded.
	 */
	ArrayList<LanguageData> qasaulData;
	public ServiceHandler servicehandler;
	/**
	 * Filled in the background from the "NativeLang" section and saved by onPostExecute as both
	 * category and topic data; stays null if that section is the text "null" or parsing fails
	 * first.
	 */
	private ArrayList<LanguageData> nativeLangList;
	/**
	 * Filled from the "EngLang" section and saved as learning data, with the same null behaviour
	 * as nativeLangList.
	 */
	private ArrayList<LanguageData> englanglist;
	SharedPreferences prefs;

	/**
	 * GET endpoint for all category content; its query parameters are fixed, so every install
	 * requests the same data set.
	 */
	public static String urlsetting = "http://backend.example/sms/admin/learnlang_process.php?action=CategoryData&NLId=7&ELId=6&Layout=7";

	public SqliteHelper db;

	private ArrayList<UILayout> ui_layout_texts;
	private UILayout uiLayoutText;

	/**
	 * Name of the private preferences file that holds "interad" and "size", written after the
	 * interstitial list loads.
	 */
	public static final String mypreference = "mypref";
	private DataManager dataManager;
	/**
	 * Carries the 30-second timeout posted by loadData; onPostExecute of the category task clears
	 * it on success.
	 */
	public Handler mHandler;
	/**
	 * Rebuilt on each promoted-apps request, one entry per object in the response array.
	 */
	ArrayList<Novel_Model_Main> promotedAds;
	/**
	 * Reassigned for every response entry, so after the loop it holds only the last entry's ads;
	 * this is what MainActivity receives.
	 */
	ArrayList<Novel_Model> adModels;
	private static String urlsetting_promoted_apps = "http://www.backend.example/admin/our_other_apps/our_other_apps_process.php";

	/**
	 * Static and overwritten per entry, so the last title wins and a value can survive from an
	 * earlier launch in the same process.
	 */
	private static String novel_Title;

	//imageview
	private ImageView img;

	//temporary ad image
	private ImageView tempadlayout;


	private static String urlsetting_interstitial = "http://www.backend.example/admin/our_other_apps/our_other_apps_process.php";

	private static String bookindex_responce;
	private static String detail;


	private Typeface face;
	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashactivity);

		getWindow().getDecorView().setBackgroundColor(Color.WHITE);


		img= (ImageView) findViewById(R.id.show_image);

		// shared pref to store the index of current add to see
		prefs = getSharedPreferences(mypreference, MODE_PRIVATE);

		mHandler = new Handler();
		face = Typeface.createFromAsset(this.getAssets(), "Alvinastaleeq.TTF");


		servicehandler = new ServiceHandler(SplashActivity.this);
		tempadlayout= (ImageView) findViewById(R.id.temparoryad);
		db = new SqliteHelper(this);

		dataManager = new DataManager(this);

		qasaulData = new ArrayList<LanguageData>();

		// All routing starts here; nothing runs on the network until work decides the stored data
		// is incomplete.
		work();

	}

	/**
	 * Chooses the path from the stored row counts and connectivity. For example, 78 rows with UI
	 * text while online loads interstitials, 78 rows while offline opens MainActivity after 2 s,
	 * and 50 rows while offline shows the connection dialog.
	 */
	public void work(){
		try {
			qasaulData = db.getQasaul_data();
			ui_layout_texts = db.getUiLayoutText();

			// Skipping the download needs at least 78 rows and at least one UI-text row; either
			// shortfall forces a fresh download.
			if (qasaulData.size() == 0 || qasaulData.size() < 78
					|| ui_layout_texts.size() == 0) {

				if (servicehandler.isOnline()) {

					loadData();

				} else
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							networkconnectioncheck();
						}
					});

			} else {

				if (servicehandler.isOnline()) {
					new Loading_images_path().execute();

				} else {

					// Offline with complete data: the 2000 ms delay keeps the splash visible, then
					// MainActivity starts without any ad extras.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent i = new Intent(getApplicationContext(),
									MainActivity.class);
							startActivity(i);
							finish();
						}
					}, 2000);


				}

			}


		}catch (Exception e){

			e.printStackTrace();
		}

	}


	@SuppressLint("InlinedApi")
	private void networkconnectioncheck() {
		AlertDialog alertDialog = new AlertDialog.Builder(
				new ContextThemeWrapper(SplashActivity.this,
						android.R.style.Theme_Holo_Light_Dialog)).create();

		alertDialog.setMessage("\u0627\u067e\u0646\u0627 \u0627\u0646\u0679\u0631\u0646\u064a\u0679 \u0643\u0646\u0643\u0634\u0646 \u0686\u064a\u0643 \u0643\u0631\u064a\u06ba");

		TextView title = new TextView(this);
		title.setText("\u0627\u0646\u0679\u0631\u0646\u064a\u0679 \u0643\u0646\u0643\u0634\u0646 ");
		title.setBackgroundColor(Color.parseColor("#cc0000"));
		title.setPadding(10, 10, 10, 10);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		title.setTextSize(28);
		title.setTypeface(face);
		alertDialog.setCustomTitle(title);

		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "\u0627\u0648\u06a9\u06d2",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						finish();
					}
				});

		// show() must come before the findViewById calls below, because the dialog's message and
		// button views exist only once it has been shown.
		alertDialog.show();
		TextView messageView = (TextView) alertDialog.getWindow()
				.findViewById(android.R.id.message);
		TextView button = (TextView) alertDialog.getWindow().findViewById(
				android.R.id.button1);

		messageView.setTypeface(face);
		button.setTypeface(face);
		button.setTextSize(28);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextSize(28);

	}

	/**
	 * Shown by the loadData timeout. Retry calls loadData again, which starts a new task and a new
	 * 30-second timer; the other button closes the activity.
	 */
	private void ErrorDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(
				new ContextThemeWrapper(SplashActivity.this,
						android.R.style.Theme_Holo_Light_Dialog)).create();

		alertDialog
				.setMessage("\u0622\u067e \u06a9\u0627 \u0627\u0646\u0679\u0631\u0646\u06cc\u0679 \u06a9\u0646\u06a9\u0634\u0646 \u0679\u06be\u06cc\u06a9 \u06a9\u0627\u0645 \u0646\u06c1\u06cc\u06ba \u06a9\u0631\u0631\u06c1\u0627\u060c \u06a9\u0686\u06be \u062f\u06cc\u0631 \u0628\u0639\u062f \u062f\u0648\u0628\u0627\u0631\u06c1 \u06a9\u0648\u0634\u0634 \u06a9\u0631\u06cc\u06ba");

		TextView title = new TextView(this);
		title.setText("\u0627\u0646\u0679\u0631\u0646\u064a\u0679 \u0643\u0646\u0643\u0634\u0646 \u0686\u064a\u0643 \u0643\u0631\u064a\u06ba");
		title.setBackgroundColor(Color.parseColor("#0E3B74"));
		title.setPadding(10, 10, 10, 10);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		title.setTextSize(28);
		title.setTypeface(face);
		alertDialog.setCustomTitle(title);

		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				"\u062f\u0648\u0628\u0627\u0631\u0647 \u0643\u0648\u0634\u0634 \u0643\u0631\u064a\u06ba", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						loadData();
					}
				});
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "\u0645\u0646\u0633\u0648\u062e",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		alertDialog.show();
		TextView messageView = (TextView) alertDialog.getWindow()
				.findViewById(android.R.id.message);
		TextView buttonpositive = (TextView) alertDialog.getWindow()
				.findViewById(android.R.id.button1);
		TextView buttonnegative = (TextView) alertDialog.getWindow()
				.findViewById(android.R.id.button2);

		messageView.setTypeface(face);
		buttonpositive.setTypeface(face);
		buttonpositive.setTextSize(28);

		buttonnegative.setTypeface(face);
		buttonnegative.setTextSize(28);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextSize(28);

	}

	/**
	 * Downloads and parses the category JSON off the UI thread, then saves it and re-checks the
	 * counts on the UI thread.
	 */
	private class Loading_category_data extends
	AsyncTask<Object, Void, Boolean> {


		/**
		 * Public so the timeout in loadData can close it when it cancels this task.
		 */
		public ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = new ProgressDialog(SplashActivity.this);
			dialog.setMessage("\u0627\u0646\u062a\u0638\u0627\u0631 \u0641\u0631\u0645\u0627\u0626\u064a\u06ba\u060c \u0688\u064a\u0679\u0627 \u0688\u0627\u0648\u0646 \u0644\u0648\u0688 \u0647\u0648 \u0631\u0647\u0627 \u0647\u06d2\u06d4");
			dialog.show();
			dialog.setCancelable(false);


		}

		@Override
		protected Boolean doInBackground(Object... params) {

			System.out.println("in background");

			try {
				System.out.println("url_is_in_background=" + urlsetting);


				String jsonResponse = servicehandler.makeServiceCall(
						urlsetting, ServiceHandler.GET);


				System.out.println("json string in thread=" + jsonResponse);


				JSONObject jObjectLang = new JSONObject(jsonResponse);

				String nat_json = jObjectLang.getString("NativeLang");
				String eng_json = jObjectLang.getString("EngLang");

				String ui_text_json = jObjectLang.getString("NativeLayout");

				// The server marks an absent section with the literal text "null"; a skipped
				// section keeps the field's earlier value, null on a first run.
				if (!nat_json.equalsIgnoreCase("null")) {
					System.out.println("nativejson==>yes");
					nativeLangList = new ArrayList<LanguageData>();
					nativeLangList = dataManager.getSubHeadingList(nat_json);
					System.out.println("here_is_list_ofnative_size==>"
							+ nativeLangList.size());

				}

				if (!eng_json.equalsIgnoreCase("null")) {
					System.out.println("englishlanjson==>" + eng_json);

					englanglist = new ArrayList<LanguageData>();
					englanglist = dataManager.getSubHeadingList(eng_json);
					// This log line reads the first element, so an empty list throws; the catch
					// below then leaves the UI text unparsed.
					System.out.println("listof_english==>"
							+ englanglist.get(0).getCat_data().get(0)
							.getLang_Text());

				}
				if (!ui_text_json.equalsIgnoreCase("null")) {
					uiLayoutText = new UILayout();
					uiLayoutText = dataManager.getUitextFromJson(ui_text_json);
				}


			} catch (Exception e) {
				e.printStackTrace();
			}

			// The result is always false; onPostExecute ignores it and judges success by the row
			// counts it reads back from db.
			return false;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// Writes whatever was parsed, including lists that stayed null, before the counts are
			// re-read below.
			db.addCategoryData(nativeLangList);
			db.addTopicsdata(nativeLangList);
			db.addLearningData(englanglist);
			db.addUiText(uiLayoutText);
			ui_layout_texts = db.getUiLayoutText();
			qasaulData = db.getQasaul_data();

			dialog.cancel();
			// Continuing needs exactly 78 rows plus UI text: 78 rows go on to the interstitials,
			// while 77 or 79 rows show the connection dialog.
			if (ui_layout_texts.size() > 0 && qasaulData.size() == 78) {
				if (mHandler != null) {
					// Clears the pending timeout so ErrorDialog does not pop up over the next
					// task; it removes every callback posted to mHandler.
					mHandler.removeCallbacksAndMessages(null);
					System.out.println("haahhhahahahhah==");
				}

				new Loading_images_path().execute();
			} else
				networkconnectioncheck();

		}

	}


	/**
	 * Starts the category download and arms a 30-second watchdog that cancels it if it is still
	 * pending or running.
	 */
	public void loadData() {
		final Loading_category_data mLoadCategoryTask = new Loading_category_data();
		mLoadCategoryTask.execute();

		// give up after 30 seconds and offer a retry
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mLoadCategoryTask.getStatus() == AsyncTask.Status.RUNNING
						|| mLoadCategoryTask.getStatus() == AsyncTask.Status.PENDING) {
					// After cancel, AsyncTask skips onPostExecute, so nothing is saved from a
					// timed-out run.
					mLoadCategoryTask.cancel(true);
					// dialog is set in onPreExecute, which execute() runs synchronously, so it
					// already exists when this fires.
					mLoadCategoryTask.dialog.cancel();
					ErrorDialog();
				}

			}
		}, 30000);

	}

	@SuppressLint("StaticFieldLeak")
	private class Loading_promoted_Apps_splash extends
	AsyncTask<Void, Void, Void> {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();



		}

		/**
		 * Posts action=exit_ads, type and the package name. It expects an array of objects, each
		 * with a "Title" and an "Ads" string that itself holds a JSON array.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();

			parameters.add(new BasicNameValuePair("action", "exit_ads"));
			parameters.add(new BasicNameValuePair("type", "educational"));

			parameters.add(new BasicNameValuePair("pkg", getPackageName()));

			try {

				String jsonResponse = servicehandler.makeServiceCall(
						urlsetting_promoted_apps, ServiceHandler.POST, parameters);

				promotedAds = new ArrayList<Novel_Model_Main>();
				JSONArray jarr = new JSONArray(jsonResponse);

				for (int i = 0; i < jarr.length(); i++) {

					JSONObject obj = jarr.getJSONObject(i);

					Novel_Model_Main nm = new Novel_Model_Main();

					novel_Title = obj.getString("Title");



					JSONArray array = new JSONArray(obj.getString("Ads"));

					adModels = new ArrayList<Novel_Model>();

					for (int j = 0; j < array.length(); j++) {

						JSONObject obj2 = array.getJSONObject(j);

						Novel_Model nm2 = new Novel_Model();
						nm2.setId(obj2.getString("id"));
						nm2.setTitle(obj2.getString("title"));
						nm2.setPkg_name(obj2.getString("pkg_name"));
						nm2.setIcon(obj2.getString("icon"));
						nm2.setType(obj2.getString("type"));
						nm2.setLanguage(obj2.getString("language"));
						adModels.add(nm2);

					}

					nm.setAds(adModels);
					promotedAds.add(nm);


				}


			} catch (Exception e) {
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Always launches MainActivity. If the request failed before any entry was read,
			// adModels is null and novel_Title may be null or stale.
			Intent i = new Intent(SplashActivity.this, MainActivity.class);
			i.putExtra("Title", novel_Title);
			i.putExtra("Array2", adModels);
			startActivity(i);
			finish();

		}



	}

	/**
	 * Fetches the interstitial ad list by POST, stores it, resets the ad counters and then hands
	 * off to the promoted-apps task.
	 */
	private class Loading_images_path extends AsyncTask<Void, Void, Void> {
		/**
		 * Created up front so onPostExecute sees an empty list, not null, when the request fails.
		 */
		ArrayList<Interstitial> interstitials = new ArrayList<Interstitial>();
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(SplashActivity.this);
			super.onPreExecute();
			dialog.setMessage("Please Wait....");
			dialog.setCancelable(false);
			dialog.show();
		}
		@Override
		protected Void doInBackground(Void... params) {

			System.out.println("in background");

			try{
				ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
				param.add(new BasicNameValuePair("data", "interstitialthree"));
				param.add(new BasicNameValuePair("pkg", getPackageName()));
				param.add(new BasicNameValuePair("lang", "urdu"));
				param.add(new BasicNameValuePair("company", "BraroTia"));
				param.add(new BasicNameValuePair("content", "educational"));
				System.out.println("url is in background=" + urlsetting_interstitial);
				String jsonResponse = servicehandler.makeServiceCall(urlsetting_interstitial, ServiceHandler.POST, param);
				JSONArray jArray = new JSONArray(jsonResponse);
				System.out.println("galee==>" + jArray.length());
				for(int i =0;i<jArray.length();i++){
					JSONObject jobj = jArray.getJSONObject(i);
					Interstitial interstitial = new Interstitial();
					interstitial.setId(jobj.getInt("id"));
					interstitial.settitle(jobj.getString("title"));
					interstitial.setgotolink(jobj.getString("link"));
					interstitial.setimageurl(jobj.getString("image_url"));
					interstitials.add(interstitial);

				}


			}catch (Exception e){

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			db.addDataForInterstitial(interstitials);
			SharedPreferences.Editor editor = prefs.edit();
			// Each successful pass resets the ad index to 0 and records how many interstitials
			// were stored, including 0 when none arrived.
			editor.putInt("interad", 0);
			editor.putInt("size", interstitials.size());
			editor.apply();


			if(!interstitials.isEmpty()){

				System.out.println("sixehere"+interstitials.size());
				// Loads the first interstitial's image into tempadlayout, showing a 10% thumbnail
				// while the full image loads.
				Glide
						.with(SplashActivity.this.getBaseContext())
						.load(interstitials.get(0).getimageurl())
						.thumbnail(0.1f)
						.into(tempadlayout);

			}
			dialog.cancel();
			// Chains to the promoted-apps task, whose onPostExecute ends the splash by starting
			// MainActivity.
			new Loading_promoted_Apps_splash().execute();
		}

	}
}
