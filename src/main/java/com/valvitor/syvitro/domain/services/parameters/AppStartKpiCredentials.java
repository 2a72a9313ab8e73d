/*
 * Stores app-start KPI records as ActiveAndroid rows, each keyed by the current time in
 * milliseconds as a string, plus the device UID. Static helpers delete or test rows by that
 * identifier, and getPendingKpi drains the table by reading every row and then deleting them all.
 */
package com.valvitor.syvitro.domain.services.parameters;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.valvitor.syvitro.app.utils.DeviceUIDUtils;

import java.util.List;

@Table(name = "AppStartKpiCredentials")
public class AppStartKpiCredentials extends Model {

  @Column(name = "identifier")
  public String i;

  @Column(name = "device_id")
  public String d;

  @Column(name = "kpiId")
  private transient int kpiId;

  public AppStartKpiCredentials(){
      // Two records created in the same millisecond share an identifier, so delete and exists
      // match both.
      this.i = Long.toString(System.currentTimeMillis());
      this.d = DeviceUIDUtils.Companion.getDeviceUID();
  }

    public AppStartKpiCredentials(int kpiId) {
        this.i = Long.toString(System.currentTimeMillis());
        this.d = DeviceUIDUtils.Companion.getDeviceUID();
        this.kpiId = kpiId;
    }

  public static void delete(String id) {
    new Delete().from(AppStartKpiCredentials.class).where("identifier = ?", id).execute();
  }

  public static boolean exists(String id) {
    AppStartKpiCredentials kpiCredential =
        new Select().from(AppStartKpiCredentials.class).where("identifier = ?", id).executeSingle();
    return kpiCredential != null;
  }

  public static List<AppStartKpiCredentials> getPendingKpi() {
      List<AppStartKpiCredentials> pendingKpi;

      try{
          pendingKpi = new Select().from(AppStartKpiCredentials.class).execute();
          new Delete().from(AppStartKpiCredentials.class).execute();
      }catch (NullPointerException ex){
          // A NullPointerException from either query yields null instead of a list, so callers
          // must handle null; if it comes from the delete, the rows already read are dropped.
          pendingKpi = null;
      }
    return pendingKpi;
  }

    public int getKpiId(){
        return kpiId;
    }
}
