/*
 * Both methods work on the same shape: user id maps to an object with user_id and
 * experiment_bucket_map, and the bucket map goes from experiment id to an object holding only
 * variation_id. Parsing builds ConcurrentHashMaps at every level, while toJson builds plain
 * JSONObjects. Only variation_id is carried per experiment, so any other field in an experiment
 * object is dropped when the data is parsed.
 */
package app.experiments;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts experiment bucket maps, keyed by user id, between JSON and nested maps.
 */
public abstract class ExperimentBucketMapper {

    /**
     * Each user key must hold an object with an experiment_bucket_map, and each experiment must
     * hold variation_id; otherwise getJSONObject or getString throws and nothing is returned.
     * Example: {"u1":{"experiment_bucket_map":{"e1":{"variation_id":"v2"}}}} becomes u1 →
     * {user_id=u1, experiment_bucket_map={e1 → {variation_id=v2}}}. An empty input gives an empty
     * map.
     */
    public static Map<String, Map<String, Object>> parseExperimentBuckets(JSONObject bucketJson) throws JSONException {
        Map<String, Map<String, Object>> resultMap = new ConcurrentHashMap<>();

        Iterator<String> userIdKeys = bucketJson.keys();

        while (userIdKeys.hasNext()) {
            String userId = userIdKeys.next();

            JSONObject userIdJson = bucketJson.getJSONObject(userId);

            Map<String, Map<String, Object>> experimentBucketMap = new ConcurrentHashMap<>();

            JSONObject userBucketJson = userIdJson.getJSONObject("experiment_bucket_map");

            Iterator<String> experimentIdKeys = userBucketJson.keys();

            while (experimentIdKeys.hasNext()) {
                String experimentId = experimentIdKeys.next();

                JSONObject experimentIdJson = userBucketJson.getJSONObject(experimentId);

                String variationId = experimentIdJson.getString("variation_id");

                Map<String, Object> variationIdMap = new ConcurrentHashMap<>();
                variationIdMap.put("variation_id", variationId);

                experimentBucketMap.put(experimentId, variationIdMap);
            }

            Map<String, Object> userBucketMap = new ConcurrentHashMap<>();
            // user_id repeats the outer key inside the inner map, because toJson reads the id from
            // here and not from the key.
            userBucketMap.put("user_id", userId);
            userBucketMap.put("experiment_bucket_map", experimentBucketMap);

            resultMap.put(userId, userBucketMap);

        }

        return resultMap;

    }


    /**
     * The output key for each user comes from the inner user_id value, and the outer map key is
     * never read. An inner map without experiment_bucket_map yields null there, and the loop over
     * it then throws NullPointerException.
     */
    public static JSONObject toJson(Map<String, Map<String, Object>> bucketMap) throws JSONException {
        JSONObject bucketMapJson = new JSONObject();

        for (Map.Entry<String, Map<String, Object>> userEntry : bucketMap.entrySet()) {
            Map<String, Object> userEntryMap = userEntry.getValue();

            // The unchecked casts throw ClassCastException if a value has a different type than
            // the parser produces.
            String userId = (String) userEntryMap.get("user_id");

            Map<String, Object> experimentBucketMap = (Map<String, Object>) userEntryMap.get("experiment_bucket_map");

            JSONObject experimentBucketIdMapJson = new JSONObject();

            for (Map.Entry<String, Object> experimentEntry : experimentBucketMap.entrySet()) {
                String experimentId = experimentEntry.getKey();

                Map<String, Object> variationIdMap = (Map<String, Object>) experimentEntry.getValue();

                JSONObject variationIdJson = new JSONObject();
                variationIdJson.put("variation_id", variationIdMap.get("variation_id"));

                experimentBucketIdMapJson.put(experimentId, variationIdJson);
            }

            JSONObject userIdJson = new JSONObject();

            userIdJson.put("user_id", userId);
            userIdJson.put("experiment_bucket_map", experimentBucketIdMapJson);

            bucketMapJson.put(userId, userIdJson);
        }

        return bucketMapJson;
    }


}
