/*
 * Binds each chapter to a row that shows its 1-based number and its name in the bundled
 * Alvinastaleeq font, reusing recycled rows through a ViewHolder kept in the row's tag.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.LanguageData;

import java.util.ArrayList;

/**
 * The chapter rows of MainActivity: the chapter's number and its name, in the list's own order,
 * so a row's position indexes the caller's list.
 */
public class ChaptersListAdapter extends ArrayAdapter<LanguageData>
{

    LayoutInflater inflater;
    int layoutResId;
    ArrayList<LanguageData> data;
    Typeface typeface;

    public ChaptersListAdapter(Context context, int layoutResourceId, ArrayList<LanguageData> data)
    {
        super(context, layoutResourceId, data);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutResId = layoutResourceId;
        this.data = data;
        // Loaded once per adapter; it is set on the name view only when a row is first inflated,
        // and recycled rows keep it.
        typeface = Typeface.createFromAsset(context.getAssets(), "Alvinastaleeq.TTF");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout params of the row's root element are not
            // applied against the list.
            convertView = inflater.inflate(layoutResId, null);
            viewHolder.Chapter_no = (TextView) convertView.findViewById(R.id.chapter_no);
            viewHolder.Chapter_name = (TextView) convertView.findViewById(R.id.chapter_name);
            viewHolder.Chapter_name.setTypeface(typeface);
            convertView.setTag(viewHolder);
        }
        else
            viewHolder = (ViewHolder) convertView.getTag();

        // The number is position + 1 and not the chapter's Category_ID or Lang_ID, so the first
        // row reads 1 whatever ids the server sent.
        viewHolder.Chapter_no.setText(String.valueOf(position + 1));
        viewHolder.Chapter_name.setText(data.get(position).getCategory_name());

        return convertView;
    }

    /**
     * Holds the two views found once per inflated row, so later binds skip findViewById.
     */
    static class ViewHolder
    {
        public TextView Chapter_no;
        public TextView Chapter_name;
    }
}
