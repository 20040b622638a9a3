// Stands in for the app's JSON array (b.a.a.b), wrapping a fastjson JSONArray.
package b.a.a;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class b_2 extends a_2 {
    private final JSONArray array;

    b_2(JSONArray array) {
        this.array = array;
    }

    @Override
    Object raw() {
        return array;
    }

    public <T> List<T> b1(Class<T> type) {
        return array.toJavaList(type);
    }
}
