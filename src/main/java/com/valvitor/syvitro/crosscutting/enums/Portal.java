/*
 * Maps each portal to a fixed integer id, with Empty as 0, and converts ids back to portals
 * through fromValue.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum Portal {
    Empty(0),
    SyvitroColombia(1),
    SyvitroMexico(2),
    SyvitroPeru(3),
    SyvitroChile(4),
    SyvitroArgentina(5),
    SyvitroEcuador(6),
    SyvitroVenezuela(7),
    SyvitroCostaRica(8),
    SyvitroGuatemala(9),
    SyvitroElSalvador(10),
    SyvitroUruguay(11),
    SyvitroParaguay(12),
    SyvitroPanama(13),
    SyvitroHonduras(14),
    SyvitroNicaragua(15),
    SyvitroRepublicaDominicana(16),
    SyvitroBolivia(17),
    SyvitroCuba(18),
    SyvitroPuertoRico(19),
    BestJobsAustralia(20),
    BestJobsCanada(21),
    BestJobsIrlanda(22),
    BestJobsNuevaZelanda(23),
    BestJobsSudafrica(24),
    BestJobsInglaterra(25),
    BestJobsEstadosUnidos(26),
    BestJobsSingapur(27),
    BestJobsIndia(28),
    BestJobsMalasia(29),
    BestJobsFilipinas(30),
    BestJobsKenia(31),
    BestJobsIndonesia(32),
    BestJobsHongKong(33),
    SyvitroHome(34),
    BestJobsHome(35),
    SyvitroEspana(36),
    Turquia(37);

    private int Value;
    private static Portal[] values = null;

    private Portal(int value) {
        this.Value = value;
    }

    public int getValue() {
        return Value;
    }


    /**
     * Caches the values() array on first use so later lookups skip a fresh copy, then scans
     * linearly. An unknown id such as 38 or -1 returns null rather than Empty, so callers must
     * handle null.
     */
    public static Portal fromValue(int value) {
        if (values == null) {
            values = Portal.values();
        }

        for (Portal portal : values) {
            if (portal.Value == value) {
                return portal;
            }
        }

        return null;
    }
}
