/*
 * Stores pending KPI action codes as ActiveAndroid rows. Neither constructor sets the identifier
 * i, so delete and exists find a row only when i was assigned elsewhere. getPendingKpiAction
 * drains the table: it reads all rows, deletes them all and returns what it read, letting any
 * query exception propagate.
 */
package com.valvitor.syvitro.domain.services.parameters;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "KpiActionCredentials")
public class KpiActionCredentials extends Model {

  @Column(name = "identifier")
  public String i;

  @Column(name = "action")
  public int action;

  /**
   * Leaves action at 0 and i null.
   */
  public KpiActionCredentials(){
  }

  public KpiActionCredentials(int action){
      this.action = action;
  }

  public static void delete(String id) {
    new Delete().from(KpiActionCredentials.class).where("identifier = ?", id).execute();
  }

  public static boolean exists(String id) {
    KpiActionCredentials kpiCredential =
        new Select().from(KpiActionCredentials.class).where("identifier = ?", id).executeSingle();
    return kpiCredential != null;
  }

  public static List<KpiActionCredentials> getPendingKpiAction() {
    List<KpiActionCredentials> pendingKpi =
        new Select().from(KpiActionCredentials.class).execute();
    new Delete().from(KpiActionCredentials.class).execute();
    return pendingKpi;
  }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

}
