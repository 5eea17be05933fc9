/*
 * A Producer that can also build a List from a two-argument function and a receiver.
 */
package unnamed;

import java.util.List;

public interface ListProducer extends Producer {
    List produceList(Function2 function2, Object receiver);
}
