// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): sku details.
package d.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class k_2 {
    public String a; // json
    public JSONObject b;

    public k_2(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }
}
