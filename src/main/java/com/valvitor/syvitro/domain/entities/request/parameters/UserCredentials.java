package com.valvitor.syvitro.domain.entities.request.parameters;

import com.valvitor.syvitro.domain.entities.Candidate;

import java.io.Serializable;

public class UserCredentials implements Serializable {
    public String encryptedToken;
    public String currentIp;
    public Candidate candidate = new Candidate();

    @Override
    public String toString() {
        return encryptedToken;
    }

    /**
     * Valida si la información del Usuario es válida
     *
     * @return true, si el token es válido
     */
    public static boolean isValidToken(UserCredentials userCredentials) {
        // A null credentials object counts as invalid instead of throwing.
        return (userCredentials != null && userCredentials.isValid());
    }

    // TODO: IMPLEMENTAR VALIDACIÓN SI EL USUARIO TIENE UNA DIRECCIÓN IP PARA SER USADA
    public boolean isValid() {
        // The IP address is not part of validity; the token and the candidate's user id, email and
        // contact name must all be present and non-empty.
        return candidate != null &&
                candidate.userId != null && candidate.userId.length() > 0 &&
                encryptedToken != null && encryptedToken.length() > 0 &&
                candidate.email != null && candidate.email.length() > 0 &&
                candidate.contactName != null && candidate.contactName.length() > 0;
    }
}
