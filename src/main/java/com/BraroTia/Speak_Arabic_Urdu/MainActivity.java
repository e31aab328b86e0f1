/*
 * Shows the home screen: a list of language-lesson categories read from SqliteHelper, a top bar
 * with search, favorites and a drop-down menu, and a banner ad. onCreate builds the screen and
 * wires every listener, and tapping a category opens MainActivity2 with that category's id and
 * name. The menu's download entry runs checkRunTimePermissions, then DialogShow, then
 * DownloadData, which fetches a zip through ZipDownloader and on success updates the stored
 * download status and relaunches the activity. Back first closes an open menu and otherwise
 * toggles the exit overlay built by ExitDialog, which can list novels passed in through intent
 * extras. The visibility of drop_down_view is the shared state that hideMenu, onBackPressed and
 * the three-dot listener test and change.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.CategoryData;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.LanguageData;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.Novel_Model;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.UILayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends Activity {

    public ListView Chap_listview;
    private ImageView fav_btn;
    String[] chapterTitles;
    public SqliteHelper db;
    ArrayList<CategoryData> favoriteCategories;
    public RelativeLayout relativeLayout;
    String novelTitle;
    ChaptersListAdapter chapterAdapter;
    private ImageView main_unvisible_img;
    ArrayList<LanguageData> languageList;
    /**
     * The drop-down menu; it is visible only while open, and every other tap handler closes it
     * through hideMenu before acting.
     */
    public View drop_down_view;
    private TextView drop_rateus, drop_moreapp, drop_facebook, drop_download;
    /**
     * Rows from the database's UI-text table; only the first row is ever read, for labels, the
     * download status and the empty-favorites message.
     */
    private ArrayList<UILayout> ui_layout_texts;
    String[] chapterLabels;
    ArrayList<String> chapterKeys;
    private TextView top_header_text;
    /**
     * Novels from the launching intent's "Array2" extra, shown in the exit overlay; null when the
     * intent carried no extras.
     */
    ArrayList<Novel_Model> novelList;
    private InterstitialAd myad;
    public ServiceHandler servicehandler;
    AdView adView;
    /**
     * Custom font loaded from assets in onCreate and applied to the header, the menu labels and
     * the texts of both dialogs.
     */
    private Typeface face;
    ArrayList<String> pendingNames;
    ArrayList<String> visibleNames;
    private ImageView search_icon;
    ZipDownloader zipDownloader;
    public String imagepaths, ad_link;

    /**
     * True only when an active network exists and reports itself connected; no active network at
     * all gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds a one-button alert with a custom title view: red background, white 28sp centred text
     * in the custom font, and 10-pixel padding on each side.
     */
    private void networkconnectioncheck() {
        AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog)).create();

        // Setting Dialog Message
        alertDialog.setMessage("\u0627\u067e\u0646\u0627 \u0627\u0646\u0679\u0631\u0646\u064a\u0679 \u0643\u0646\u0643\u0634\u0646 \u0686\u064a\u0643 \u0643\u0631\u064a\u06ba");
        TextView textView = new TextView(this);
        textView.setText("\u0627\u0646\u0679\u0631\u0646\u064a\u0679 \u0643\u0646\u0643\u0634\u0646 ");

        textView.setBackgroundColor(Color.parseColor("#cc0000"));
        textView.setPadding(10, 10, 10, 10); // in pixels (left, top, right, bottom)
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(28);
        textView.setTypeface(face);

        alertDialog.setCustomTitle(textView);
        // The positive button only dismisses; it does not retry anything.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "\u0627\u0648\u06a9\u06d2", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Showing Alert Message
        alertDialog.show();


        // The message and button views are looked up only after show(), because the dialog's
        // window contains those standard ids only once the dialog has been shown.
        TextView messageView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        TextView btnPositive = (TextView) alertDialog.getWindow().findViewById(android.R.id.button1);
        messageView.setTypeface(face);
        btnPositive.setTypeface(face);
        btnPositive.setTextSize(28);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(28);
    }

    /**
     * Asks the user to confirm the audio download. The positive button dismisses the dialog and
     * then calls DownloadData if ServiceHandler reports online, or shows the connection alert if
     * not. The negative button only dismisses.
     */
    public void DialogShow() {
        AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog)).create();
        TextView textView = new TextView(this);
        textView.setText("\u0622\u0688\u06cc\u0648 \u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba");
        textView.setTypeface(face);
        textView.setBackgroundColor(Color.parseColor("#cc0000"));
        textView.setPadding(10, 10, 10, 10); // in pixels (left, top, right, bottom)
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(28);
        alertDialog.setCustomTitle(textView);
        alertDialog.setMessage("\u06a9\u06cc\u0627 \u0622\u067e \u0622\u0641 \u0644\u0627\u0626\u0646 \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u06a9\u06d2 \u0644\u0626\u06d2 \u0622\u0688\u06cc\u0648 \u067e\u06cc\u06a9\u062c \u06a9\u0648 \u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "\u062c\u06cc \u06c1\u0627\u06ba",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (servicehandler.isOnline()) {
                            DownloadData();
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

        alertDialog.show();
        // Same after-show styling as in networkconnectioncheck, here also applied to button2, the
        // negative button.
        TextView messageView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        TextView btnPositive = (TextView) alertDialog.getWindow().findViewById(android.R.id.button1);
        TextView btnNegative = (TextView) alertDialog.getWindow().findViewById(android.R.id.button2);
        messageView.setTypeface(face);
        btnPositive.setTypeface(face);
        btnNegative.setTypeface(face);
        btnPositive.setTextSize(28);
        btnNegative.setTextSize(28);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(28);

    }

    /**
     * Sets the progress message, starts the zip download and registers the completion callbacks.
     * On success the database's download status is updated and the screen restarts, so onCreate
     * rereads the status that decides whether the download entry is shown. On error a toast
     * appears and the activity finishes.
     */
    public void DownloadData() {
        zipDownloader.setProgressDialogMsg("\u0627\u0646\u062a\u0638\u0627\u0631 \u0641\u0631\u0645\u0627\u0626\u064a\u06ba\u060c\u0622\u0688\u06cc\u0648 \u0688\u064a\u0679\u0627 \u0688\u0627\u0648\u0646 \u0644\u0648\u0688 \u0647\u0648 \u0631\u0647\u0627 \u0647\u06d2\u06d4");
        zipDownloader.StartDownloading("https://vendor.example/sms/admin/LearnLangAud/Arb.zip", false);
        zipDownloader.setOnCompleteDownloading(new ZipDownloader.OnCompleteZipDownloading() {
            public void onCompleteSuccessfully() {
                int data_isupdate = db.updateDownloadingStatus();

                System.out.println("the_states_Are_u==>" + data_isupdate);

                // finish followed by startActivity(getIntent()) relaunches this screen with the
                // same extras, so novelList and novelTitle come back.
                finish();
                startActivity(getIntent());
            }

            public void onError(String err) {
                Toast("Something wrong! Please check your internet connection");
                finish();
            }
        });


    }

    /**
     * Each call toggles the back-press overlay between GONE and VISIBLE, then sets up the exit
     * panel. When novels were passed in, the panel shows a titled box with a RecyclerView of them;
     * otherwise the box is hidden and the exit panel gets a bottom margin. Exit finishes the
     * activity and Cancel hides the overlay again.
     */
    public void ExitDialog() {
        final LinearLayout backpressLayout = (LinearLayout) findViewById(R.id.backpress_linear);
        if (backpressLayout.getVisibility() == View.GONE) {
            backpressLayout.setVisibility(View.VISIBLE);
            // A clickable overlay consumes taps, so the views underneath do not receive them while
            // it is shown.
            backpressLayout.setClickable(true);
        } else {
            backpressLayout.setVisibility(View.GONE);
        }
        LinearLayout exit_linearLayout = (LinearLayout) findViewById(R.id.layout_exit);
        TextView novel_header_tv = (TextView) findViewById(R.id.tv_title);
        LinearLayout novel_linear = (LinearLayout) findViewById(R.id.novel_list_box);
        try {
            // Both extras must be non-null to show the novel box; if either is null, the margin
            // branch runs.
            if (novelList != null && novelTitle != null) {
                novel_linear.setVisibility(View.VISIBLE);
                novel_header_tv.setText(novelTitle);
                novel_header_tv.setTextColor(Color.WHITE);
                novel_linear.setClickable(true);
            } else {
                novel_linear.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        exit_linearLayout.getLayoutParams();
                // Margins are in pixels: 0 for left, top and right, and 100 for the bottom, which
                // lifts the panel when the novel box is gone.
                layoutParams.setMargins(0, 0, 0, 100);
                exit_linearLayout.setLayoutParams(layoutParams);
            }

            // The slide-up animation runs on every call, including the call that hides the
            // overlay.
            exit_linearLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
            Button exitBtn = (Button) findViewById(R.id.exit_btn),
                    btnNo = (Button) findViewById(R.id.cancel_btn);

            exitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.this.finish();
                }
            });
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backpressLayout.setVisibility(View.GONE);

                }
            });

            // A new NovelAdapter is attached on every call, with this activity as its context, so
            // its row taps can start the store intent.
            RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
            NovelAdapter adapter = new NovelAdapter(this, novelList);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps X at full scale and scales Y from 0 to 1 over 500 ms. The pivot defaults to the
     * top-left corner, so the menu appears to grow downward from its top edge.
     */
    public ScaleAnimation MenuDownAnim() {

        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        anim.setDuration(500);
        return anim;

    }

    /**
     * The reverse of MenuDownAnim: Y shrinks from 1 to 0 over 500 ms toward the top edge.
     */
    public ScaleAnimation MenuUpAnim() {

        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f);
        anim.setDuration(500);
        return anim;

    }

    /**
     * Shows a short toast centred on the screen. Java keeps method names and type names apart, so
     * Toast("...") calls this method while Toast.makeText still refers to the widget class.
     */
    public void Toast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * On API 23 and above without write-storage permission, requests write and read storage with
     * request code 45 and returns without showing the dialog. When permission is already granted,
     * or on older APIs, it goes straight to DialogShow.
     */
    public void checkRunTimePermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new
                        String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 45);
            } else {
                DialogShow();
            }
        } else {
            DialogShow();
        }
    }

    /**
     * Does nothing unless the menu is visible; the shrinking animation is set on the view before
     * it becomes GONE.
     */
    public void hideMenu() {
        if (drop_down_view.getVisibility() == View.VISIBLE) {
            drop_down_view.setAnimation(MenuUpAnim());
            drop_down_view.setVisibility(View.GONE);
        }
    }

    /**
     * super is never called, so Back never closes the activity directly. An open menu is closed
     * first; otherwise the exit overlay is toggled, and only its Exit button finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (drop_down_view.getVisibility() == View.VISIBLE) {
            hideMenu();
        } else {
            ExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and shows this window blank in the recent-apps view and
        // on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_main);
        relativeLayout = (RelativeLayout) findViewById(R.id.mainlayout);
        zipDownloader = new ZipDownloader(this);
        servicehandler = new ServiceHandler(this);
        top_header_text = (TextView) findViewById(R.id.header_text);
        // Extras are optional; without them both fields stay null, which ExitDialog checks.
        if (getIntent().getExtras() != null) {
            Bundle extras2 = getIntent().getExtras();
            novelTitle = extras2.getString("Title");
            novelList = (ArrayList<Novel_Model>) extras2.getSerializable("Array2");
        } else {
            novelList = null;
            novelTitle = null;
        }

        // The database helper must exist before languageList and ui_layout_texts are read, because
        // the view setup below uses both.
        db = new SqliteHelper(this);
        pendingNames = new ArrayList<>();
        // The database result must not be null, because its size is read below.
        languageList = db.getQasaul_data();

        chapterKeys = new ArrayList<>();

        main_unvisible_img = (ImageView) findViewById(R.id.invible);
        fav_btn = (ImageView) findViewById(R.id.fav_list_btn);
        search_icon = (ImageView) findViewById(R.id.search);
        visibleNames = new ArrayList<>();
        // Both arrays are sized from the number of category rows; with an empty table they have
        // length 0.
        chapterTitles = new String[languageList.size()];
        chapterLabels = new String[languageList.size()];
        // This list must hold at least one row, because index 0 is read below without a size
        // check.
        ui_layout_texts = db.getUiLayoutText();
        // createFromAsset throws at runtime if the font file is missing from assets.
        face = Typeface.createFromAsset(getAssets(), "Alvinastaleeq.TTF");
        System.out.println("size ac=" + languageList.size());

        Chap_listview = (ListView) findViewById(R.id.list);
        // The adapter works from the same languageList that the item click handler indexes by
        // position, so list positions match rows.
        chapterAdapter = new ChaptersListAdapter(this.
                getApplicationContext(), R.layout.chapters_list_adapter, languageList);
        Chap_listview.setAdapter(chapterAdapter);

        drop_down_view = findViewById(R.id.drop);
        View topbar = findViewById(R.id.topbar);
        // The three-dot icon is found inside the top bar, and the menu entries inside
        // drop_down_view, not through the whole content view.
        final ImageView dropdown = (ImageView) topbar.findViewById(R.id.threedot_pic);
        final LinearLayout rateus = (LinearLayout) drop_down_view.findViewById(R.id.rateus);
        LinearLayout moreapps = (LinearLayout) drop_down_view.findViewById(R.id.moreapp);
        LinearLayout facebooklike = (LinearLayout) drop_down_view.findViewById(R.id.facebooklike);
        LinearLayout download = (LinearLayout) drop_down_view.findViewById(R.id.downloadaudio);
        LinearLayout barend = (LinearLayout) drop_down_view.findViewById(R.id.barend);

        // A status of 0 shows the download entry. Any other value hides both the entry and barend,
        // so after a successful download the menu no longer offers it.
        if (ui_layout_texts.get(0).getDownloadingStatus() == 0) {
            download.setVisibility(View.VISIBLE);
        } else {
            download.setVisibility(View.GONE);
            barend.setVisibility(View.GONE);
        }
        drop_rateus = (TextView) drop_down_view.findViewById(R.id.droprateus);
        drop_moreapp = (TextView) drop_down_view.findViewById(R.id.dropmore);
        drop_facebook = (TextView) drop_down_view.findViewById(R.id.dropface);
        drop_download = (TextView) drop_down_view.findViewById(R.id.downdload);

        drop_rateus.setTypeface(face);
        drop_moreapp.setTypeface(face);
        drop_facebook.setTypeface(face);
        drop_download.setTypeface(face);

        drop_rateus.setText(ui_layout_texts.get(0).getDropDownRateus());
        drop_moreapp.setText(ui_layout_texts.get(0).getDropDownMoreApps());
        drop_facebook.setText(ui_layout_texts.get(0).getDropDownFb());
        System.out.println("Status_is_here==>" + ui_layout_texts.get(0).getDialogTitle());

        // Each menu entry closes the menu first, so it is not left open when another screen or app
        // comes to the front.
        moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenu();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A market: URI opens in an installed store app; startActivity throws
                // ActivityNotFoundException if no app handles it.
                intent.setData(Uri.parse("market://search?q=pub:ExampleDev"));
                startActivity(intent);

            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenu();
                checkRunTimePermissions();
            }
        });
        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenu();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Builds the store page for this app from its own package name, so the link
                // follows whatever package the app is installed as.
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
        facebooklike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenu();
                String url = "https://www.facebook.com/ExampleDev";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        });

        search_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenu();
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        // Tapping the background only closes the menu.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenu();
            }
        });
        dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu view is looked up into the field again on each tap, then toggled with
                // the matching scale animation.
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
        fav_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenu();
                // Favorites are fetched fresh on each tap. FavoriteScreen opens only when at least
                // one exists; otherwise the empty-list text from the first UI row is toasted.
                favoriteCategories = db.getfavidoflearning();
                if (favoriteCategories.size() != 0) {
                    Intent intent = new Intent(MainActivity.this, FavoriteScreen.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(MainActivity.this, ui_layout_texts.get(0).getFavEmptyMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Any change of scroll state, such as starting a drag, a fling or a stop, closes the menu;
        // onScroll itself does nothing.
        Chap_listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                hideMenu();

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


        Chap_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                hideMenu();
                // position indexes languageList directly. For example, tapping the third row sends
                // the id and name of languageList.get(2) under the keys catagory_id and
                // catagory_name.
                int category_id = languageList.get(position).getCategory_ID();
                String category_name = languageList.get(position).getCategory_name();

                Intent intent = new Intent(MainActivity.this, MainActivity2.class);
                intent.putExtra("catagory_name", category_name);
                intent.putExtra("catagory_id", category_id);
                System.out.println("main_cat_id==>" + category_id);
                startActivity(intent);
            }
        });
        top_header_text.setText(ui_layout_texts.get(0).getTabLession());
        top_header_text.setTypeface(face);
        // The banner loads an ad with a default request once the rest of the screen is built.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
