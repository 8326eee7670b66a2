/*
 * Stand-in for the LitePal ORM, which no package registry here serves: a small working ORM over
 * Android's own SQLite, with only the members this app calls. The database name, its version and
 * the mapped classes come from assets/litepal.xml; each mapped class gets a table of its simple
 * name, with an id column and one column per field (booleans stored as 1 and 0).
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static SQLiteOpenHelper helper;

    /**
     * Reads assets/litepal.xml and opens the database it names, creating the mapped tables.
     */
    public static void initialize(Context context) {
        String dbname = "litepal";
        int version = 1;
        List<String> mappings = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                switch (parser.getName()) {
                    case "dbname":
                        dbname = parser.getAttributeValue(null, "value");
                        break;
                    case "version":
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                        break;
                    case "mapping":
                        mappings.add(parser.getAttributeValue(null, "class"));
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml can't be read", e);
        }
        if (helper != null) helper.close();
        helper = new SQLiteOpenHelper(context, dbname + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                onUpgrade(db, 0, 0);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (String className : mappings) {
                    try {
                        Class<?> cls = Class.forName(className);
                        StringBuilder sql = new StringBuilder("create table if not exists " + cls.getSimpleName()
                                + " (id integer primary key autoincrement");
                        for (Field field : columns(cls)) {
                            Class<?> type = field.getType();
                            String column = type == float.class || type == double.class ? "real"
                                    : type.isPrimitive() ? "integer" : "text";
                            sql.append(", ").append(field.getName()).append(' ').append(column);
                        }
                        db.execSQL(sql.append(')').toString());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
                    }
                }
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    /**
     * conditions[0] is a where clause with ? placeholders, the rest are their values.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * The stored fields of a model class: its own and its superclasses' below LitePalSupport.
     */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())
                        || field.isSynthetic()) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
