/*
 * Binds an le to a hu node. f swaps in the le and, when j0 is set, calls its p with l0. Equality
 * is by le identity.
 */
package unnamed

private class NodeElementAdapter(val node: le) :
        or2<hu>() {

    override fun e(): hu = hu(node)

    override fun f(node: hu): Unit {
        node.k0 = this.node
        if (node.j0) {
            this.node.p(node.l0)
        }
    }

    override fun equals(other: Any?): Boolean =
            this === other || (other is NodeElementAdapter && node === other.node)

    override fun hashCode() = node.hashCode()
}
