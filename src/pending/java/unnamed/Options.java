/*
 * Key-value option set whose entries feed a message digest and whose equality and hash come from
 * the backing map. get falls back to the key's default value when no entry exists, and put returns
 * this so calls can be chained.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements Digestible {
    public final SimpleMap<OptionKey<?>, Object> values = new HashCachingArrayMap<>();

    @Override
    public void addToDigest(MessageDigest messageDigest) {
        // Entries are digested in the map's index order, each key updating the digest with its own
        // stored value.
        for(int index = 0; index < this.values.size(); ++index) {
            Options.updateDigest(this.values.keyAt(index), this.values.valueAt(index), messageDigest);
        }

    }

    public static <T> void updateDigest(OptionKey<T> key, Object value, MessageDigest messageDigest) {
        key.update((T) value, messageDigest);
    }

    public <T> T get(OptionKey<T> key) {
        // containsKey is used rather than a null check, so an explicitly stored null is returned
        // instead of the default.
        if (this.values.containsKey(key)) {
            T value = (T) this.values.get(key);
            return value;
        }
        return key.getDefaultValue();
    }

    public void putAll(Options options) {
        this.values.putAll(options.values);
    }

    public <T> Options put(OptionKey<T> key, T value) {
        this.values.put(key, value);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Options) {
            Options options = (Options) object;
            return this.values.equals(options.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
