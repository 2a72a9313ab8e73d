/*
 * Describes a jump between two int-identified places, whether to run it at init, an optional
 * request code, and an optional Redirectionable callback. Three constructors fill progressively
 * more fields.
 */
package com.valvitor.syvitro.data.entities;

import com.valvitor.syvitro.app.interfaces.Redirectionable;

public class Redirection {
    public int to;
    public int from;
    public boolean performAtInit = true;
    /**
     * Marker for a redirection that carries no request code, and the default for requestCode.
     */
    public static final int NO_REQUEST_CODE = -1;
    public int requestCode = NO_REQUEST_CODE;
    public Redirectionable redirectionable;

    /**
     * Leaves requestCode at NO_REQUEST_CODE and redirectionable null.
     */
    public Redirection(int from, int to, boolean performAtInit) {
        this.from = from;
        this.to = to;
        this.performAtInit = performAtInit;
    }

    public Redirection(int from, int to, boolean performAtInit, int requestCode) {
        this.from = from;
        this.to = to;
        this.performAtInit = performAtInit;
        this.requestCode = requestCode;
    }

    public Redirection(int from, int to, boolean performAtInit, int requestCode, Redirectionable redirectionable) {
        this.from = from;
        this.to = to;
        this.performAtInit = performAtInit;
        this.requestCode = requestCode;
        this.redirectionable = redirectionable;
    }
}
