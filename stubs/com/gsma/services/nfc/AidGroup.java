/*
 * Stand-in for the GSMA NFC handset API's AidGroup (com.gsma.services.nfc), not the API: the AIDs
 * (hexadecimal application ids) an OffHostService answers to, kept in memory.
 */
package com.gsma.services.nfc;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AidGroup {

    private static final Pattern AID = Pattern.compile("([0-9A-Fa-f]{2}){5,16}");

    private final String description;
    private final String category;
    private final List<String> aids = new ArrayList<>();

    AidGroup(String description, String category) {
        this.description = description;
        this.category = category;
    }

    /** Adds an AID of 5 to 16 bytes in hexadecimal. */
    public void addNewAid(String aid) {
        if (aid == null || !AID.matcher(aid).matches()) {
            throw new IllegalArgumentException("Invalid AID: " + aid);
        }
        aids.add(aid.toUpperCase());
    }
}
