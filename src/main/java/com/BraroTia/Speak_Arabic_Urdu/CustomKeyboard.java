package com.BraroTia.Speak_Arabic_Urdu;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * The app's own Urdu keyboard: a KeyboardView of the host activity showing the keys of the given
 * keyboard xml. Each key types its code as a letter into the registered field at the cursor;
 * Keyboard.KEYCODE_DELETE removes the letter before the cursor.
 */
public class CustomKeyboard {

	private KeyboardView mKeyboardView;
	private Activity mHostActivity;
	private EditText mEditText;

	private OnKeyboardActionListener mOnKeyboardActionListener = new OnKeyboardActionListener() {
		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			if (mEditText == null) {
				return;
			}
			Editable editable = mEditText.getText();
			// Without a cursor the letter goes at the end
			int start = mEditText.getSelectionStart() < 0 ? editable.length() : mEditText.getSelectionStart();
			if (primaryCode == Keyboard.KEYCODE_DELETE) {
				if (start > 0) {
					editable.delete(start - 1, start);
				}
			} else {
				editable.insert(start, Character.toString((char) primaryCode));
			}
		}

		@Override
		public void onPress(int primaryCode) {
		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeDown() {
		}

		@Override
		public void swipeUp() {
		}
	};

	public CustomKeyboard(Activity host, int viewid, int layoutid) {
		mHostActivity = host;
		mKeyboardView = (KeyboardView) mHostActivity.findViewById(viewid);
		mKeyboardView.setKeyboard(new Keyboard(mHostActivity, layoutid));
		mKeyboardView.setPreviewEnabled(false);
		mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
		// The system keyboard stays hidden; this one takes its place
		mHostActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	public boolean isCustomKeyboardVisible() {
		return mKeyboardView.getVisibility() == View.VISIBLE;
	}

	private void showCustomKeyboard() {
		mKeyboardView.setVisibility(View.VISIBLE);
		mKeyboardView.setEnabled(true);
	}

	public void hideCustomKeyboard() {
		mKeyboardView.setVisibility(View.GONE);
		mKeyboardView.setEnabled(false);
	}

	// The field gets its letters from this keyboard, which shows when the field is focused or tapped
	public void registerEditText(int resid) {
		mEditText = (EditText) mHostActivity.findViewById(resid);
		mEditText.setShowSoftInputOnFocus(false);
		mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showCustomKeyboard();
				} else {
					hideCustomKeyboard();
				}
			}
		});
		mEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCustomKeyboard();
			}
		});
	}
}
