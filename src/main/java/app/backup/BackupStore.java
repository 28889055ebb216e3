/*
 * Turns the app's two private preference files into one JSON text and writes such a text back.
 * export stores each value together with its runtime type name, so that restore can call the
 * matching typed put. restore replaces each file's contents wholesale. Both methods walk the same
 * FILES list, so a backup carries exactly those files.
 */
package app.backup;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

// The app's saved settings (name, passcode, security question, flags) as the text of a backup file
public class BackupStore {

    /**
     * restore calls getJSONObject for each of these names, which throws JSONException when the
     * backup text lacks one.
     */
    private static final String[] FILES = {"wa_locker_launch", "wa_locker_launch_default"};

    private final Context context;

    public BackupStore(Context context) {
        this.context = context;
    }

    // {file: {key: [type, value]}}
    public String export() throws JSONException {
        JSONObject all = new JSONObject();
        for (String file : FILES) {
            JSONObject values = new JSONObject();
            for (Map.Entry<String, ?> e : context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll().entrySet()) {
                // Each value becomes a two-element array of its class's simple name and the value.
                // For example, an int 3 is stored as ["Integer",3] and a flag true as
                // ["Boolean",true].
                values.put(e.getKey(), new JSONArray().put(e.getValue().getClass().getSimpleName()).put(e.getValue()));
            }
            all.put(file, values);
        }
        return all.toString();
    }

    // puts the settings of a backup text back in place of the current ones
    public void restore(String text) throws JSONException {
        JSONObject all = new JSONObject(text);
        for (String file : FILES) {
            JSONObject values = all.getJSONObject(file);
            // clear() in the same editor drops keys that are absent from the backup, so after
            // apply the file holds only the backup's keys.
            SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear();
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONArray value = values.getJSONArray(key);
                switch (value.getString(0)) {
                    case "Boolean": editor.putBoolean(key, value.getBoolean(1)); break;
                    case "Integer": editor.putInt(key, value.getInt(1)); break;
                    case "Long": editor.putLong(key, value.getLong(1)); break;
                    // JSON keeps this number as a double, so it is read back as a double and
                    // narrowed. Any type name not matched above, including String, is written back
                    // as a string.
                    case "Float": editor.putFloat(key, (float) value.getDouble(1)); break;
                    default: editor.putString(key, value.getString(1));
                }
            }
            editor.apply();
        }
    }
}
