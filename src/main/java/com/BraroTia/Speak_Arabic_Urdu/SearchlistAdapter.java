/*
 * Binds SearchWord results to searchlist_row views in a ListView. The adapter keeps the list
 * reference it is given, so its count and items follow whatever the caller later does to that
 * list. getView reuses recycled rows through a tag holder and fills the row and language text. The
 * language text uses a font loaded from assets once per adapter.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.SearchWord;

import java.util.ArrayList;

public class SearchlistAdapter extends BaseAdapter {

	private Context mContext;
	private DataManager dataManager;
	private ArrayList<SearchWord> datalist;
	private LayoutInflater mInflater;
	private Typeface face;

	public SearchlistAdapter(Context context, ArrayList<SearchWord> datalist) {
		super();
		this.mContext = context;
		this.datalist = datalist;
		mInflater = LayoutInflater.from(this.mContext);
		dataManager = new DataManager(context);
		face = Typeface.createFromAsset(mContext.getAssets(), "UrdType.ttf");
	}

	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public SearchWord getItem(int index) {
		return datalist.get(index);
	}

	@Override
	public long getItemId(int position) {
		// The item id is simply the row position.
		return position;
	}

	/**
	 * Caches a row's three TextViews in the view's tag, so recycled rows skip findViewById.
	 */
	private class RowViewHolder {
		TextView headingView;
		TextView rowView;
		TextView langView;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SearchWord item = getItem(position);
		RowViewHolder holder;

		// Check if an existing view is being reused, otherwise inflate the view
		if (convertView == null) {

			holder = new RowViewHolder();
			// attachToRoot is false because the ListView adds the returned row itself.
			convertView = mInflater.inflate(R.layout.searchlist_row, parent,
					false);

			holder.headingView = (TextView) convertView
					.findViewById(R.id.searchlist_heading_text);

			holder.rowView = (TextView) convertView
					.findViewById(R.id.searchlist_row_text);

			holder.langView = (TextView) convertView.findViewById(R.id.langText);

			convertView.setTag(holder);

		} else {

			holder = (RowViewHolder) convertView.getTag();
		}

		if (item.isHeading()) {

			holder.headingView.setVisibility(View.VISIBLE);
		} else {

			holder.headingView.setVisibility(View.GONE);
		}

		holder.headingView.setText(item.getHeadingText());
		holder.langView.setTypeface(face);
		// The row text is the data id string set by the search watcher.
		holder.rowView.setText(item.getRowText());
		holder.langView.setText(item.getLangText());
		holder.headingView.setVisibility(View.GONE);

		return convertView;

	}
}
