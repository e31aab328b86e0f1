package com.BraroTia.Speak_Arabic_Urdu;

import android.content.Intent;
import android.os.Bundle;

import com.BraroTia.Speak_Arabic_Urdu.Appobjects.CategoryData;

import java.util.ArrayList;

/**
 * The phrase screen opened from FavoriteScreen and SearchActivity: their extras carry only the
 * chapter and the phrase, so the chapter's bounds and name come from the database.
 */
public class DetailFavScreen extends DetailActivity {

	private String fromscreen;

	@Override
	protected void readExtras(Bundle extras) {
		fromscreen = extras.getString("fromscreen");
		catagory_id = extras.getInt("catagory_id");
		data_id = extras.getInt("data_id");
		ArrayList<CategoryData> topics = db.gettopic(catagory_id);
		firstpositon = topics.get(0).getData_ID();
		lastposition = topics.get(topics.size() - 1).getData_ID();
		chapname = db.getcategory(catagory_id).get(0).getCategory_name();
	}

	@Override
	public void onBackPressed() {
		// FavoriteScreen finished itself when it opened this screen
		if ("FavoriteScreen".equals(fromscreen)) {
			startActivity(new Intent(this, FavoriteScreen.class));
		}
		finish();
	}
}
