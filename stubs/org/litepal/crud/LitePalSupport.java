/*
 * Part of the LitePal stand-in (see org/litepal/LitePal.java): the base class of the mapped models.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class LitePalSupport {
    private final Set<String> fieldsToSetToDefault = new HashSet<>();

    /**
     * Inserts this object as a new row; false when the insert fails.
     */
    public boolean save() {
        return LitePal.getDatabase().insert(getClass().getSimpleName(), null, values(false)) != -1;
    }

    /**
     * Writes to every row matching conditions (a where clause with ?, then its values) the fields
     * that hold a value other than their default, and those named by setToDefault. Returns the
     * number of rows changed.
     */
    public int updateAll(String... conditions) {
        ContentValues values = values(true);
        if (values.size() == 0) return 0;
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return LitePal.getDatabase().update(getClass().getSimpleName(), values, where, args);
    }

    /**
     * Makes the next updateAll write this field's default value.
     */
    public void setToDefault(String fieldName) {
        fieldsToSetToDefault.add(fieldName);
    }

    // the column values of this object; changedOnly leaves out fields at their default value
    private ContentValues values(boolean changedOnly) {
        ContentValues values = new ContentValues();
        try {
            Object defaults = getClass().getDeclaredConstructor().newInstance();
            for (Field field : LitePal.columns(getClass())) {
                String name = field.getName();
                Object value = fieldsToSetToDefault.contains(name) ? field.get(defaults) : field.get(this);
                if (changedOnly && !fieldsToSetToDefault.contains(name) && Objects.equals(value, field.get(defaults))) continue;
                if (value == null) values.putNull(name);
                else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Float || value instanceof Double) values.put(name, ((Number) value).doubleValue());
                else if (value instanceof Number) values.put(name, ((Number) value).longValue());
                else values.put(name, value.toString());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
