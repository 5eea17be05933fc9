package unnamed

// Reads the current data, runs the pending init tasks on it, marks initialization
// as complete under the lock and returns the data together with its version.
class br0(
    val h0: rr0,
    val i0: wl4,
) : suspend () -> sq0 {
    override suspend fun invoke(): sq0 {
        val lock = nv2()
        val completed = rk3()
        val current = vk3<Any?>()
        // current starts from h0's data before any init task runs.
        current.W = rr0.h(h0, true).b

        val api = ar0(lock, completed, current, h0)
        i0.Z?.forEach { it(api) }
        // Init tasks run only once
        i0.Z = null

        lock.d()
        try {
            completed.W = true
        } finally {
            lock.f(null)
        }
        val value = current.W
        // A null value gives a hash of 0.
        return sq0(value?.hashCode() ?: 0, h0.i().a(), value)
    }
}
