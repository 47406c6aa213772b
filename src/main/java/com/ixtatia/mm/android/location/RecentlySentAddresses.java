/*
 * Keeps a capped, newest-first list of locations sent to the car as a JSON array in app
 * preferences, read and written through the Jackson mapper. Each read parses the stored string,
 * drops entries older than one week, and writes the shorter list back only when something was
 * dropped. addRecentLocation then puts the new entry at the front, removes older entries with the
 * same coordinates, cuts the list to maxEntries and always writes it. getRecentLocations turns the
 * remaining AddressEntry records back into SendToCarLocation objects.
 */
package com.ixtatia.mm.android.location;

import android.text.format.DateUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * This class takes care of storing and reading addresses that recently were sent to the car.
 */
public class RecentlySentAddresses
{
    private final AppPreferences preferences;
    private final ObjectMapper mapper;
    private final CurrentTimeProvider timeProvider;
    /**
     * Length cap enforced in addRecentLocation; the public constructor fixes it at 10, and the
     * package-private one lets callers pick another cap.
     */
    private final int maxEntries;

    public RecentlySentAddresses(AppPreferences preferences, ObjectMapper mapper, CurrentTimeProvider timeProvider)
    {

        this(preferences, mapper, timeProvider, 10);
    }

    RecentlySentAddresses(AppPreferences preferences, ObjectMapper mapper, CurrentTimeProvider timeProvider,
                          int maxEntries)
    {
        this.preferences = preferences;
        this.mapper = mapper;
        this.timeProvider = timeProvider;
        this.maxEntries = maxEntries;
    }

    /**
     * Get location objects that have recently been sent successfully to the car
     *
     * @return {@link SendToCarLocation} objects, sorted by time of adding (newest first)
     */
    public List<SendToCarLocation> getRecentLocations()
    {
        // Reading also expires old entries and may write preferences, so even this getter can
        // change stored state.
        final List<AddressEntry> locationList = readEntries();
        return Stream.of(locationList)
                .map(location -> {
                    final StreetAddress address =
                            new StreetAddress(location.streetName, location.streetNumber, location.city,
                                    location.country, location.postalCode, location.district);
                    // Coordinates are stored as text, so Double.parseDouble throws for an entry
                    // whose latitude or longitude is null or not a number.
                    return new SendToCarLocation(location.name, Double.parseDouble(location.latitude),
                            Double.parseDouble(location.longitude), address);
                })
                .collect(Collectors.toList());
    }

    /**
     * Add a location that was sent successfully to the car
     *
     * @param location Newly sent location
     */
    public void addRecentLocation(SendToCarLocation location)
    {
        // only remember locations that are flagged for the recent list
        if (!location.isAddToRecentlySentAddresses()) {
            return;
        }

        final List<AddressEntry> recentEntries = readEntries();

        // Inserting at index 0 keeps the list newest first and puts the new entry where the filter
        // below always keeps it.
        recentEntries.add(0, new AddressEntry(location, timeProvider));

        final List<AddressEntry> truncatedEntries = Stream.of(recentEntries).filter(
                entry -> {
                    // indexOf gives the position in the list before filtering, found through
                    // AddressEntry.equals. Example: with maxEntries 10 and 10 stored entries the
                    // list now holds 11, and the entry at index 10 fails index < 10. A stored
                    // entry at index 4 with the same latitude and longitude text as the new
                    // location is also removed, which leaves 9.
                    final int index = recentEntries.indexOf(entry);
                    return index < maxEntries && (index == 0 || !matchesLocation(entry, location));
                }
        ).collect(Collectors.toList());

        mergeAndPersist(recentEntries, truncatedEntries, true);
    }

    /**
     * Writes newList only when it differs element by element from oldList, or when force is set,
     * and returns newList in both cases.
     */
    private List<AddressEntry> mergeAndPersist(final List<AddressEntry> oldList, final List<AddressEntry> newList,
                                               boolean force)
    {
        if (!newList.equals(oldList) || force) {
            persist(newList);
        }
        return newList;
    }

