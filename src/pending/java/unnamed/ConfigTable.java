/*
 * Builds and reads a flat table with two slots over a ByteBuffer: slot 0 holds a string offset and
 * slot 1 holds a boolean.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ConfigTable extends FlatTable {
    public static int createTable(TableBuilder builder, int stringField, boolean boolField) {
        // startTable(2) reserves both slots, and each add call must come between it and endTable.
        builder.startTable(2);
        addFirstField(builder, stringField);
        addFlagField(builder, boolField);
        return endTable(builder);
    }

    public static void addFirstField(TableBuilder builder, int stringField) {
        builder.addOffset(0, stringField, 0);
    }

    public static void addFlagField(TableBuilder builder, boolean enableFlag) {
        builder.addBoolean(1, enableFlag, false);
    }

    public static int endTable(TableBuilder builder) {
        int o = builder.endTable();
        // Vtable offset 4 is slot 0, the string, so finishing fails if that field was never added.
        builder.requireField(o, 4);
        return o;
    }

    public ConfigTable wrap(int _i, ByteBuffer _bb) {
        this.init(_i, _bb);
        return this;
    }

    public void init(int _i, ByteBuffer _bb) {
        bufPos = _i;
        bb = _bb;
        // The table begins with a signed offset back to its vtable, and the vtable's first short
        // is the vtable length.
        vtable = _i - bb.getInt(_i);
        vtableLength = bb.getShort(vtable);
    }

    public String getString() {
        int indexBoolField = fieldOffset(4);
        // Despite its name, the variable reads slot 0, the string; fieldOffset returns 0 for an
        // absent field, which yields null.
        return indexBoolField != 0 ? readString(indexBoolField + bufPos) : null;
    }

    public boolean getBool() {
        int o = fieldOffset(6);
        // Offset 6 is slot 1; an absent field reads as false.
        return o != 0 && bb.get(o + bufPos) != 0;
    }


}
