package unnamed;

import dagger.internal.Preconditions;
import com.google.gson.JsonSerializer;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>{@code GsonBuilder} collects settings and type adapters and builds a {@link JsonConverter} from them.</p>
 *
 * <p>This class is mutable and not thread-safe.</p>
 */
public final class GsonBuilder {

    public Excluder excluder = Excluder.DEFAULT;
    public LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
    public FieldNamingStrategy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
    public final Map<Type, InstanceCreator<?>> typeAdapters = new HashMap<>();
    public final List<TypeAdapterFactory2> factories = new ArrayList<>();
    public final List<TypeAdapterFactory2> hierarchyFactories = new ArrayList<>();
    public boolean complexMapKeySerialization = false;
    public String datePattern;
    public int dateStyle = DateFormat.DEFAULT;
    public int timeStyle = DateFormat.DEFAULT;
    public boolean generateNonExecutableJson = false;
    public boolean serializeNulls = false;
    public boolean htmlSafe = true;
    public boolean prettyPrinting = false;
    public boolean escapeSpecialFloats = false;
    public boolean excludeFieldsWithoutExposeAnnotation = false;

    /**
     * Creates a GsonBuilder with the default settings.
     */
    public GsonBuilder() {
    }

    /**
     * Configures the excluder to skip fields without the {@code @Expose} annotation.
     *
     * @return this GsonBuilder
     */
    public GsonBuilder excludeFieldsWithoutExpose() {
        // The returned excluder is kept; the call's result replaces the field.
        this.excluder = this.excluder.excludeFieldsWithoutExposeAnnotation();
        return this;
    }

    /**
     * Registers a type adapter for a specific type.
     *
     * @param type the type the adapter is registered for
     * @param typeAdapter This object must be of type
     *     {@link JsonSerializer}, {@link ValueDeserializer}, {@link InstanceCreator} or {@link ScopedProvider}.
     * @return this {@code GsonBuilder} object for repeated registration.
     */
    public GsonBuilder registerTypeAdapter(final Type type, final Object typeAdapter) {
        // Any other adapter type is rejected before anything is registered.
        Preconditions.checkArgument(typeAdapter instanceof JsonSerializer || typeAdapter instanceof ValueDeserializer
                || typeAdapter instanceof InstanceCreator || typeAdapter instanceof ScopedProvider);
        // The checks are independent: an object implementing several interfaces is registered once
        // per matching kind. A later InstanceCreator for the same type replaces the earlier one.
        if (typeAdapter instanceof InstanceCreator) {
            typeAdapters.put(type, (InstanceCreator<?>) typeAdapter);
        }
        if (typeAdapter instanceof JsonSerializer || typeAdapter instanceof ValueDeserializer) {
            final ScopeKey scopeKey = ScopeKey.of(type);
            factories.add(TreeTypeAdapter.newFactoryWithMatchRawType(scopeKey, typeAdapter));
        }
        if (typeAdapter instanceof ScopedProvider) {
            factories.add(TypeAdapters.newFactory(ScopeKey.of(type), (ScopedProvider) typeAdapter));
        }
        return this;
    }

    /**
     * Registers a type hierarchy adapter for a specific base type.
     *
     * @param baseType the base type for which the {@code typeAdapter} should be used
     * @param typeAdapter This object must be of type {@link JsonSerializer},
     *     {@link ValueDeserializer} or {@link ScopedProvider}.
     * @return this {@code GsonBuilder} object for repeated registration.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public GsonBuilder registerTypeHierarchyAdapter(final Class<?> baseType, final Object typeAdapter) {
        Preconditions.checkArgument(typeAdapter instanceof JsonSerializer || typeAdapter instanceof ValueDeserializer
                || typeAdapter instanceof ScopedProvider);

        // Tree-based hierarchy adapters go to hierarchyFactories, but a ScopedProvider hierarchy
        // adapter goes to factories, keeping its registration order among exact-type adapters.
        if (typeAdapter instanceof ValueDeserializer || typeAdapter instanceof JsonSerializer) {
            hierarchyFactories.add(TreeTypeAdapter.newTypeHierarchyFactory(baseType, typeAdapter));
        }
        if (typeAdapter instanceof ScopedProvider) {
            factories.add(TypeAdapters.newTypeHierarchyFactory(baseType, (ScopedProvider) typeAdapter));
        }
        return this;
    }

    /**
     * Configures serialization of {@code null} fields.
     *
     * @return this GsonBuilder
     */
    public GsonBuilder serializeNullsEnabled() {
        this.serializeNulls = true;
        return this;
    }

