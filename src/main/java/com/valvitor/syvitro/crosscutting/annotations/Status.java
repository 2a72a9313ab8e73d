/*
 * Source-only int codes for entity statuses. Codes 1 to 13 run in sequence, while LongTimeInactive
 * (99) and CompleteDeletion (991) sit outside that range.
 */
package com.valvitor.syvitro.crosscutting.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Status {
    int LongTimeInactive = 99;
    int Pendiente = 1;
    int Activo = 2;
    int Vencido = 3;
    int Eliminado = 4;
    int Bloqueado = 5;
    int Desactivado = 6;
    int Reversible = 7;
    int Agotado = 8;
    int Reversible_Agotado = 9;
    int Congelado = 10;
    int ClientExists = 11;
    int NotExistsPhone = 12;
    int Anulado = 13;
    int CompleteDeletion = 991;
}
