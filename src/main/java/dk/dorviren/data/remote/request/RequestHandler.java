package dk.dorviren.data.remote.request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gives each running request an id and keeps the identifier its caller passed to runAsync, so a
 * listener can tell from the id which request answered.
 */
public final class RequestHandler {

    private static final AtomicInteger nextId = new AtomicInteger();
    private static final Map<Integer, Object> identifiers = new ConcurrentHashMap<>();

    private RequestHandler() {
    }

    static int register(Object identifier) {
        int id = nextId.incrementAndGet();
        identifiers.put(id, identifier);
        return id;
    }

    static void release(int id) {
        identifiers.remove(id);
    }

    public static Object getRequestIdentifierFromId(int id) {
        return identifiers.get(id);
    }
}
