package com.ixtatia.mm.android.util;

import java.util.UUID;

/**
 * Random ids, behind a class so that tests can hand in fixed ones.
 */
public class RandomProvider {

    public String generateNewUuid() {
        return UUID.randomUUID().toString();
    }

    public String generateId() {
        return generateNewUuid();
    }
}
