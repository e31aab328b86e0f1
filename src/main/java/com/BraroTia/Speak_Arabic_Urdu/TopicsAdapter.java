/*
 * Binds each CategoryData in the list to a row inflated from the given layout, writing its data
 * ID, category ID, text and audio name into four text views. A ViewHolder is stored as the row's
 * tag, so view lookups and setting the font run only when a row is first inflated. Recycled rows
 * take a new item's values. The typeface is loaded from assets once in the constructor and shared
 * by every row.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.CategoryData;

import java.util.ArrayList;

public class TopicsAdapter extends ArrayAdapter<CategoryData>
{

    LayoutInflater inflater;
    int layoutResId;
    Context context;
    ViewHolder viewHolder;
    ArrayList<CategoryData> data;
    Typeface typeface;
    public static int list_position_for_color;

    //Constructor for custom adapter to display data
    public TopicsAdapter (Context context, int layoutResourceId, ArrayList<CategoryData> data)
    {

        // The same list goes to ArrayAdapter, so the count and getItem it reports match the items
        // that getView reads from data.
        super(context, layoutResourceId, data);
        //set up layout inflater for show customize layout according to view resource id
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutResId = layoutResourceId;
        this.data= data;
        this.context=context;
        // Loaded once per adapter so that rows don't each read the font asset.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Alvinastaleeq.TTF");

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {


        //Checks view is empty it will go and make objects
        if(convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(layoutResId, null);

            //these are components of the topics_adapter
            viewHolder.Id = (TextView) convertView.findViewById(R.id.Id);
            viewHolder.Cid=(TextView)convertView.findViewById(R.id.Cid);
            viewHolder.Topic_name=(TextView)convertView.findViewById(R.id.Topic_name);
            viewHolder.Audio_file=(TextView)convertView.findViewById(R.id.Audio_file);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.topic_linear);

            // The font is set only on a new row because a recycled row keeps it.
            viewHolder.Topic_name.setTypeface(typeface);
            // Recycled views return this holder from getTag, so findViewById is skipped for them.
            convertView.setTag(viewHolder);
        }
        //View will contain previous ViewHolder so it just printing the data
        else
            viewHolder = (ViewHolder)convertView.getTag();



        // The binding runs for new and recycled rows alike and overwrites whatever an earlier item
        // left there. IDs are turned into strings because setText with an int would be read as a
        // resource id.
        viewHolder.Id.setText(String.valueOf((data.get(position).getData_ID())));
        viewHolder.Cid.setText(data.get(position).getCat_ID()+"");
        viewHolder.Topic_name.setText(data.get(position).getLang_Text());
        viewHolder.Audio_file.setText(data.get(position).getLang_audio());

        return convertView;

    }

    //ViewHolder stores the components
    static class ViewHolder
    {
        public TextView Id;
        public TextView Cid;
        public TextView Topic_name;
        public TextView Audio_file;
        public LinearLayout linearLayout;
    }
}
