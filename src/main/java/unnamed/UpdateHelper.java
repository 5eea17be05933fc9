/*
 * Forwards a 3A update to the session's Controller3A after nulling the masked arguments. The call
 * is refused once the session state is closed.
 */
package unnamed;

import java.util.List;

public interface UpdateHelper {
  /**
   * Calls update3A, passing null for every argument whose bit is set in the mask.
   */
  static PendingResult updateWithDefaults(GraphSession session, AeModeValue aeMode, AfModeValue afMode, RangeValue range, List metaData, List regions, List triggers, int mask) {
    // Bit 1 clears aeMode, 2 afMode, 4 the range, 8 metaData, 16 regions and 32 triggers; mask 5
    // nulls aeMode and the range.
    AeModeValue aeMode2 = (mask & 1) != 0 ? null : aeMode;
    AfModeValue afMode2 = (mask & 2) != 0 ? null : afMode;
    RangeValue aeFpsRange = (mask & 4) != 0 ? null : range;
    List antiBandingRegions2 = (mask & 8) != 0 ? null : metaData;
    List antiBandingRegions3 = (mask & 16) != 0 ? null : regions;
    List triggers2 = (mask & 32) != 0 ? null : triggers;
    if (!session.state.isClosed()) {
      // The fourth argument is always null and the trailing 8 is passed as a fixed value.
      return Controller3A.submitUpdate(session.controller3A, aeMode2, afMode2, aeFpsRange, null, antiBandingRegions2, antiBandingRegions3, triggers2, 8);
    }
    // On a closed session, Unreachable.fail gets a message naming the session.
    Unreachable.fail("Cannot call update3A on ", session, " after close.");
    return null;
  }
}
