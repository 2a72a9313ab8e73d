/*
 * Abstract base with four public integer fields, each defaulting to 0, each returned unchanged by
 * its own getter, and inherited by InternalNotificationConfiguration.
 */
package com.valvitor.syvitro.domain.configurations.entities;

import com.syvitro.library.crosscutting.utils.ILoggable;

public abstract class RelaxableNotification implements ILoggable {

    public int rt = 0;
    public int rvmi = 0;
    public int rvai = 0;
    public int rvd = 0;

    public int getRelaxType() {
        return rt;
    }

    public int getRelaxValueMultiplyInterval() {
        return rvmi;
    }

    public int getRelaxValueAddInterval() {
        return rvai;
    }

    public int getRelaxValueMaxDiscards() {
        return rvd;
    }
}
