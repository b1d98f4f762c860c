/*
 * Collects triggers, each a Uri paired with a forDescendants flag, in a HashSet that relies on
 * Trigger's equality. Adding the same pair twice leaves one entry, while the same Uri with
 * different flags gives two entries. Two TriggerSets are equal when they hold the same pairs.
 */
package unnamed;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public final class TriggerSet {

    public final Set<TriggerSet.Trigger> triggers = new HashSet<>();

    public void addTrigger(Uri uri, boolean forDescendants) {
        TriggerSet.Trigger trigger = new TriggerSet.Trigger(uri, forDescendants);
        this.triggers.add(trigger);
    }

    /**
     * Returns the live set, so changes made through it alter this TriggerSet and its hash.
     */
    public Set<TriggerSet.Trigger> getTriggers() {
        return this.triggers;
    }

    public int size() {
        return this.triggers.size();
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && TriggerSet.class == o.getClass()) {
            TriggerSet that = (TriggerSet)o;
            return this.triggers.equals(that.triggers);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.triggers.hashCode();
    }

    public static final class Trigger {
        public final Uri uri;
        public final boolean forDescendants;

        public Trigger(Uri uri, boolean forDescendants) {
            this.uri = uri;
            this.forDescendants = forDescendants;
        }

        public Uri getUri() {
            return this.uri;
        }

        public boolean isForDescendants() {
            return this.forDescendants;
        }

        public boolean equals(Object o) {
            if(this == o) {
                return true;
            } else if(o != null && TriggerSet.Trigger.class == o.getClass()) {
                TriggerSet.Trigger trigger = (TriggerSet.Trigger)o;
                return this.forDescendants == trigger.forDescendants && this.uri.equals(trigger.uri);
            } else {
                return false;
            }
        }

        /**
         * Mixes the Uri hash with 1 or 0 for the flag: a Uri with hash h gives 31h + 1 when
         * forDescendants is true and 31h when it is false.
         */
        public int hashCode() {
            int result = this.uri.hashCode();
            result = 31 * result + (this.forDescendants?1:0);
            return result;
        }
    }
}
