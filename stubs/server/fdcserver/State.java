/*
 * Part of the backend replacement (see FdcServer): the state the app's calls change,
 * kept in memory for the life of the server.
 */
package fdcserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class State {
    /** user_id → the user's record, as the login answers it (JSON keys of GroupLoginBean1) */
    public final Map<String, JsonObject> users = new HashMap<>();
    /** every order placed, each with its user_id, goods lines and status */
    public final List<JsonObject> orders = new ArrayList<>();

    /** user_id → the notes that user likes */
    public final Map<String, Set<Integer>> praises = new HashMap<>();

    public Set<Integer> praisesOf(String userId) {
        return praises.computeIfAbsent(userId, k -> new HashSet<>());
    }
}