    private void persist(List<AddressEntry> newList)
    {
        final String serializedEntries;
        try {
            serializedEntries = mapper.writeValueAsString(newList);
            preferences.setRecentlySentAddresses(serializedEntries);
        } catch (JsonProcessingException e) {
            // A serialization failure is rethrown unchecked, so nothing new is stored and the
            // caller sees a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    private boolean matchesLocation(AddressEntry location, SendToCarLocation other)
    {
        // Compared as text: the stored coordinates were made with String.valueOf of the same
        // getters in the AddressEntry constructor, so equal values give equal strings.
        return other != null && String.valueOf(location.latitude).equals("" + other.getLatitude())
                && String.valueOf(location.longitude).equals("" + other.getLongitude());
    }

    private List<AddressEntry> readEntries()
    {
        List<AddressEntry> entries;
        try {
            // A parse failure of the stored string surfaces as a RuntimeException from every
            // public method, since each one reads first.
            entries = mapper.readValue(preferences.getRecentlySentAddresses(),
                    mapper.getTypeFactory().constructCollectionType(List.class, AddressEntry.class));

        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // entries older than seven days are dropped
        final List<AddressEntry> remainingEntries = Stream.of(entries).filter(
                location -> location.timestamp > timeProvider.now().getMillis() - DateUtils.WEEK_IN_MILLIS
        ).collect(Collectors.toList());

        // force is false, so preferences are written only when at least one entry expired.
        return mergeAndPersist(entries, remainingEntries, false);
    }

    /**
     * JSON shape of one stored entry; public fields and the empty constructor let Jackson bind it,
     * and coordinates are kept as strings.
     */
    public static class AddressEntry
    {

        public String name;
        public String latitude;
        public String longitude;

        public String streetNumber;
        public String streetName;

        public String city;
        public String country;
        public String postalCode;
        public String district;

        public Long timestamp;

        public AddressEntry()
        {
            // empty for deserializing
        }

        public AddressEntry(SendToCarLocation other, CurrentTimeProvider timeProvider)
        {
            name = other.getName();
            latitude = String.valueOf(other.getLatitude());
            longitude = String.valueOf(other.getLongitude());
            // Without an address, only the name, coordinates and timestamp are filled, and the
            // StreetAddress rebuilt later has null parts.
            if (other.getAddress() != null) {
                streetNumber = other.getAddress().getStreetNumber();
                streetName = other.getAddress().getStreetName();
                city = other.getAddress().getCity();
                country = other.getAddress().getCountry();
                postalCode = other.getAddress().getPostalCode();
                district = other.getAddress().getDistrict();
            }

            timestamp = timeProvider.now().getMillis();
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null || AddressEntry.class != o.getClass()) return false;

            final AddressEntry other = (AddressEntry) o;

            if (name != null ? !name.equals(other.name) : other.name != null) return false;
            if (latitude != null ? !latitude.equals(other.latitude) : other.latitude != null) return false;
            if (longitude != null ? !longitude.equals(other.longitude) : other.longitude != null) return false;
            if (streetNumber != null ? !streetNumber.equals(other.streetNumber) : other.streetNumber != null)
                return false;
            if (streetName != null ? !streetName.equals(other.streetName) : other.streetName != null) return false;
            if (city != null ? !city.equals(other.city) : other.city != null) return false;
            if (country != null ? !country.equals(other.country) : other.country != null) return false;
            if (postalCode != null ? !postalCode.equals(other.postalCode) : other.postalCode != null) return false;
            if (district != null ? !district.equals(other.district) : other.district != null) return false;
            // The timestamp takes part in equality, so two entries for the same place saved at
            // different times are not equal; matchesLocation is what removes repeated places.
            return !(timestamp != null ? !timestamp.equals(other.timestamp) : other.timestamp != null);
        }

        @Override
        public int hashCode()
        {
            // Hashes only a subset of the fields that equals compares, so equal entries still get
            // equal hashes.
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
            result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
            result = 31 * result + (streetNumber != null ? streetNumber.hashCode() : 0);
            result = 31 * result + (streetName != null ? streetName.hashCode() : 0);
            result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
            return result;
        }
    }
}
