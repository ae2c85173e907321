/*
 * Gives the process one lazily created LRU cache whose keys and values can be any object.
 */
package app.programs;

/** Singleton holder for a shared object cache */
public class ObjectCache {

    /**
     * Holds at most 1024 entries, since each entry counts as one.
     */
    public androidx.collection.LruCache<Object, Object> cache = new androidx.collection.LruCache<>(1024);

    public static ObjectCache instance;

    private ObjectCache(){}

    public static ObjectCache getInstance(){
        if(instance == null)
            instance = new ObjectCache();
        return instance;
    }

    public androidx.collection.LruCache<Object, Object> getCache() {
        return cache;
    }
}
