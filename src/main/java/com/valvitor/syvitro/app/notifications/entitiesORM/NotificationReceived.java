/*
 * ActiveAndroid table that records the identifiers of received notifications. Its static helpers
 * delete a record or check whether one exists by identifier. The identifier column is indexed and
 * unique, and an insert with an identifier that is already stored is ignored rather than failing.
 */
package com.valvitor.syvitro.app.notifications.entitiesORM;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

@Table(name = "NotificationsReceived")
public class NotificationReceived extends Model {

    //region Properties

    @Column(name = "identifier", index = true, unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    private int identifier;

    //endregion

    //region Methods

    public int getIdentifier() {
        return identifier;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    //endregion

    //region Static

    public static void delete(int identifier) {
        new Delete().from(NotificationReceived.class).where("identifier = ?", identifier).execute();
    }

    public static boolean exists(int identifier) {
        // executeSingle yields null when no row matches, so an identifier that is not stored
        // returns false.
        NotificationReceived notification = new Select().from(NotificationReceived.class).where("identifier = ?", identifier).executeSingle();
        return notification != null;
    }

    //endregion

}
