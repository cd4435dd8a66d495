// Stand-in for the vendor SDK's obfuscated JSON helper (the real SDK can't be had here), handing on
// to org.json.
package f.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonUtil {
    public static String toJson(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    public static Map<String, Object> fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            return map;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
