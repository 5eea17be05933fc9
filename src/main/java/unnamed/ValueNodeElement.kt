/*
 * Binds an sz4 to an hy1 node. f assigns m0 and calls N0 only when the value differs by equals, so
 * an equal value leaves the node untouched.
 */
package unnamed

private class ValueNodeElement(val value: sz4) : or2<hy1>() {
    override fun e() = hy1(value)

    override fun f(node: hy1) {
        if (value != node.m0) {
            node.m0 = value
            node.N0()
        }
    }

    override fun equals(other: Any?): Boolean =
            this === other || (other is ValueNodeElement && other.value == value)

    override fun hashCode(): Int = value.hashCode()
}
