/*
 * Activity that lists the user's favorite entries and offers a drop-down menu of extra actions.
 * onCreate reads favorite ids from SqliteHelper, turns them into native-language rows, and binds
 * those rows to the list through TopicsAdapter. Tapping a row opens DetailFavScreen with the row's
 * category and data ids and closes this screen. The menu opens from the three-dot icon and closes
 * on scroll, on back, or after any menu action; it can rate the app, open external pages, start
 * search, or begin the audio download. The download path runs checkRunTimePermissions, then
 * DialogShow, then DownloadData when online, and a successful download records the new status in
 * the database.
 */
package com.BraroTia.Speak_Arabic_Urdu;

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
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.CategoryData;
import com.BraroTia.Speak_Arabic_Urdu.Appobjects.UILayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class  FavoriteScreen extends Activity {

    /**
     * Favorite ids read from the database, and the native-language rows they resolve to; the
     * second list both feeds the adapter and is indexed by list position on click.
     */
    private ArrayList<CategoryData> fav_ids_learnings, fav_data_of_native;
    private ListView fav_list;
    private TopicsAdapter topicsAdapter;
    private SqliteHelper db;
    private TextView drop_rateus, drop_moreapp, drop_facebook, drop_download, topheadertxt;
    private ImageView fav_icon, more_icon, search_icon;
    /**
     * Holds the drop-down menu; hideMenu, onBackPressed and the three-dot listener all read its
     * visibility to decide whether the menu is open.
     */
    public  View drop_down_view;
    private LinearLayout downloadlayout, separatorline;
    /**
     * Loaded from assets in onCreate and reused by the header, the menu entries and both dialogs,
     * so the dialogs rely on onCreate having run first.
     */
    private Typeface typeface;
    private AdView adview;
    /**
     * Only the first element is read anywhere in this class; an empty result would make onCreate
     * throw IndexOutOfBoundsException.
     */
    private ArrayList<UILayout> uilayouttxt;
    private ZipDownloader zipDownloader;
    private ArrayList<CategoryData> learning_langlist;
    private ServiceHandler serviceHandler;

    /**
     * Shows a one-button alert styled like DialogShow, reached when the user agrees to download
     * but ServiceHandler reports no connection; the button only dismisses it.
     */
    private void networkconnectioncheck() {

        // Wrapping the context in Theme_Holo_Light_Dialog gives the dialog the Holo light look
        // regardless of the activity theme.
        AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog)).create();
        alertDialog.setMessage("\u0627\u067e\u0646\u0627 \u0627\u0646\u0679\u0631\u0646\u064a\u0679 \u0643\u0646\u0643\u0634\u0646 \u0686\u064a\u0643 \u0643\u0631\u064a\u06ba");
        TextView myMsg = new TextView(this);
        myMsg.setText("\u0627\u0646\u0679\u0631\u0646\u064a\u0679 \u0643\u0646\u0643\u0634\u0646 ");
        myMsg.setBackgroundColor(Color.parseColor("#cc0000"));
        myMsg.setPadding(10, 10, 10, 10);
        myMsg.setGravity(Gravity.CENTER);
        myMsg.setTextColor(Color.WHITE);
        myMsg.setTextSize(28);
        myMsg.setTypeface(typeface);
        // A custom TextView replaces the default title so it can carry the red background,
        // centered text and loaded typeface.
        alertDialog.setCustomTitle(myMsg);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "\u0627\u0648\u06a9\u06d2", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        alertDialog.show();

        // The message and button views are fetched only after show(), because the dialog builds
        // its content views when it is first shown; before that these lookups would not find them.
        TextView messageView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        TextView btnPositive = (TextView) alertDialog.getWindow().findViewById(android.R.id.button1);

        messageView.setTypeface(typeface);
        btnPositive.setTypeface(typeface);
        btnPositive.setTextSize(28);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(28);

    }
    /**
     * Asks whether to download the audio package; the positive button checks connectivity and
     * either starts DownloadData or falls back to networkconnectioncheck, while the negative
     * button only closes the dialog.
     */
    public void DialogShow() {
        AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog)).create();
        TextView myMsg = new TextView(this);
        myMsg.setText("\u0622\u0688\u06cc\u0648 \u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba");
        myMsg.setTypeface(typeface);
        myMsg.setBackgroundColor(Color.parseColor("#cc0000"));
        myMsg.setPadding(10, 10, 10, 10);
        myMsg.setGravity(Gravity.CENTER);
        myMsg.setTextColor(Color.WHITE);
        myMsg.setTextSize(28);

        alertDialog.setCustomTitle(myMsg);
        alertDialog.setMessage("\u06a9\u06cc\u0627 \u0622\u067e \u0622\u0641 \u0644\u0627\u0626\u0646 \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u06a9\u06d2 \u0644\u0626\u06d2 \u0622\u0688\u06cc\u0648 \u067e\u06cc\u06a9\u062c \u06a9\u0648 \u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f");

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "\u062c\u06cc \u06c1\u0627\u06ba", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The dialog is dismissed before branching, so either the download progress or the
                // connection alert appears without this dialog behind it.
                dialog.dismiss();
                if(serviceHandler.isOnline()){
                    DownloadData();
                }else {
                    networkconnectioncheck();
                }

            }
        });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "\u0646\u06c1\u06cc\u06ba", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();

        TextView messageView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        TextView btnPositive = (TextView) alertDialog.getWindow().findViewById(android.R.id.button1);
        // android.R.id.button1 and button2 are the platform ids of the positive and negative
        // buttons, so these match the two buttons set above.
        TextView btnNegative = (TextView) alertDialog.getWindow().findViewById(android.R.id.button2);

        messageView.setTypeface(typeface);
        btnPositive.setTypeface(typeface);
        btnNegative.setTypeface(typeface);

        btnPositive.setTextSize(28);
        btnNegative.setTextSize(28);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(28);


    }


    /**
     * Sets the progress message, starts fetching the zip archive, and registers a callback for the
     * outcome; only a successful finish changes stored state.
     */
    public void DownloadData() {
        zipDownloader.setProgressDialogMsg("\u0627\u0646\u062a\u0638\u0627\u0631 \u0641\u0631\u0645\u0627\u0626\u064a\u06ba\u060c\u0622\u0688\u06cc\u0648 \u0688\u064a\u0679\u0627 \u0688\u0627\u0648\u0646 \u0644\u0648\u0688 \u0647\u0648 \u0631\u0647\u0627 \u0647\u06d2\u06d4");
        zipDownloader.StartDownloading("https://downloads.example/sms/admin/LearnLangAud/Arb.zip", false);

        zipDownloader.setOnCompleteDownloading(new ZipDownloader.OnCompleteZipDownloading() {
            @Override
            public void onCompleteSuccessfully() {


                // Persists that the audio package is present; onCreate reads this back through
                // getDownloadingStatus to decide whether to show the download entry next time.
                db.updateDownloadingStatus();


            }

            @Override
            public void onError(String error) {
                // A failure only shows a centered toast through the helper below; the stored
                // status stays unchanged, so the download entry is still offered.
                Toast("Something wrong! Please check your internet connection");
            }
        });
    }

    /**
     * Scales Y from 0 to full height over 500 ms with X fixed at 1; with the default pivot at the
     * top-left, the menu appears to unroll downward.
     */
    public ScaleAnimation MenuDownAnim() {
        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 0, 1.0f);

        anim.setDuration(500);
        return anim;
    }

    /**
     * Mirror of MenuDownAnim: Y scales from full height to 0 in 500 ms, so the menu rolls up
     * toward its top edge.
     */
    public ScaleAnimation MenuUpAnim() {
        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0f);

        anim.setDuration(500);
        return anim;
    }

    /**
     * Shows a short toast centered on screen using the application context; inside it,
     * Toast.makeText still refers to the widget class, not to this method.
     */
    public void Toast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * On API 23 and above, the storage permission is requested when missing, and DialogShow
     * appears only if it was already granted; below 23 the install-time grant suffices, so the
     * dialog is shown directly.
     */
    public void checkRunTimePermissions()
    {
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE )
                    != PackageManager.PERMISSION_GRANTED)
            {
                // Write and read storage access are requested together in one call, with request
                // code 45.
                ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE}, 45);
            }
            else
            {
                DialogShow();
            }
        }
        else
        {
            DialogShow();

        }
    }

    /**
     * Hides the menu with the roll-up animation only when it is visible, so calls from scrolling
     * or menu actions do nothing when it is already closed.
     */
    public void hideMenu() {
        if (drop_down_view.getVisibility() == View.VISIBLE) {
            drop_down_view.setAnimation(MenuUpAnim());
            drop_down_view.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open menu and consumes the press; only when the menu is closed does
        // the activity handle back normally.
        if (drop_down_view.getVisibility() == View.VISIBLE) {
            hideMenu();
        }
        else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_screen);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        db = new SqliteHelper(this);
        serviceHandler = new ServiceHandler(this);
        zipDownloader = new ZipDownloader(this);
        // The two favorite queries must run in this order because getfav_dataofnative takes the id
        // list returned by getfavidoflearning.
        fav_ids_learnings = db.getfavidoflearning();
        fav_data_of_native = db.getfav_dataofnative(fav_ids_learnings);
        fav_list = (ListView) findViewById(R.id.fav_listview);

        topheadertxt = (TextView) findViewById(R.id.header_text);
        fav_icon = (ImageView) findViewById(R.id.fav_list_btn);
        search_icon = (ImageView) findViewById(R.id.search);
        more_icon = (ImageView) findViewById(R.id.threedot_pic);
        drop_down_view = findViewById(R.id.drop);
        downloadlayout = (LinearLayout) drop_down_view.findViewById(R.id.downloadaudio);
        separatorline = (LinearLayout) drop_down_view.findViewById(R.id.barend);
        adview = (AdView) findViewById(R.id.fav_adView);
        // A default AdRequest with no extra settings is loaded into the banner as soon as the
        // screen opens.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adview.loadAd(adRequest);

        // The favorites button is hidden because this screen is already the favorites list.
        fav_icon.setVisibility(View.GONE);
        uilayouttxt = db.getUiLayoutText();
        // Header text comes from the database's UI text row rather than from resources; the
        // typeface is applied right after it is loaded.
        topheadertxt.setText(uilayouttxt.get(0).getTabFavorite());
        typeface = Typeface.createFromAsset(getAssets(), "Alvinastaleeq.TTF");
        topheadertxt.setTypeface(typeface);

        // An empty favorites list still gets an adapter; the toast only informs the user, using
        // message text from the database.
        if (fav_data_of_native.isEmpty()) {

            Toast.makeText(this, uilayouttxt.get(0).getFavEmptyMsg(), Toast.LENGTH_SHORT).show();
        }

        topicsAdapter = new TopicsAdapter(getApplicationContext(), R.layout.topics_adapter, fav_data_of_native);
        fav_list.setAdapter(topicsAdapter);

        // A stored status of 0 shows the download row and its separator; any other value hides
        // both.
        if (uilayouttxt.get(0).getDownloadingStatus() == 0) {
            downloadlayout.setVisibility(View.VISIBLE);
            separatorline.setVisibility(View.VISIBLE);
        }
        else {
            downloadlayout.setVisibility(View.GONE);
            separatorline.setVisibility(View.GONE);
        }

        fav_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // position indexes fav_data_of_native, the same list given to the adapter, to pick
                // the ids passed on.
                int cat_ID = fav_data_of_native.get(position).getCat_ID();
                int data_ID = fav_data_of_native.get(position).getData_ID();

                Intent intent = new Intent(FavoriteScreen.this, DetailFavScreen.class);
                intent.putExtra("fromscreen", "FavoriteScreen");
                intent.putExtra("catagory_id", cat_ID);
                intent.putExtra("data_id", data_ID);
                intent.putExtra("positions", position);
                startActivity(intent);
                // Finishing here keeps this list off the back stack, and the fromscreen extra
                // names this screen as the caller.
                FavoriteScreen.this.finish();

            }
        });


        fav_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change, including the start of a scroll, closes the menu.
                hideMenu();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        more_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Reassigns the shared field that hideMenu and onBackPressed read, looked up from
                // the same view id used in onCreate.
                drop_down_view = findViewById(R.id.drop); //oopen more options menu

                if (drop_down_view.getVisibility() == View.VISIBLE) {
                    drop_down_view.setVisibility(View.GONE);
                    // Visibility flips before the animation is set here, while hideMenu sets the
                    // animation first.
                    drop_down_view.setAnimation(MenuUpAnim());

                } else {
                    drop_down_view.setVisibility(View.VISIBLE);
                    drop_down_view.setAnimation(MenuDownAnim());
                }
            }
        });
        //...............code through R.id of rateus and others
        drop_rateus = (TextView) drop_down_view.findViewById(R.id.droprateus);
        drop_moreapp = (TextView) drop_down_view.findViewById(R.id.dropmore);
        drop_facebook = (TextView) drop_down_view.findViewById(R.id.dropface);
        drop_download = (TextView) drop_down_view.findViewById(R.id.downdload);


        drop_rateus.setTypeface(typeface);
        drop_moreapp.setTypeface(typeface);
        drop_facebook.setTypeface(typeface);
        drop_download.setTypeface(typeface);

        // The download entry keeps its layout text; only these three entries take labels from the
        // database.
        drop_rateus.setText(uilayouttxt.get(0).getDropDownRateus());
        drop_moreapp.setText(uilayouttxt.get(0).getDropDownMoreApps());
        drop_facebook.setText(uilayouttxt.get(0).getDropDownFb());

        drop_rateus.setOnClickListener(new View.OnClickListener() {// click rateus button
            @Override
            public void onClick(View view) {
                hideMenu();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market: URI asks the installed store app to show this app's own listing,
                // built from getPackageName().
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            }
        });

        drop_download.setOnClickListener(new View.OnClickListener() {// click download button
            @Override
            public void onClick(View view) {
                hideMenu();
                // The menu closes first; the permission check then leads to DialogShow when
                // storage access is already granted.
                checkRunTimePermissions();

            }
        });

        //.............click listener of rateus and others
        drop_facebook.setOnClickListener(new View.OnClickListener() {// open facebook page
            @Override
            public void onClick(View view) {
                hideMenu();
                // Opens the page in whichever app handles ACTION_VIEW for web links.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.example/ExamplePublisher"));
                startActivity(intent);
            }
        });

        drop_moreapp.setOnClickListener(new View.OnClickListener() {// open more apps
            @Override
            public void onClick(View view) {
                hideMenu();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The search query uses the store's pub: prefix to list apps by a publisher name.
                intent.setData(Uri.parse("market://search?q=" + "pub:" + "Sample Studio"));
                startActivity(intent);

            }
        });

        search_icon.setOnClickListener(new View.OnClickListener() { //click on search button;
            @Override
            public void onClick(View view) {
                hideMenu();
                Intent i = new Intent(FavoriteScreen.this, SearchActivity.class);
                startActivity(i);
                // Like the list click, this finishes the favorites screen, so search replaces it
                // rather than stacking on top.
                FavoriteScreen.this.finish();

            }
        });
//...............end more click of menu

    }

}
