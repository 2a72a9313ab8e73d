// Stand-in for ActiveAndroid (not on Maven Central): small working replacement over android.database.sqlite
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class Update {
    private final Class<? extends Model> type;
    private final List<Object> args = new ArrayList<>();
    private String set;
    private String where;

    public Update(Class<? extends Model> type) { this.type = type; }

    /**
     * Returns this Update itself, unlike ActiveAndroid, whose set gives a separate Set object that
     * carries where and execute.
     */
    public Update set(String clause, Object... values) {
        set = clause;
        for (Object v : values) args.add(Model.toSql(v));
        return this;
    }

    public Update where(String clause, Object... values) {
        where = clause;
        for (Object v : values) args.add(Model.toSql(v));
        return this;
    }

    public void execute() {
        ActiveAndroid.execSQL("UPDATE " + Cache.getTableInfo(type).getTableName() + " SET " + set
                + (where != null ? " WHERE " + where : ""), args.toArray());
    }
}
