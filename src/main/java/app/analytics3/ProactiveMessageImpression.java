/*
 * Event type built on LegacyMigrator, shared as INSTANCE with the name "proactive_impression",
 * null properties and flags 6. Equality ignores all three constructor values, so every instance
 * equals every other, which matches the constant hash code.
 */
package app.analytics3;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class ProactiveMessageImpression extends LegacyMigrator {

    public static final ProactiveMessageImpression INSTANCE = new ProactiveMessageImpression("proactive_impression", null, 6);

    public ProactiveMessageImpression(String name, Map properties, int flags) {
        super(name, properties, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ProactiveMessageImpression;
    }

    @Override
    public final int hashCode() {
        return 1207192234;
    }

    @Override
    public final String toString() {
        return "ProactiveMessageImpression";
    }
}
