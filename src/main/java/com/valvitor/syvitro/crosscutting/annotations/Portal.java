/*
 * Source-only int codes for portals, running without gaps from 0 for Empty to 37. Values 34 and
 * 35, CTHome and BJHome, are the only entries besides Empty that are not country names. The values
 * are constant ints, so they compile directly into the code that uses them, and changing one means
 * rebuilding every class that uses it.
 */
package com.valvitor.syvitro.crosscutting.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Portal {
    int Empty        = 0;
    int Colombia     = 1;
    int Mexico       = 2;
    int Peru         = 3;
    int Chile        = 4;
    int Argentina    = 5;
    int Ecuador      = 6;
    int Venezuela    = 7;
    int CostaRica    = 8;
    int Guatemala    = 9;
    int ElSalvador   = 10;
    int Uruguay      = 11;
    int Paraguay     = 12;
    int Panama       = 13;
    int Honduras     = 14;
    int Nicaragua    = 15;
    int RepublicaDominicana= 16;
    int Bolivia      = 17;
    int Cuba         = 18;
    int PuertoRico   = 19;
    int Australia    = 20;
    int Canada       = 21;
    int Irlanda      = 22;
    int NuevaZelanda = 23;
    int Sudafrica    = 24;
    int Inglaterra   = 25;
    int EstadosUnidos= 26;
    int Singapur     = 27;
    int India        = 28;
    int Malasia      = 29;
    int Filipinas    = 30;
    int Kenia        = 31;
    int Indonesia    = 32;
    int HongKong     = 33;
    int CTHome       = 34;
    int BJHome       = 35;
    int Espana       = 36;
    int Turquia      = 37;
}
