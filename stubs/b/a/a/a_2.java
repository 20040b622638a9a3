// Stands in for the app's JSON facade base (b.a.a.a): parse, convert and print JSON, handing on to fastjson.
package b.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public abstract class a_2 {

    abstract Object raw();

    public static e_2 s(String text) {
        return (e_2) wrap(JSON.parseObject(text));
    }

    public static b_2 p(String text) {
        return (b_2) wrap(JSON.parseArray(text));
    }

    /** Bean or collection to JSON: an e_2 or b_2 (a plain value stays as it is). */
    public static Object L(Object bean) {
        return wrap(JSON.toJSON(bean));
    }

    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new e_2((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new b_2((JSONArray) value);
        }
        return value;
    }

    public String i() {
        return JSON.toJSONString(raw());
    }

    @Override
    public String toString() {
        return i();
    }
}
