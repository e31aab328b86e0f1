/*
 * Binds Novel_Model items into RecyclerView rows that show a title and an icon loaded by Picasso
 * with a placeholder, sliding each row in from the left or right. Tapping a row puts that item's
 * package name in pkg_name, starts a background POST to the tracking endpoint when online, and
 * then opens the package's store page. The fields url, pkg_name and title are shared by all rows
 * and hold the most recently bound or clicked values.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.Novel_Model;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NovelAdapter extends RecyclerView.Adapter<NovelAdapter.ViewHolder> {
    public String url,pkg_name,title;
    ArrayList<Novel_Model> novels;
    private Context context;
    private ServiceHandler service_handler;
    /**
     * POST target for click tracking; each request sends the parameters action, source (this app's
     * package) and click.
     */
    private static String tracking_url="http://www.vendor.example/admin/our_other_apps/our_other_apps_process.php";

    public NovelAdapter(Context context, ArrayList<Novel_Model> novels) {
        this.novels = novels;
        this.context = context;
        this.service_handler = new ServiceHandler(context);

    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list given to the constructor.
        return novels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        title = novels.get(position).getTitle();
        viewHolder.novel_name.setText(title);
        url = novels.get(position).getIcon();

        Picasso.with(context)
                .load(url)
                .placeholder(R.drawable.exit_ad_dummy)
                .into(viewHolder.imgViewIcon);

        Animation slideInLeftAnimation = AnimationUtils.loadAnimation(context,
                R.anim.slide_in_left);

        Animation slideInRightAnimation = AnimationUtils.loadAnimation(context,
                R.anim.slide_in_right);

        // Rows alternate by position: 0, 2 and 4 slide in from the left, and 1 and 3 from the
        // right. The animation runs on every bind, including when scrolled rows are bound again.
        if (position%2==0) {
            viewHolder.itemView.startAnimation(slideInLeftAnimation);
        } else {
            viewHolder.itemView.startAnimation(slideInRightAnimation);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking task copies this field when it is created, so it must be set first.
                pkg_name=novels.get(position).getPkg_name();
                // Tracking is skipped when offline, but the store page still opens.
                if(service_handler.isOnline()){
                    new NovelsAdsTracking().execute();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + pkg_name));
                context.startActivity(intent);

            }
        });


    }






    @Override
    public NovelAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.novel_list_row, parent, false);
        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);

        return viewHolder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgViewIcon;
        public TextView novel_name;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            novel_name = (TextView) itemLayoutView.findViewById(R.id.novel_name);
            imgViewIcon = (ImageView) itemLayoutView.findViewById(R.id.img);
        }
    }
    /**
     * click copies pkg_name when the task object is created, so a later tap that overwrites
     * pkg_name does not change a task already started. The response of makeServiceCall is not
     * used.
     */
    private class NovelsAdsTracking extends AsyncTask<Void, Void, Void> {
        List<NameValuePair> params=new ArrayList<>();
        String click=pkg_name;

        @Override
        protected void onPreExecute() {

        }

        /**
         * Runs on the background thread through doInBackground. Each click creates a new task, so
         * params starts empty every time.
         */
        protected Void trackAds(Void... arg0) {
            params.add(new BasicNameValuePair("action","adsTracking"));
            params.add(new BasicNameValuePair("source",context.getPackageName()));
            params.add(new BasicNameValuePair("click",click));
            service_handler.makeServiceCall(tracking_url, ServiceHandler.POST, params);
            return null;
        }

        protected void finishTracking(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            return trackAds(arg0);
        }

        @Override
        protected void onPostExecute(Void result) {
            finishTracking(result);
        }
    }
}
