package com.belmevan.gasdeliveryapp;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Geocoder that knows the addresses a test adds (use with {@code @Config(shadows =
 * ShadowAddressBook.class)} and call {@link #reset()} before each test: Robolectric does not
 * reset test shadows). The same answers for every Geocoder, from any thread.
 * <ul>
 * <li>getFromLocation: the addresses within {@link #REACH} degrees of the point, nearest first.</li>
 * <li>getFromLocationName: the addresses whose lines or feature name contain the text (ignoring
 * case); with a box, those inside the box come first, as the box is only a preference.</li>
 * </ul>
 */
@Implements(Geocoder.class)
public class ShadowAddressBook {

    public static final double REACH = 0.01;

    private static final List<Address> BOOK = new CopyOnWriteArrayList<Address>();

    /**
     * Adds an address at the point: its lines, e.g. "1200 Main St", "Houston, TX 77002"; the
     * feature name is the first line, the locality and admin area are read from the last line
     * ("City, ST zip") where it has that form. Returns it for further fields.
     */
    public static Address add(double latitude, double longitude, String postalCode, String... lines) {
        Address address = new Address(Locale.US);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setPostalCode(postalCode);
        address.setCountryCode("US");
        address.setCountryName("United States");
        for (int i = 0; i < lines.length; i++) {
            address.setAddressLine(i, lines[i]);
        }
        address.setFeatureName(lines[0]);
        String[] cityState = lines[lines.length - 1].split(", ");
        if (cityState.length == 2) {
            address.setLocality(cityState[0]);
            address.setAdminArea(cityState[1].split(" ")[0]);
        }
        BOOK.add(address);
        return address;
    }

    @Resetter
    public static void reset() {
        BOOK.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<Address>();
        for (Address address : BOOK) {
            if (distance(address, latitude, longitude) <= REACH) {
                int i = 0;
                while (i < found.size() && distance(found.get(i), latitude, longitude)
                        <= distance(address, latitude, longitude)) {
                    i++;
                }
                found.add(i, address);
            }
        }
        return new ArrayList<Address>(found.subList(0, Math.min(maxResults, found.size())));
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return getFromLocationName(locationName, maxResults, -90, -180, 90, 180);
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults,
                                                double lowerLeftLatitude, double lowerLeftLongitude,
                                                double upperRightLatitude, double upperRightLongitude) {
        List<Address> inside = new ArrayList<Address>();
        List<Address> outside = new ArrayList<Address>();
        String wanted = locationName.toLowerCase(Locale.US);
        for (Address address : BOOK) {
            StringBuilder text = new StringBuilder(String.valueOf(address.getFeatureName()));
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                text.append('\n').append(address.getAddressLine(i));
            }
            if (text.toString().toLowerCase(Locale.US).contains(wanted)) {
                boolean inBox = address.getLatitude() >= lowerLeftLatitude
                        && address.getLatitude() <= upperRightLatitude
                        && address.getLongitude() >= lowerLeftLongitude
                        && address.getLongitude() <= upperRightLongitude;
                (inBox ? inside : outside).add(address);
            }
        }
        inside.addAll(outside);
        return new ArrayList<Address>(inside.subList(0, Math.min(maxResults, inside.size())));
    }

    private static double distance(Address address, double latitude, double longitude) {
        return Math.hypot(address.getLatitude() - latitude, address.getLongitude() - longitude);
    }
}
