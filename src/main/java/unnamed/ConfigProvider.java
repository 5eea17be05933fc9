/*
 * StateProvider whose answers are the same for every kind: EmptyMap.INSTANCE, zero flags and zero
 * count. clearState changes nothing, so repeated calls and any kind value give identical results.
 */
package unnamed;

import java.util.Map;

public final class ConfigProvider implements StateProvider {
  public final int kind;

  public ConfigProvider(int kind) {
    this.kind = kind;
  }

  private final void closeResources() {}

  private final void releaseResources() {}

  @Override public final Map provideMap() {
    Map map0;
    switch (kind) {
      case 0:
        map0 = EmptyMap.INSTANCE;
        break;
      default:
        map0 = EmptyMap.INSTANCE;
        break;
    }
    return map0;
  }

  @Override public final void clearState() {
    switch (kind) {
    }
  }

  @Override public final int getFlags() {
    int num;
    switch (kind) {
      case 0:
        num = 0;
        break;
      default:
        num = 0;
        break;
    }
    return num;
  }

  @Override public final int getCount() {
    int num;
    switch (kind) {
      case 0:
        num = 0;
        break;
      default:
        num = 0;
        break;
    }
    return num;
  }
}
