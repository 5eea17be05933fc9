/*
 * Singly linked cell whose final fields pair a NodeValue item with the following node, both fixed
 * at construction.
 */
package unnamed;

public final class LinkedNode {
    public final NodeValue item;
    public final LinkedNode next;

    public LinkedNode(NodeValue item, LinkedNode next) {
        this.item = item;
        this.next = next;
    }
}
