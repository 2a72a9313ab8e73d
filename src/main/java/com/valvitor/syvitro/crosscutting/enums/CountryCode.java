package com.valvitor.syvitro.crosscutting.enums;

/**
 * It contains all the countries ids with their respective strings for SSO
 */
public enum CountryCode {

    /**
     * The ids are not contiguous: 19 and 34 to 36 are absent, so the ordinal cannot be used in
     * place of the value.
     */
    Colombia(1,"CO"),//"es-CO"
    Mexic(2,"MX"),//"es-MX"
    Peru(3,"PE"),//"es-PE"
    Chile(4,"CL"), //"es-CL"
    Argentina(5,"AR"),
    Ecuador(6,"EC"),//"es-EC"
    Venezuela(7,"VE"),//"es-VE"
    Costa_Rica(8,"CR"),//"es-CR"
    Guatemala(9,"GT"),//"es-GT"
    El_Salvador(10,"SV"),//"es-SV"
    Uruguay(11,"UY"),//es-UY
    Paraguay(12,"PY"),//es-PY
    Panama(13,"PA"),//es-PA
    Honduras(14,"HN"),//es-HN
    Nicaragua(15,"NI"),//es-NI
    Republica_Dominicana(16,"DO"),//es-DO
    Bolivia(17,"BO"),//es-BO
    Cuba(18,"CU"),//es-CU
    Australia(20,"AU"),//en-AU
    Canada(21,"CA"),//en-CA
    Irlanda(22,"IE"),//en-IE
    NuevaZelanda(23,"NZ"),//en-NZ
    Sudafrica(24,"ZA"),//en-ZA
    Inglaterra(25,"GB"),//en-GB
    EstadosUnidos(26,"US"),//en-US
    Singapur(27,"SG"),//en-SG
    India(28,"IN"),//en-IN
    Malasia(29,"MY"),//en-MY
    Filipinas(30,"PH"),//en-PH
    Kenia(31,"KE"),//en-KE
    Indonesia(32,"ID"),//en-ID
    HongKong(33,"HK"),//en-HK
    Spain(37, "ES");//es-ES

    private static CountryCode[] values = null;

    private int value;
    private String countryCode;

    /**
     * Creates a new instance of CountryCode with the given country code.
     *
     * @param value       is the value returned as an integer.
     * @param countryCode is the country code to be returned.
     */
    CountryCode(int value, String countryCode) {
        this.value = value;
        this.countryCode = countryCode;
    }

    /**
     * Gets the int value of the instance.
     *
     * @return the int value of the instance.
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Get the string type needed to request the culture.
     *
     * @param value is the integer value we need to look for.
     * @return the string type
     */
    public static String getCountryCode(int value) {
        if (values == null) {
            values = CountryCode.values();
        }
        for (CountryCode cc : values) {
            if (cc.value == value)
                return cc.countryCode;
        }

        return "";
    }
}
