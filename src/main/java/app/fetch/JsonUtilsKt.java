/*
 * Key checks on a JSONObject. hasValue is true only for a key that is present and not JSON null,
 * and hasNonEmptyString also requires getString to return a non-empty string.
 */
package app.fetch;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtilsKt {
    public static final boolean hasNonEmptyString(JSONObject obj, String key) {
        try {
            if (hasValue(obj, key)) {
                String string = obj.getString(key);
                if (string.length() > 0) {
                    return true;
                }
            }
            return false;
        } catch (JSONException e) {
            // The checked exception is passed on unchanged, without a throws clause
            throw sneakyThrow(e);
        }
    }

    public static final boolean hasValue(JSONObject obj, String key) {
        return obj.has(key) && !obj.isNull(key);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
