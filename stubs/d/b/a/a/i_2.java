// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): a purchase.
package d.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class i_2 {
    public JSONObject c;

    public i_2(String json) throws JSONException {
        c = new JSONObject(json);
    }
}
