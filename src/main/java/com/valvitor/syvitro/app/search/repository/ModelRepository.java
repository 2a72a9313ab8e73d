package com.valvitor.syvitro.app.search.repository;

import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

import rx.Observable;

/**
 * ActiveAndroid repository of one model type, kept as a stack of bounded size.
 */
public class ModelRepository<T extends Model> {

    protected final Class<T> type;

    public ModelRepository(Class<T> type) {
        this.type = type;
    }

    public List<T> getAllItemsWithLimit(int limit, String orderField, String direction) {
        return new Select().from(type).orderBy(orderField + " " + direction).limit(limit).execute();
    }

    public Observable<List<T>> getAllItems(final int limit, final String orderField, final String direction) {
        return Observable.fromCallable(() -> getAllItemsWithLimit(limit, orderField, direction));
    }

    public void deleteAll() {
        new Delete().from(type).execute();
    }

    public void deleteById(int id) {
        new Delete().from(type).where("Id = ?", id).execute();
    }

    /**
     * Saves the item, then drops the rows beyond the stack size, oldest by orderField first.
     */
    protected T storeItem(T item, RepositoryStackOptions options, String orderField) {
        item.save();
        if (options != null && options.getMaxStack() > 0) {
            List<T> extra = new Select().from(type).orderBy(orderField + " DESC, Id DESC")
                    .limit(-1).offset(options.getMaxStack()).execute();
            for (T old : extra) {
                old.delete();
            }
        }
        return item;
    }

    /**
     * How many items the stack keeps; 0 or less keeps all.
     */
    public static class RepositoryStackOptions {
        private final int maxStack;

        public RepositoryStackOptions(int maxStack) {
            this.maxStack = maxStack;
        }

        public int getMaxStack() {
            return maxStack;
        }
    }
}
