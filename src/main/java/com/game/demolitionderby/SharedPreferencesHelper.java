/*
 * Wraps one private SharedPreferences file, named at construction, for storing string and int
 * values. Each put takes a fresh editor and commits synchronously, so the value is saved when the
 * call returns. Each get returns defValue when the key is absent.
 */
package com.game.demolitionderby;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    SharedPreferences mSp;
    SharedPreferences.Editor mEditor;
    Context mContext;
    public SharedPreferencesHelper(Context context, String name) {
        this.mContext = context;
        mSp = this.mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        mEditor = mSp.edit();
    }

    public void putValue(String key, String value) {
        // A new editor is taken on each put, so the editor created in the constructor is not used
        // to write.
        mEditor = mSp.edit();
        mEditor.putString(key, value);
        mEditor.commit();
    }
    public String getValue(String key, String defValue) {
        return mSp.getString(key, defValue);
    }
    public void putInt(String key, int value) {
        mEditor = mSp.edit();
        mEditor.putInt(key, value);
        mEditor.commit();
    }
    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

}
