/*
 * Declares only accessors: a name, two ObservableValues, a count, a readiness flag, an index and
 * int values by index.
 */
package unnamed;

public interface Descriptor {
  String getName();

  ObservableValue getSource();

  int getCount();

  ObservableValue getDelegate();

  boolean isReady();

  int getValueAt(int index);

  int getIndex();
}
