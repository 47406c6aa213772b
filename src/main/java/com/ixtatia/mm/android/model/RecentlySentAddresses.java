/*
 * Keeps a short, newest-first list of sent locations as JSON in app preferences, with no copy held
 * in memory between calls. Every read deserializes the list and drops entries stored seven days or
 * more ago. It writes the list back only if that removed something. get() then turns each entry
 * into an OscarLocation. add() does the same read, puts the new entry first, trims to maxEntries,
 * drops older entries at the same latitude and longitude, and always writes back.
 */
package com.ixtatia.mm.android.model;

import com.ixtatia.mm.android.data.mbe.json.OscarLocation;
import com.ixtatia.mm.android.data.mbe.json.StreetAddress;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.util.Function;
import com.ixtatia.mm.android.util.Iterables;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;

import java.io.IOException;
import java.util.List;

/**
 * A Collection for addresses sent from the app, providing automatic age-off,
 * and a maximum number of entries.
 */
public class RecentlySentAddresses {

    /**
     * 86,400,000 ms per day; seven days is 604,800,000 ms, the age at which getEntries drops an
     * entry.
     */
    public static final long MILLISECONDS_IN_ONE_DAY = 24L * 60L * 60L * 1000L;
    public static final long MILLISECONDS_IN_SEVEN_DAYS = 7 * MILLISECONDS_IN_ONE_DAY;
    /**
     * Default cap; the package-private constructor accepts a different maxEntries.
     */
    public static final int MAX_ENTRIES = 10;

    private final AppPreferences appPreferences;
    private final ObjectMapper objectMapper;
    private final CurrentTimeProvider currentTimeProvider;
    private final int maxEntries;

    public RecentlySentAddresses(AppPreferences appPreferences,
                                 ObjectMapper objectMapper,
                                 CurrentTimeProvider currentTimeProvider) {
        this(appPreferences, objectMapper, currentTimeProvider, MAX_ENTRIES);
    }

    RecentlySentAddresses(AppPreferences appPreferences,
                          ObjectMapper objectMapper,
                          CurrentTimeProvider currentTimeProvider,
                          int maxEntries) {
        this.appPreferences = appPreferences;
        this.objectMapper = objectMapper;
        this.currentTimeProvider = currentTimeProvider;
        this.maxEntries = maxEntries;
    }


    /**
     * Each call rereads and ages off the stored list first. Latitude and longitude are stored as
     * text and parsed here, so a stored value that is not a number makes Double.parseDouble throw.
     */
    public List<OscarLocation> get() {
        final List<AddressEntry> entries = getEntries();
        return Iterables.asList(Iterables.map(entries, new Function<OscarLocation, AddressEntry>() {

            @Override
            public OscarLocation call(AddressEntry addressEntry) {
                // Street fields stay null for entries saved from a location that had no address.
                StreetAddress streetAddress = StreetAddress.create(addressEntry.streetName, addressEntry.streetNumber);

                return OscarLocation.create(
                        addressEntry.name,
                        addressEntry.displayName,
                        Double.parseDouble(addressEntry.latitude),
                        Double.parseDouble(addressEntry.longitude),
                        streetAddress);
            }
        }));
    }


