package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.configuration.json.pinning.PinningDomain;

import java.util.List;

/**
 * The certificate pins the backend hands out (per domain, its pin hashes). Once it holds some,
 * the HTTP clients pin with them instead of the pins built into the app. Rows have the form of
 * BuildConfig.PINNING_CERTIFICATES: the domain followed by its pins.
 */
public class CertificatePinningService {

    private volatile String[][] certificates;

    public boolean hasCertificates() {
        String[][] current = certificates;
        return current != null && current.length > 0;
    }

    public String[][] getCertificates() {
        return certificates;
    }

    public void updatePinningDomains(List<PinningDomain> pinningDomains) {
        if (pinningDomains == null || pinningDomains.isEmpty()) {
            return;
        }
        String[][] rows = new String[pinningDomains.size()][];
        for (int i = 0; i < rows.length; i++) {
            PinningDomain domain = pinningDomains.get(i);
            List<String> pins = domain.getPins();
            String[] row = new String[1 + (pins == null ? 0 : pins.size())];
            row[0] = domain.getDomain();
            for (int p = 1; p < row.length; p++) {
                row[p] = pins.get(p - 1);
            }
            rows[i] = row;
        }
        certificates = rows;
    }

    public void updatePins(List<PinningDomain> pinningDomains) {
        updatePinningDomains(pinningDomains);
    }

    public void updateCertificates(List<PinningDomain> pinningDomains) {
        updatePinningDomains(pinningDomains);
    }
}
