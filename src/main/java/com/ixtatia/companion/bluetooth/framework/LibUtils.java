/*
 * Static helpers used around the Bluetooth link: hex and byte conversion, byte chunking, random
 * values, PNG and Base64 image conversion, a timestamp, position parsing and several name lookups.
 * The hex encoders share the HEX_CHARS lookup table and hold no other state. The name helpers read
 * string resources through BluetoothSession.getContext(), unless isRunningTests finds the test
 * class, in which case a fixed label is returned instead. sanitizeName and initDeviceInfo read or
 * write the MbConnectionManager singleton, so they rely on that manager being set up.
 */
package com.ixtatia.companion.bluetooth.framework;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.ixtatia.companion.bluetooth.LatLng;
import com.ixtatia.companion.bluetooth.R;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class LibUtils {

    // Byte arrays are defined and can be easily reused to avoid always
    // creating new byte arrays.
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
    private static final byte[] EMPTY_BYTES = {};

    /**
     * Returns one of the sixteen uppercase hex characters, chosen with a new java.util.Random on
     * each call.
     */
    public static String randomHexDigit() {
        final String hexDigits = "0123456789ABCDEF";
        return String.valueOf(hexDigits.charAt(new Random().nextInt(hexDigits.length())));
    }

    public static String byteToHex(byte b) {
        StringBuilder sb = new StringBuilder(40);

        // The byte is sign-extended before the shift, so the mask is needed. For (byte)0xA5, which
        // is -91, -91 >> 4 is -6 and -6 & 0x0f is 10, giving 'A'; the low nibble 5 then gives
        // "A5".
        sb.append(HEX_CHARS[b >> 4 & 0x0f]);
        sb.append(HEX_CHARS[b & 0x0f]);

        return sb.toString();
    }



    /**
     * Reads the label through labelRes, the resource id of the manifest label.
     */
    public static String getAppLabel(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();

        int stringId = applicationInfo.labelRes;
        return context.getString(stringId);

    }


    /**
     * PNG is lossless, so the quality argument 100 does not change the output, and Base64.DEFAULT
     * inserts line breaks into long output. A null bitmap gives null.
     */
    public static String bitmapToBase64(Bitmap bitmap){

        String result = null;

        if(bitmap!= null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] byteArray = out.toByteArray();
            result = Base64.encodeToString(byteArray, Base64.DEFAULT);
        }
        return result;
    }



    /**
     * Capitalizes the first letter of each word
     */
    static String capitalizeWords(String phrase) {
        if (TextUtils.isEmpty(phrase)) {
            return phrase;
        }
        final char[] chars = phrase.toCharArray();
        boolean capitalize = true;
        String transformedString = "";

        // The flag is set by whitespace and cleared only by the next letter, so leading
        // punctuation or digits keep it set: "hello (world) 3rd" becomes "Hello (World) 3Rd".
        for (char achar : chars) {
            if (capitalize && Character.isLetter(achar)) {
                transformedString += Character.toUpperCase(achar);
                capitalize = false;
            } else {
                if (Character.isWhitespace(achar)) {
                    capitalize = true;
                }
                transformedString += achar;
            }
        }
        return transformedString;
    }

    /**
     * Null gives an empty string; otherwise each byte becomes two uppercase digits, so {0x0A,
     * (byte)0xFF} gives "0AFF".
     */
    public static String bytesToHex(byte[] bins) {
        if (bins == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder(40);

        for (byte bin : bins) {
            sb.append(HEX_CHARS[bin >> 4 & 0x0f]);
            sb.append(HEX_CHARS[bin & 0x0f]);
        }

        return sb.toString();
    }

    /**
     * Copies consecutive slices of at most size bytes, with the last one possibly shorter: 10
     * bytes with size 4 give lengths 4, 4 and 2. An empty array gives an empty list, and size must
     * be positive for start to advance.
     */
    public static List<byte[]> splitIntoChunks(byte[] list, int size) {
        List<byte[]> chunkedList = new ArrayList<>();
        for (int start = 0; start < list.length; start+=size) {
            chunkedList.add(
                    Arrays.copyOfRange(list, start, Math.min(list.length, start + size)));
        }
        return chunkedList;
    }

    public static byte[] randomBytes(int len) {
        final byte[] byteArray = new byte[len];
        new Random().nextBytes(byteArray);
        for (int i = 0; i < byteArray.length; i++) {
            byteArray[i] = (byte) (byteArray[i] & 0xff);
        }
        return byteArray;
    }

    /**
     * Returns the fixed "Companion" under tests so no Android context is touched; otherwise it
     * returns the bt_app_name resource.
     */
    public static String getBtAppName() {
        return isRunningTests() ? "Companion" : BluetoothSession.getContext().getString(R.string.bt_app_name);
    }

    /**
     * Reads two hex digits per byte, high nibble first, so "1F" gives (1 << 4) + 15 = 31. Null
     * gives the shared empty array. The length must be even, because an odd length makes charAt
     * read past the end and throw.
     */
    public static byte[] hexToBytes(String s) {
        if (s == null) return EMPTY_BYTES;

        int len = s.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * Returns null when an exception is raised during decoding; decodeByteArray also returns null
     * for bytes that are not an image.
     */
    public static Bitmap base64ToBitmap(String base64){
        Bitmap bmp = null;
        try {
            byte[] encodeByte = Base64.decode(base64, Base64.DEFAULT);
            bmp = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        }catch (Exception e) {
            String msg = e.getMessage();
        }

        return bmp;

    }

    /**
     * Get the Feature name from String resources
     */
    public static String getFeatureName() {
        return isRunningTests() ? "Companion" : BluetoothSession.getContext().getString(R.string.app_feature_name) ;
    }

    /**
     * getDefaultAdapter returns null on a device without Bluetooth, so getName throws
     * NullPointerException and the name is built from Build instead. Manufacturer "acme" with
     * model "X1" gives "Acme X1"; a model that already starts with the manufacturer is used alone,
     * capitalized.
     */
    public static String getDeviceName() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        try {
            return bluetoothAdapter.getName();
        } catch (final NullPointerException ex) {
            final String manufacturer = Build.MANUFACTURER;
            final String model = Build.MODEL;
            if (model.startsWith(manufacturer)) {
                return capitalizeWords(model);
            } else {
                return capitalizeWords(manufacturer) + " " + model;
            }
        }

    }


    /**
     * The name is returned unchanged when the manager's escape-special-chars flag is off or the
     * name is null or empty. Otherwise every occurrence of each listed character is removed, so
     * "a.b-(c)" becomes "abc".
     */
    public static String sanitizeName(String name) {

        if (!MbConnectionManager.getInstance().isEscapeSpecialCharsHotfixEnabled()) {
            return name;
        }

        if (TextUtils.isEmpty(name)) return name;

        String[] specialChars = {"\\", "^", "$", "{", "}", "[", "]", "(", ")", ".", "*", "+", "?", "|", "&", "<", ">", "-"};
        String temp = name;
        String hidden = "";
        boolean modified = false;

        for (int i=0; i<specialChars.length; i++) {
            if (temp.contains(specialChars[i])) {
                if (!modified) modified = true;
                temp = temp.replace(specialChars[i], "");
                hidden = temp;
            }
        }

        name = modified ? hidden : temp;

        return name;
    }

    public static String getCurrentTimestamp() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        return dateFormat.format(date);
    }


    /**
     * The name the app gives itself towards the head unit (the feature name).
     */
    public static String getLocalAddress() {
        return getFeatureName();
    }

    /**
     * The name the app is shown under on the head unit (the Bluetooth app name).
     */
    public static String getOtherAddress() {
        return getBtAppName();
    }

    /**
     * The creator written into GPX documents.
     */
    public static String getGenerator() {
        return getBtAppName();
    }

    /**
     * Makes sure the phone's device name is known before it is sent in NEGOTIATE_PARAMS.
     */
    public static void initDeviceInfo() {
        // huName is filled only when it is empty, and the field is written directly, so a name
        // that is already set is kept.
        MbConnectionManager manager = MbConnectionManager.getInstance();
        if (TextUtils.isEmpty(manager.getHuName())) {
            manager.huName = getDeviceName();
        }
    }

    /**
     * Reads a position stored as "latitude,longitude"; null when it is not in that form.
     */
    public static LatLng parsePosition(String position) {
        // Exactly one comma is required. "48.1, 11.5" gives LatLng(48.1, 11.5) after trimming,
        // while "1,2,3" or a non-numeric part gives null.
        String[] parts = position.split(",");
        if (parts.length != 2) return null;
        try {
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns true only when the named test class can be loaded; the name helpers use this to
     * avoid touching BluetoothSession.
     */
    public static boolean isRunningTests() {
        try {
            Class.forName("com.ixtatia.companion.bluetooth.framework.LibUtilsTest");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

}
