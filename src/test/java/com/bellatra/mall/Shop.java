/*
 * Gives tests expected ids from catalogue.json and the query strings the app sent, read from
 * Robolectric's captured log under the Http tag. The catalogue is parsed once when the class
 * loads, and the filters walk it in file order, so their results compare directly with the app's
 * lists.
 */
package com.bellatra.mall;

import com.bellatra.mall.model.DbBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The stand-in server's catalogue and the requests the app sent to it (from the app's Http log). */
public final class Shop {

    /**
     * Read from the test classpath; a missing resource makes the reader's constructor throw, so
     * the class fails to initialise.
     */
    private static final JsonObject CATALOGUE = new Gson().fromJson(
            new InputStreamReader(Shop.class.getResourceAsStream("/catalogue.json"), StandardCharsets.UTF_8), JsonObject.class);

    private Shop() {
    }

    /** Ids of the catalogue's products that pass the test, in catalogue order. */
    public static List<String> ids(Predicate<JsonObject> test) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : CATALOGUE.getAsJsonArray("products")) {
            if (test.test(e.getAsJsonObject())) {
                ids.add(e.getAsJsonObject().get("itemid").getAsString());
            }
        }
        return ids;
    }

    /**
     * True when the array under key holds value; every element of that array is read as an int.
     */
    public static boolean has(JsonObject product, String key, int value) {
        for (JsonElement e : product.getAsJsonArray(key)) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the items of every subject whose id matches, in order; no match gives an empty
     * list.
     */
    public static List<String> subjectItems(String subjectId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement s : CATALOGUE.getAsJsonArray("subjects")) {
            if (s.getAsJsonObject().get("id").getAsString().equals(subjectId)) {
                s.getAsJsonObject().getAsJsonArray("items").forEach(i -> ids.add(i.getAsString()));
            }
        }
        return ids;
    }

    public static List<String> itemIds(List<DbBean> beans) {
        List<String> ids = new ArrayList<>();
        for (DbBean b : beans) {
            ids.add(b.getItemid());
        }
        return ids;
    }

    /** The query strings of the requests sent so far to one REST path. */
    public static List<String> requests(String path) {
        List<String> queries = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Http")) {
            // Only lines starting with --> and containing /rest/path? count, and the trailing ?
            // stops path list from matching /rest/listing; a message ending in /rest/list?page=2
            // with path list yields page=2.
            int at = item.msg.indexOf("/rest/" + path + "?");
            if (item.msg.startsWith("-->") && at >= 0) {
                queries.add(item.msg.substring(item.msg.indexOf('?', at) + 1));
            }
        }
        return queries;
    }
}
