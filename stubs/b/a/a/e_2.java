// Stands in for the app's JSON object (b.a.a.e), wrapping a fastjson JSONObject.
package b.a.a;

import com.alibaba.fastjson.JSONObject;

public class e_2 extends a_2 {
    private final JSONObject object;

    e_2(JSONObject object) {
        this.object = object;
    }

    @Override
    Object raw() {
        return object;
    }

    /** 0 when absent. */
    public int H0(String key) {
        return object.getIntValue(key);
    }

    /** null when absent. */
    public String S0(String key) {
        return object.getString(key);
    }

    public e_2 J0(String key) {
        return (e_2) wrap(object.getJSONObject(key));
    }

    public b_2 I0(String key) {
        return (b_2) wrap(object.getJSONArray(key));
    }

    public Boolean v0(String key) {
        return object.getBoolean(key);
    }

    public <T> T g0(Class<T> type) {
        return object.toJavaObject(type);
    }
}
