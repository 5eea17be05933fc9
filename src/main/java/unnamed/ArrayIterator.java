/*
 * Index-based iterator over two container types, selected by kind. Kinds 0 and 1 read a gl through
 * e(i) and h(i); any other kind reads kl's array X. size is copied from the container's Y at
 * construction, and remove shrinks it together with the container. The int-only constructor leaves
 * kind 0 and container null.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterator implements Iterator, h62 {
    public int index;
    public boolean canRemove;
    public int size;
    public int kind;
    public Object container;

    public ArrayIterator(kl set) {
        this(set.Y);
        this.kind = 2;
        this.container = set;
    }

    public ArrayIterator(int size) {
        this.size = size;
    }

    public ArrayIterator(gl map, int kind) {
        this(map.Y);
        this.kind = kind;
        this.container = map;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object obj;
            int i = this.index;
            // The kind selects which accessor of the container is read.
            switch (this.kind) {
                case 0:
                    obj = ((gl) this.container).e(i);
                    break;
                case 1:
                    obj = ((gl) this.container).h(i);
                    break;
                default:
                    obj = ((kl) this.container).X[i];
                    break;
            }
            // canRemove permits exactly one remove after each successful next.
            this.index++;
            this.canRemove = true;
            return obj;
        }
        // Past the end, kt3.n() is called, and null is returned if that call comes back normally.
        kt3.n();
        return null;
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Stepping index back makes the next call read position i again. Example: with size 3,
            // after two next calls index is 2; remove deletes at 1 and leaves index 1 and size 2.
            // Kinds 0 and 1 both delete through gl.f(i).
            int i = this.index - 1;
            this.index = i;
            switch (this.kind) {
                case 0:
                    ((gl) this.container).f(i);
                    break;
                case 1:
                    ((gl) this.container).f(i);
                    break;
                default:
                    ((kl) this.container).a(i);
                    break;
            }
            this.size--;
            this.canRemove = false;
            return;
        }
        c.v("Call next() before removing an element.");
    }
}
