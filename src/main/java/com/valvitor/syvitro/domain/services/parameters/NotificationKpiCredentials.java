/*
 * Stores notification KPI records as ActiveAndroid rows keyed by a caller-supplied notification
 * id, with the notification type and device UID. Static helpers delete or test a row by that
 * identifier, and getPendingKpi drains the table by reading all rows and then deleting them all.
 * The KpiAction field is Java-transient and is set only through setAction.
 */
package com.valvitor.syvitro.domain.services.parameters;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.valvitor.syvitro.app.utils.DeviceUIDUtils;
import com.valvitor.syvitro.domain.kpi.KpiAction;

import java.util.List;

@Table(name = "NotificationKpiCredentials")
public class NotificationKpiCredentials extends Model {

  @Column(name = "identifier")
  public String i;

  @Column(name = "type")
  public int t;

  @Column(name = "device_id")
  public String d;

  @Column(name = "action")
  private transient KpiAction action;

    /**
     * Duplicate ids are not rejected here, so delete and exists act on every row sharing one id.
     */
    public NotificationKpiCredentials(int notificationType, String uniqueNotificationId) {
        this.t = notificationType;
        this.i = uniqueNotificationId;
        this.d = DeviceUIDUtils.Companion.getDeviceUID();
    }

  /**
   * Leaves every field at its default: i and d null, t 0, action null.
   */
  public NotificationKpiCredentials(){
  }

  public int getNotificationType() {
    return t;
  }

  public void setAction(KpiAction action){
    this.action = action;
  }

  public static void delete(String id) {
    new Delete().from(NotificationKpiCredentials.class).where("identifier = ?", id).execute();
  }

  public static boolean exists(String id) {
    NotificationKpiCredentials kpiCredential =
        new Select().from(NotificationKpiCredentials.class).where("identifier = ?", id).executeSingle();
    return kpiCredential != null;
  }

  /**
   * Returns the rows read before the delete; any query exception propagates, since nothing is
   * caught here.
   */
  public static List<NotificationKpiCredentials> getPendingKpi() {
    List<NotificationKpiCredentials> pendingKpi =
        new Select().from(NotificationKpiCredentials.class).execute();
    new Delete().from(NotificationKpiCredentials.class).execute();
    return pendingKpi;
  }

  public KpiAction getAction() {
    return action;
  }
}
