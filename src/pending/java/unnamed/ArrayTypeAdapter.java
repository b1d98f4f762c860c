/*
 * Gson adapter that reads and writes Java arrays, covering both plain array classes and generic
 * array types. FACTORY recognises such types, looks up the adapter for the element type and builds
 * an ArrayTypeAdapter around it. read collects the elements into a list and then creates an array
 * of the exact component class, while write emits each element in order. A JSON null maps to a
 * null array, and a null array to a JSON null.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapterRuntimeTypeWrapper;

import com.newrelic.com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ArrayTypeAdapter<E> extends TypeAdapter<Object> {
    public final TypeAdapter<E> componentTypeAdapter;

    public final Class<E> componentType;

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // only array types (generic or plain) are handled here
            Type type = typeToken.getType();
            // Returning null lets Gson try other factories for types that are not arrays.
            if (!(type instanceof GenericArrayType) && (!(type instanceof Class) || !((Class) type).isArray())) {
                return null;
            }

            // look up the adapter for the element type of the array
            Type componentType = $Gson$Types.getArrayComponentType(type);
            TypeAdapter<?> componentAdapter = gson.getAdapter(TypeToken.get(componentType));

            //noinspection unchecked
            return new ArrayTypeAdapter(gson, componentAdapter, $Gson$Types.getRawType(componentType));
        }
    };

    public ArrayTypeAdapter(Gson gson, TypeAdapter<E> _componentTypeAdapter, Class<E> _componentType) {
        // The element adapter is wrapped so writing can pick the adapter for each element's
        // runtime class rather than only the declared one.
        componentTypeAdapter = new TypeAdapterRuntimeTypeWrapper<E>(gson, _componentTypeAdapter, _componentType);
        componentType = _componentType;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        // Elements are buffered in a list because the array length is known only after the closing
        // bracket; an empty JSON array yields a zero-length array.
        List<E> objectsAsList = new ArrayList<E>();
        reader.beginArray();

        while (reader.hasNext()) {
            E componentInstance = componentTypeAdapter.read(reader);
            objectsAsList.add(componentInstance);
        }

        reader.endArray();

        int size = objectsAsList.size();

        // create the array of the component type
        Object pojo = Array.newInstance(componentType, size);

        // copy the read components into the array
        for (int i = 0; i < size; i++) {
            // Array.set unboxes values when the component type is primitive, so int[] and similar
            // arrays are filled too.
            Array.set(pojo, i, objectsAsList.get(i));
        }

        return pojo;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginArray();

        // write every element of the array
        int length = Array.getLength(value);
        for (int i = 0; i < length; i++) {
            // Array.get boxes primitive elements, so the element adapter always receives objects.
            Object component = Array.get(value, i);
            componentTypeAdapter.write(writer, (E) component);
        }
        writer.endArray();
    }
}
