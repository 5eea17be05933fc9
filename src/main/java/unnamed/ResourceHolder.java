/*
 * Plain holder that pairs a coroutine scope and a callback with a volatile cache slot and a lock
 * object created for each instance.
 */
package unnamed;

public final class ResourceHolder {
    public volatile CacheEntry cachedValue ;
    public final Object lock;
    public final Function1 callback ;
    public final CoroutineScope scope ;

    public ResourceHolder(  CoroutineScope scope , Function1 callback ) {
        this.callback = callback ;
        this.scope = scope ;
        this.lock = new Object() ;
    }
}
