/*
 * Reformats a bank-card number in an EditText as the user types, with a space after every four
 * characters. beforeTextChanged records the old length and space count and clears the buffer,
 * onTextChanged copies the new text into it and decides whether to reformat, and afterTextChanged
 * rebuilds the spaced string, writes it back and restores the cursor. These callbacks rely on the
 * TextWatcher order before, on, after, with all state carried between them in fields.
 */
package com.iot.glb.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 
 * 输入银行卡号时，每隔4位插入一个空格
 * 
 *
 */
public class TextWatchBankCard implements TextWatcher{

	private EditText editText;
	
	public TextWatchBankCard(EditText editText) {
		super();
		this.editText = editText;
	}

	/**
	 * Length of the text before the edit, compared with currentLength to detect a real change.
	 */
	int lastLength = 0;
	int currentLength = 0;
	/**
	 * Set in onTextChanged and cleared after the rewrite; it also keeps the setText call inside
	 * afterTextChanged from reformatting again.
	 */
	boolean formatPending = false;
	int cursorPos = 0;
	/**
	 * Working copy of the current text, cleared in beforeTextChanged and filled in onTextChanged.
	 */
	private StringBuffer digits = new StringBuffer();
	/*** The number of spaces within the text */
	int spaceCount = 0;
	private char[] chars;
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		digits.append(s.toString());
		// Reformatting needs a length change and more than three characters. If formatPending is
		// still true, as during the nested callbacks fired by setText, the else branch clears it,
		// so the nested afterTextChanged does nothing.
		if (currentLength != lastLength && currentLength > 3 && formatPending == false) {
			formatPending = true;
		} else {
			formatPending = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Counting spaces in the old text lets afterTextChanged work out how many spaces the
		// rewrite added in front of the cursor.
		lastLength = s.length();

		// Delete all the prior digits
		if (digits.length() > 0) {
			digits.delete(0, digits.length());
		}
		spaceCount = 0;
		final int spaceCounterLen = s.length();
		for (int i = 0; i < spaceCounterLen; i++) {
			if (s.charAt(i) == ' ') {
				spaceCount++;
			}
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatPending) {
			cursorPos = editText.getSelectionEnd();
			// Parse the digits and clear
			int i = 0;
			// Removes every space in place; i only advances when nothing was deleted, so runs of
			// spaces are all removed.
			while (i < digits.length()) {
				if (digits.charAt(i) == ' ') {
					digits.deleteCharAt(i);
				} else {
					i++;
				}
			}
			// Add the spaces back in
			for (i = 0; i < digits.length(); i++) {
				// Inserting at each index where i % 5 == 4 puts a space after every four
				// characters, and the loop sees the longer buffer as it grows, e.g. "123456789"
				// becomes "1234 5678 9".
				if (i % 5 == 4) {
					digits.insert(i, ' ');
				}
			}

			// Calculate the new position of the cursor
			int spaceCount2 = 0;
			// Counts the slots where i % 5 == 4 in the new string, which equals the number of
			// spaces now present.
			for (i = 0; i < digits.length(); i++) {
				if (i % 5 == 4) {
					spaceCount2++;
				}
			}
			// If the diff is positive, space added
			if (spaceCount2 > spaceCount) {
				cursorPos += (spaceCount2 - spaceCount);
			}

			chars = new char[digits.length()];
			digits.getChars(0, digits.length(), chars, 0);

			String str = digits.toString();
			if (cursorPos > str.length()) {
				cursorPos = str.length();
			} else if (cursorPos < 0) {
				cursorPos = 0;
			}

			// setText fires the watcher's three callbacks again; formatPending is still true at
			// that point, which is why onTextChanged turns it off and the nested pass does
			// nothing.
			editText.setText(str);
			Editable e = editText.getText();
			Selection.setSelection(e, cursorPos);
			formatPending = false;
		}
		
	}

}
