/*
 * Checks that SharedPreferencesHelper stores strings and ints under a preferences name. A second
 * helper made with the same name reads them back, while a helper with another name sees only the
 * defaults it is given.
 */
package com.game.demolitionderby;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesWrittenThroughOneHelperAreReadThroughANewOne() {
        SharedPreferencesHelper writer = new SharedPreferencesHelper(context, "game");
        writer.putValue("player", "Ace");
        writer.putInt("coins", 250);
        // A fresh helper on "game" shows that the values reached the named store rather than
        // staying inside writer.
        SharedPreferencesHelper reader = new SharedPreferencesHelper(context, "game");
        assertEquals("Ace", reader.getValue("player", ""));
        assertEquals(250, reader.getInt("coins", 0));
    }

    @Test
    public void missingKeysReadAsTheDefaultAndNamesKeepSeparateFiles() {
        SharedPreferencesHelper game = new SharedPreferencesHelper(context, "game");
        game.putValue("player", "Ace");
        game.putInt("coins", 250);
        // Nothing was written under "other", so both reads fall back to their defaults even though
        // "game" holds the same keys.
        SharedPreferencesHelper other = new SharedPreferencesHelper(context, "other");
        assertEquals("none", other.getValue("player", "none"));
        assertEquals(-1, other.getInt("coins", -1));
    }
}