    /**
     * Specifies the pattern to use when serializing {@code Date} objects.
     *
     * @param pattern the pattern that dates will be serialized/deserialized to/from
     * @return this GsonBuilder
     */
    public GsonBuilder setDateFormat(final String pattern) {
        this.datePattern = pattern;
        return this;
    }

    /**
     * Disables HTML escaping.
     *
     * @return this GsonBuilder
     */
    public GsonBuilder disableHtmlEscaping() {
        this.htmlSafe = false;
        return this;
    }

    /**
     * Creates a {@link JsonConverter} instance based on the current configuration. This method does not
     * change this {@code GsonBuilder} instance and hence can be called multiple times.
     *
     * @return an instance of JsonConverter configured based on the current settings in this
     *     GsonBuilder
     */
    public JsonConverter create() {
        // The extra 3 leaves room for the Date, Timestamp and java.sql.Date factories.
        final List<TypeAdapterFactory2> factories = new ArrayList<>(this.factories.size() + this.hierarchyFactories.size() + 3);
        factories.addAll(this.factories);
        // Reversed so the most recently registered factory comes first.
        Collections.reverse(factories);

        final List<TypeAdapterFactory2> hierarchyFactories = new ArrayList<>(this.hierarchyFactories);
        Collections.reverse(hierarchyFactories);

        // All entries from factories precede all hierarchy factories whatever the registration
        // order; date factories come last.
        factories.addAll(hierarchyFactories);
        this.addDateAdapters(this.datePattern, this.dateStyle, this.timeStyle, factories);

        return new JsonConverter(this.excluder, this.fieldNamingPolicy,
                this.typeAdapters, this.complexMapKeySerialization,
                this.generateNonExecutableJson, this.escapeSpecialFloats, this.htmlSafe,
                this.prettyPrinting, this.excludeFieldsWithoutExposeAnnotation, this.serializeNulls, this.longSerializationPolicy,
                this.datePattern, this.dateStyle, this.timeStyle,
                this.factories, this.hierarchyFactories, factories);
    }

    /**
     * Adds type adapters for Date, Timestamp and java.sql.Date when a date pattern or both a date and a time style are set.
     */
    public final void addDateAdapters(final String datePattern, final int dateStyle, final int timeStyle, final List<TypeAdapterFactory2>
            factories) {
        DateAdapter dateTypeAdapter = null;
        DateAdapter timestampTypeAdapter = null;
        DateAdapter sqlDateTypeAdapter = null;

        // A pattern takes precedence over styles; a null, empty or whitespace-only pattern falls
        // through to the style check.
        if (datePattern != null && !"".equals(datePattern.trim())) {
            dateTypeAdapter = new DateAdapter(Date.class, datePattern);
            timestampTypeAdapter = new DateAdapter(Timestamp.class, datePattern);
            sqlDateTypeAdapter = new DateAdapter(java.sql.Date.class, datePattern);
        } else if (dateStyle != DateFormat.DEFAULT && timeStyle != DateFormat.DEFAULT) {
            dateTypeAdapter = new DateAdapter(Date.class, dateStyle, timeStyle);
            timestampTypeAdapter = new DateAdapter(Timestamp.class, dateStyle, timeStyle);
            sqlDateTypeAdapter = new DateAdapter(java.sql.Date.class, dateStyle, timeStyle);
        }

        // Register all factories for the different Date types
        if (dateTypeAdapter != null) {
            factories.add(TypeAdapters.newFactory(Date.class, dateTypeAdapter));
            factories.add(TypeAdapters.newFactory(Timestamp.class, timestampTypeAdapter));
            factories.add(TypeAdapters.newFactory(java.sql.Date.class, sqlDateTypeAdapter));
        }
    }
}
