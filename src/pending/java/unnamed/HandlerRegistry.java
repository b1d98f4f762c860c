/*
 * Keeps converters in named buckets and finds them by input and output type. register appends an
 * entry to the bucket for its key, creating the bucket and listing the key on first use.
 * getHandlers and getOutputTypes walk the buckets in key-list order, so reorderKeys decides whose
 * matches come first. Every public method is synchronized on the registry, so the key list and the
 * map change under one lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandlerRegistry {
    /**
     * Order that lookups follow. getOrCreateBucket adds a key only when it is not already listed.
     */
    public final List<String> keys;
    public final Map<String, List<HandlerEntry<?, ?>>> handlersByKey;

    public HandlerRegistry() {
        this.keys = new ArrayList<>();
        this.handlersByKey = new HashMap<>();
    }

    public synchronized <T, R> void register(
            String key,
            Converter2<T, R> handler,
            Class<T> inputType,
            Class<R> outputType) {

        List<HandlerEntry<?, ?>> list = getOrCreateBucket(key);
        // Entries are never merged, so a handler registered twice comes back twice from
        // getHandlers.
        list.add(new HandlerEntry<>(inputType, outputType, handler));
    }

    public synchronized <T, R> List<Converter2<T, R>> getHandlers(
            Class<T> requiredInputType,
            Class<R> requiredOutputType) {

        List<Converter2<T, R>> matchedHandlers = new ArrayList<>();

        for (String key : keys) {
            List<HandlerEntry<?, ?>> handlers = handlersByKey.get(key);
            if (handlers == null) continue;

            for (HandlerEntry<?, ?> entry : handlers) {
                if (entry.accepts(requiredInputType, requiredOutputType)) {
                    @SuppressWarnings("unchecked")
                    Converter2<T, R> typedHandler = (Converter2<T, R>) entry.handler;
                    matchedHandlers.add(typedHandler);
                }
            }
        }
        return matchedHandlers;
    }

    /**
     * A key can be listed without a bucket after reorderKeys, so a bucket is created here when the
     * map has none.
     */
    public final synchronized List<HandlerEntry<?, ?>> getOrCreateBucket(String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }

        List<HandlerEntry<?, ?>> list = handlersByKey.get(key);
        if (list == null) {
            list = new ArrayList<>();
            handlersByKey.put(key, list);
        }
        return list;
    }

    public synchronized <T, R> List<Class<R>> getOutputTypes(
            Class<T> requiredInputType,
            Class<R> requiredOutputType) {

        List<Class<R>> result = new ArrayList<>();

        for (String key : keys) {
            List<HandlerEntry<?, ?>> handlers = handlersByKey.get(key);
            if (handlers == null) continue;

            for (HandlerEntry<?, ?> entry : handlers) {
                if (entry.accepts(requiredInputType, requiredOutputType)) {
                    // Output classes are deduplicated by equals across all buckets, so two entries
                    // that both produce Integer add Integer once.
                    if (!result.contains(entry.outputType)) {
                        @SuppressWarnings("unchecked")
                        Class<R> typedOutput = (Class<R>) entry.outputType;
                        result.add(typedOutput);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Listed keys come first in the given order, followed by each old key not listed, in its old
     * order. For example, keys [a, b, c] with desiredOrder [c] become [c, a, b]. A key in
     * desiredOrder that has no bucket is skipped by lookups through their null check.
     */
    public synchronized void reorderKeys(List<String> desiredOrder) {
        List<String> oldKeys = new ArrayList<>(keys);
        keys.clear();
        keys.addAll(desiredOrder);

        for (String key : oldKeys) {
            if (!desiredOrder.contains(key)) {
                keys.add(key);
            }
        }
    }

    public static class HandlerEntry<T, R> {
        public final Class<T> inputType;
        public final Class<R> outputType;
        public final Converter2<T, R> handler;

        public HandlerEntry(Class<T> inputType, Class<R> outputType, Converter2<T, R> handler) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.handler = handler;
        }

        /**
         * Matches when the entry accepts a supertype of the requested input and produces a subtype
         * of the requested output. For example, an entry from Object to Integer matches a request
         * from String to Number.
         */
        public boolean accepts(Class<?> requestedInputType, Class<?> requestedOutputType) {
            return inputType.isAssignableFrom(requestedInputType)
                    && requestedOutputType.isAssignableFrom(outputType);
        }
    }
}
