/*
 * Runs one of two suspending jobs chosen by lambdaIndex. Case 0 calls cj5.c on owner.b.b. Any
 * other index calls u75.b(1000L), then closes a zu2 through a0 when its X flag is unset and W is
 * 0.
 */
package unnamed

class DelayedCloseLambda(val context: Any, val lambdaIndex: Int) : suspend (uo0) -> Unit {
    override suspend fun invoke(scope: uo0) = delayedCloseLambda()

    private suspend fun DelayedCloseLambda.delayedCloseLambda() {
        when (lambdaIndex) {
            0 -> {
                val owner = context as gv4
                val coroutine = owner.b.b
                cj5.c(coroutine, sm(owner, null, 24))
            }

            else -> {
                u75.b(1000L)
                val resource = context as zu2
                // Close only if nobody uses it any more and it is not closed yet
                synchronized(resource.Y) {
                    if (resource.X || resource.W != 0) return
                    resource.b0 = null
                    // X is set inside the lock, so only the first caller to get here goes on to
                    // call a() after the block. Later callers return at the check.
                    resource.X = true
                }
                (resource.a0 as y2).a()
            }
        }
    }
}
