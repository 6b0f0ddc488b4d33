/*
 * Part of the backend replacement (see FdcServer): the state the app's calls change,
 * kept in memory for the life of the server.
 */
package fdcserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class State {
    /** user_id → the notes that user likes */
    public final Map<String, Set<Integer>> praises = new HashMap<>();

    public Set<Integer> praisesOf(String userId) {
        return praises.computeIfAbsent(userId, k -> new HashSet<>());
    }
}
