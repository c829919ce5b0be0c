package com.iot.glb.utils;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TextWatchBankCardTest {

    @Test
    public void groupsTypedCardNumberInFours() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.addTextChangedListener(new TextWatchBankCard(edit));
        for (char c : "6222020200112233".toCharArray()) {
            edit.append(String.valueOf(c));
        }
        assertEquals("6222 0202 0011 2233", edit.getText().toString());
    }
}