    /**
     * The filter uses positions in the list after the new entry has been put at index 0. With
     * maxEntries 10 and ten stored entries, the old tenth entry moves to index 10 and is dropped.
     * If an older entry also has the same latitude and longitude, it is dropped too, leaving nine.
     */
    public void add(final OscarLocation oscarLocation) {
        final List<AddressEntry> entries = getEntries();
        entries.add(0, new AddressEntry(oscarLocation, currentTimeProvider));
        // Persist is forced because the new entry always changes the list, even when the filter
        // removes nothing.
        filterAndPersist(entries, true, new Function<Boolean, AddressEntry>() {
            @Override public Boolean call(AddressEntry addressEntry) {
                int index = entries.indexOf(addressEntry);
                // Enforce max
                if (index >= maxEntries) {
                    return false;
                }
                // Keep only newest entry for same address
                if (index > 0 && isSameLocation(addressEntry, oscarLocation)) {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Matches on the latitude and longitude text only, so "1.5" and "1.50" count as different
     * places; name and street are ignored.
     */
    private boolean isSameLocation(AddressEntry addressEntry, OscarLocation location) {
        return location != null
                && String.valueOf(addressEntry.latitude).equals(location.latitude())
                && String.valueOf(addressEntry.longitude).equals(location.longitude());
    }

    /**
     * A stored JSON string that cannot be read surfaces as a RuntimeException wrapping the
     * IOException.
     */
    private List<AddressEntry> getEntries() {
        final List<AddressEntry> entries;
        try {
            CollectionType listType =
                    objectMapper.getTypeFactory().constructCollectionType(List.class, AddressEntry.class);
            entries = objectMapper.readValue(appPreferences.getRecentlySentAddressesJson(), listType);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Writes back only when ageing removed something, so plain reads don't rewrite
        // preferences.
        return filterAndPersist(entries, false, new Function<Boolean, AddressEntry>() {
            @Override
            public Boolean call(AddressEntry addressEntry) {
                // Keeps an entry only if it was stored strictly after now minus seven days; one
                // stored exactly seven days ago is dropped.
                long deleteBefore = currentTimeProvider.getDateTime().getMillis() - MILLISECONDS_IN_SEVEN_DAYS;
                return addressEntry.storedAt > deleteBefore;
            }
        });
    }

    private List<AddressEntry> filterAndPersist(List<AddressEntry> entries, boolean forcePersist,
            final Function<Boolean, AddressEntry> filter) {
        final List<AddressEntry> filteredEntries = Iterables.asList(Iterables.filter(entries, filter));
        // List.equals compares element by element through AddressEntry.equals, so any removal
        // makes the two lists differ.
        if (!filteredEntries.equals(entries) || forcePersist) {
            persistEntries(filteredEntries);
        }
        return filteredEntries;
    }

    private void persistEntries(List<AddressEntry> entries) {
        try {
            String serializedEntries = objectMapper.writeValueAsString(entries);
            appPreferences.saveRecentlySentAddressesJson(serializedEntries);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * JSON form of a location, with public fields and a no-argument constructor for Jackson;
     * storedAt is epoch milliseconds taken from currentTimeProvider.
     */
    public static class AddressEntry {
        public String name;
        public String displayName;
        public String latitude;
        public String longitude;
        public String streetNumber;
        public String streetName;
        public Long storedAt;

        public AddressEntry() {
            // default constructor for Jackson deserialization
        }

        public AddressEntry(OscarLocation oscarLocation, CurrentTimeProvider currentTimeProvider) {
            name = oscarLocation.name();
            displayName = oscarLocation.displayName();
            latitude = oscarLocation.latitude();
            longitude = oscarLocation.longitude();
            if (oscarLocation.address() != null) {
                streetNumber = oscarLocation.address().streetNumber();
                streetName = oscarLocation.address().streetName();
            }
            storedAt = currentTimeProvider.getDateTime().getMillis();
        }

        /**
         * Compares all seven fields, including storedAt; filterAndPersist's change check and
         * add()'s indexOf both rely on this.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AddressEntry that = (AddressEntry) o;

            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null) return false;
            if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
            if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
            if (streetNumber != null ? !streetNumber.equals(that.streetNumber) : that.streetNumber != null) return false;
            if (streetName != null ? !streetName.equals(that.streetName) : that.streetName != null) return false;
            return !(storedAt != null ? !storedAt.equals(that.storedAt) : that.storedAt != null);

        }

        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
            result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
            result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
            result = 31 * result + (streetNumber != null ? streetNumber.hashCode() : 0);
            result = 31 * result + (streetName != null ? streetName.hashCode() : 0);
            result = 31 * result + (storedAt != null ? storedAt.hashCode() : 0);
            return result;
        }
    }
}
