/*
 * Part of the LitePal stand-in (see LitePal.java): a query built by LitePal.where().
 */
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * The matching rows of modelClass's table, in the order they were saved.
     */
    public <T> List<T> find(Class<T> modelClass) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<Field> fields = LitePal.columns(modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(modelClass.getSimpleName(), null, where, args,
                null, null, "id")) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (cursor.isNull(index)) continue;
                    if (type == boolean.class) field.setBoolean(row, cursor.getInt(index) != 0);
                    else if (type == int.class) field.setInt(row, cursor.getInt(index));
                    else if (type == long.class) field.setLong(row, cursor.getLong(index));
                    else if (type == float.class) field.setFloat(row, cursor.getFloat(index));
                    else if (type == double.class) field.setDouble(row, cursor.getDouble(index));
                    else field.set(row, cursor.getString(index));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
