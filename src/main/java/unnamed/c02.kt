/*
 * Creates an e02 node with k0 set to b02.Max and l0 true, and f resets a node to those values; all
 * instances are equal.
 */
package unnamed

internal class c02 : or2() {
    override fun e(): ir2 = e02().also {
        it.k0 = b02.Max
        it.l0 = true
    }

    override fun equals(other: Any?): Boolean {
        return other is c02
    }

    override fun f(node: ir2) {
        (node as e02).also {
            it.k0 = b02.Max
            it.l0 = true
        }
    }

    override fun hashCode(): Int {
        var result = b02.Max.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }
}
