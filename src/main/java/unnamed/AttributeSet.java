/*
 * Option map with a merge that builds a new m33. The merge starts from a copy of the base config,
 * or an empty iv2, then writes each option of the extended config over it with the extended meta,
 * so extended entries replace base ones. When both configs are null, the shared m33.Y is returned.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

public interface AttributeSet {
    static void mergeEntry(iv2 merged, AttributeSet baseConfig, AttributeSet extendedConfig, zn option) {
        // This option is merged field by field, preferring the extended config's non-null fields.
        if (Objects.equals(option, pu1.x)) {
            fq3 extendedValue = (fq3) extendedConfig.get(option, null);
            fq3 baseValue = baseConfig != null ? (fq3) baseConfig.get(option, null) : null;
            // The meta always comes from the extended config, even when the value falls back to
            // the base.
            al0 priority = extendedConfig.getMeta(option);
            // Example: base (A, B) and extended (null, C) merge to (A, C). A missing extended
            // value takes the base value as it is, possibly null, and a missing base value keeps
            // the extended value unchanged.
            if (extendedValue == null) {
                extendedValue = baseValue;
            } else if (baseValue != null) {
                hu2 baseFirst = baseValue.a;
                gq3 baseSecond = baseValue.b;
                hu2 extendedFirst = extendedValue.a;
                hu2 first = extendedFirst != null ? extendedFirst : baseFirst;
                gq3 extendedSecond = extendedValue.b;
                gq3 second = extendedSecond != null ? extendedSecond : baseSecond;
                extendedValue = new fq3(first, second);
            }
            merged.f(option, priority, extendedValue);
            return;
        }
        // Every other option is copied from the extended config together with its meta, replacing
        // any base entry.
        merged.f(option, extendedConfig.getMeta(option), extendedConfig.getValue(option));
    }

    static m33 merge(AttributeSet extendedConfig, AttributeSet baseConfig) {
        if (extendedConfig == null && baseConfig == null) {
            return m33.Y;
        }
        iv2 merged = baseConfig != null ? iv2.e(baseConfig) : iv2.d();
        if (extendedConfig != null) {
            for (zn option : (Set<zn>) extendedConfig.keySet()) {
                mergeEntry(merged, baseConfig, extendedConfig, option);
            }
        }
        return m33.b(merged);
    }

    Object get(zn option, Object valueIfMissing);

    Set keySet();

    Object getValue(zn option);

    Set getAll(zn option);

    Object put(zn option, al0 priority);

    void forEachEntry(ya0 callback);

    boolean containsKey(zn option);

    al0 getMeta(zn option);
}
