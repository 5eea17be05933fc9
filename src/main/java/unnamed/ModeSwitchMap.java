package unnamed;

import java.util.LinkedHashMap;

/**
 * Builds a table that maps ModeKind ordinals to switch case numbers 1 to 6, assigned to ordinals
 * 2, 4, 5, 3, 0 and 1 in that order. Slots that are never assigned stay 0, meaning no case. Each
 * assignment is guarded against NoSuchFieldError, so a failed lookup leaves only that slot at 0.
 */
public abstract class ModeSwitchMap {
   public static final int[] $SwitchMap$unnamed$ModeKind;

   static {
      // The table holds one slot per ModeKind constant.
      int[] ordinals = new int[ModeKind.values().length];
      try {
         LinkedHashMap byKey = ModeKind.byKey;
         ordinals[2] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         LinkedHashMap byKey = ModeKind.byKey;
         ordinals[4] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         LinkedHashMap byKey = ModeKind.byKey;
         ordinals[5] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         LinkedHashMap byKey = ModeKind.byKey;
         ordinals[3] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         LinkedHashMap byKey = ModeKind.byKey;
         ordinals[0] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         LinkedHashMap byKey = ModeKind.byKey;
         ordinals[1] = 6;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$unnamed$ModeKind = ordinals;
   }
}
