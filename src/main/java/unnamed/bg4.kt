/*
 * Creates a dg4 node holding a, and f copies a onto an existing node; equality compares a by
 * identity.
 */
package unnamed

internal class bg4(val a: ph4) : or2() {
    override fun e(): ir2 = dg4(a)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is bg4) return false
        return a === other.a
    }

    override fun f(node: ir2) {
        (node as dg4).m0 = a
    }

    override fun hashCode(): Int = a.hashCode()
}
