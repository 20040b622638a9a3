/*
 * Wraps the private SharedPreferences file "user_info" as a lazily created singleton. It stores
 * the token, user id, uuid, task strings, the mok value, an integral count, an end time and a
 * UserCard kept as JSON text. Every getter and setter re-fetches the preferences from the stored
 * context before reading or writing. Setters commit synchronously and return this so calls can be
 * chained. resetCards combines removeKeysContaining and setEndTime to drop saved card data and
 * record a new end time.
 */
package com.melrirel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import com.melrirel.bean.xingtu.UserCard;

import java.util.Map;

public class UserPreferences {
    private static final String PREF_NAME = "user_info";
    /**
     * Created by the first getInstance call. The Context passed then is kept for all later reads
     * and writes, and any context passed afterwards is ignored.
     */
    public static UserPreferences instance = null;
    private SharedPreferences preferences;
    private Context context;

    private UserPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from building two instances.
     */
    public static UserPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (UserPreferences.class) {
                if (instance == null) {
                    instance = new UserPreferences(context);
                }
            }
        }
        return instance;
    }

    /**
     * 移除所有包含指定关键字的键
     */
    public void removeKeysContaining(String keyword) {
        // Keys match by substring, so an empty keyword matches and removes every key. Each match
        // is removed and committed in its own edit.
        Map<String, ?> allEntries = preferences.getAll();
        for (String key : allEntries.keySet()) {
            if (key.contains(keyword)) {
                preferences.edit().remove(key).commit();
            }
        }
    }

    public String getTask() {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // String getters return "" for an absent key, and the number getters return 0.
        return preferences.getString("task", "");
    }

    public long getEndTime() {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getLong("hendtime", 0L);
    }

    public String getInit() {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString("init", "");
    }

    public String getNowTask() {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString("now_task", "");
    }

    public String getToken() {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString("token", "");
    }

    public UserCard getUserCard() {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String userCardString = preferences.getString("cardsdate", "");
        // With nothing saved, a fresh UserCard is returned instead of null, and its card list
        // starts empty.
        if (TextUtils.isEmpty(userCardString)) {
            return new UserCard();
        }
        // Parses the text written by setUserCard with fastjson and maps it onto UserCard through
        // its setters.
        return JSON.parseObject(userCardString).toJavaObject(UserCard.class);
    }

    public Integer getUserIntegral() {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("userIntegral", 0);
    }

    public String getUserId() {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString("userid", "");
    }

    public String getUuid() {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString("uuid", "");
    }

    public int getMok() {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("mok", 0);
    }

    /**
     * 清除已保存的用户卡数据，并记录新的结束时间
     **/
    public void resetCards(long endTime) {
        // Removes every key containing "cardsdate", including the key used by getUserCard, so a
        // following getUserCard returns an empty UserCard.
        removeKeysContaining("cardsdate");
        setEndTime(endTime);
    }

    public UserPreferences setTask(String data) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // commit() writes before returning, and its boolean result is not checked. Returning this
        // allows chains such as setToken(a).setUserId(b).
        preferences.edit().putString("task", data).commit();
        return this;
    }

    public UserPreferences setEndTime(long data) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putLong("hendtime", data).commit();
        return this;
    }

    public UserPreferences setInit(String data) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString("init", data).commit();
        return this;
    }

    public UserPreferences setNowTask(String data) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString("now_task", data).commit();
        return this;
    }

    public UserPreferences setToken(String data) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString("token", data).commit();
        return this;
    }

    public UserPreferences setUserCard(UserCard data) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Converts the card to a fastjson tree and then to text so that getUserCard can parse it
        // back.
        JSON json = (JSON) JSON.toJSON(data);
        preferences.edit().putString("cardsdate", json.toJSONString()).commit();
        return this;
    }

    public UserPreferences setUserIntegral(Integer data) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // putInt unboxes data, so a null Integer throws NullPointerException.
        preferences.edit().putInt("userIntegral", data).commit();
        return this;
    }

    public UserPreferences setUserId(String data) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString("userid", data).commit();
        return this;
    }

    public UserPreferences setUuid(String data) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString("uuid", data).commit();
        return this;
    }

    public UserPreferences setMok(int data) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt("mok", data).commit();
        return this;
    }

}
