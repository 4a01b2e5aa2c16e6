/*
 * Keeps at most one response per request type in memory, each stamped with an expiry time fifteen
 * minutes after it is stored. Expiry is lazy: isValid, and get through it, remove an expired entry
 * only when they find one.
 */
package dk.brarono.dorviren.request;

import android.util.Pair;

import dk.brarono.dorviren.requests.ApiClient;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseCache
{
    /**
     * Added to the time of storing to give an entry's expiry time.
     */
    private final long cacheDuration;
    /**
     * Maps each request type to a pair of its expiry time in milliseconds and the cached object.
     */
    private final Map<ApiClient.RequestType, Pair<Long, Object>> entries;

    public ResponseCache()
    {
        // 15 minutes in milliseconds
        this.cacheDuration = 900000;
        this.entries = new HashMap<>();
    }

    public final void clear()
    {

        Timber.d("Clearing cache");

        this.entries.clear();
    }
    public final boolean isValid(ApiClient.RequestType requestType)
    {
        if (!this.entries.containsKey(requestType))
        {
            Timber.d("Cache does not contain: " + requestType.name());
            return false;
        }
        else
        {
            Pair cachedItem = (Pair)this.entries.get(requestType);
            Intrinsics.checkNotNull(cachedItem);
            // first holds the expiry time, not the time of storing. For example, an entry stored
            // at 1,000,000 ms expires at 1,900,000 and is still valid at exactly that instant.
            if (((Number)cachedItem.first).longValue() < System.currentTimeMillis())
            {
                Timber.d("Object in Cache has expired: " + requestType.name());
                this.remove(requestType);
                return false;
            }
            else
            {
                return true;
            }
        }
    }

    public final void put(ApiClient.RequestType requestType, Object objectToCache)
    {
        // Storing again under the same type replaces the entry and restarts its fifteen minutes.
        if (this.entries.containsKey(requestType))
        {
            this.remove(requestType);
        }

        long timestamp = System.currentTimeMillis() + this.cacheDuration;
        Pair<Long, Object> cacheObj = new Pair<>(timestamp, objectToCache);
        Timber.d("Putting object into Cache: " + requestType.name());
        this.entries.put(requestType, cacheObj);
    }
    /**
     * Returns null both for a missing or expired entry and for a stored null object. isValid tells
     * these cases apart.
     */
    public final Object get(ApiClient.RequestType requestType)
    {
        if (!this.isValid(requestType))
        {
            return null;
        }
        else
        {
            Pair cachedItem = (Pair)this.entries.get(requestType);
            Intrinsics.checkNotNull(cachedItem);
            Timber.d("Returning object from Cache: " + requestType.name());
            return cachedItem.second;
        }
    }
    public final void remove(ApiClient.RequestType requestType)
    {
        Timber.d("Removing object from Cache: " + requestType.name());
        this.entries.remove(requestType);
    }

}
