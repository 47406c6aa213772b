package com.ixtatia.companion.bluetooth.framework;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.VisibleForTesting;

import com.ixtatia.companion.bluetooth.models.VehicleModel;

/**
 * <b>INTERNAL database helper and action class.</b>
 */
@SuppressWarnings("WeakerAccess")
class VehicleDatabaseHelper extends SQLiteOpenHelper {

    //region DATA ELEMENTS
    private static final String TAG = "i";

    /**
     * This is created lazily and only inside the synchronized getInstance. closeDatabases sets it
     * back to null.
     */
    private static VehicleDatabaseHelper instance;
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which wipes
     * all vehicle rows.
     */
    private static final int DATABASE_VERSION = 7;

    //Table names
    private final String vehicleTableName = "VehicleDatabaseTable";
    private final String declinedVehicleTableName = "DeclinedVehicleDatabaseTable";

    //Table columns
    private final String huIdentifierColumn = "huIdentifier";
    private final String versionColumn = "version";
    private final String carlineColumn = "carline";
    private final String telematicsColumn = "telematics";
    private final String screenSizeColumn = "screenSize";
    private final String vlineColumn = "vline";
    private final String bstyleColumn = "bstyle";
    private final String vinColumn = "vin";
    private final String odometerColumn = "odometer";
    private final String maintenanceInfoColumn = "maintenanceInfo";
    private final String fuelLevelColumn = "fuelLevel";
    private final String timeStampFuelLevelColumn = "timeStampFuelLevel";
    private final String tirePressureColumn = "tirePressure";
    private final String timeStampTirePressureColumn = "timeStampTirePressure";
    private final String rangeInfoColumn = "rangeInfo";
    private final String tempSpeedInfoColumn = "tempSpeedInfo";
    private final String hybridInfoColumn = "hybridInfo";
    private final String tripCompInfoColumn = "tripCompInfo";
    private final String huLangInfoColumn = "huLangInfo";
    private final String countryInfoColumn = "countryInfo";
    private final String hashedPinColumn = "hashedPin";
    private final String enabledColumn = "enabled";
    private final String poiToSendColumn = "poiToSend";
    private final String imageToSendColumn = "imageToSend";

    //Database
    private SQLiteDatabase writableDatabase = null;
    private SQLiteDatabase readableDatabase = null;
    //endregion

    //region IMPLEMENTATION
    private VehicleDatabaseHelper(Context context) {
        // The file name and version are fixed here. SQLiteOpenHelper compares the version with the
        // one stored in the file to decide whether to call onCreate or onUpgrade.
        super(context, "MbCompanionDatabaseFramework.db", null, DATABASE_VERSION);
    }

    /**
     * This function works with a singleton and returns always the same instance of the database
     * @param context context
     * @return instance database instance
     */
    protected static synchronized VehicleDatabaseHelper getInstance(Context context) {
        // Use the application context
        if (instance == null && context != null) {
            MbLog.debug(TAG, "Opening Vehicle Database Framework");
            // The application context is kept rather than the caller's context, because the
            // singleton outlives any single Activity or Service.
            instance = new VehicleDatabaseHelper(context.getApplicationContext());
        }
        // This returns null when no instance exists yet and the context is null.
        return instance;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     * <p><em>This function open the database and
     * returns a readable instance of the database</em></p>
     *
     * @return database instance
     */
    private synchronized SQLiteDatabase openReadableDatabase() {
        // An existing handle is reused while it is open. It is only replaced when it is null or
        // has been closed.
        if ( null == readableDatabase || !readableDatabase.isOpen() ) {
            // The handle comes from whatever getInstance returns. After close() has cleared the
            // singleton, that is a newly built helper, not this one.
            readableDatabase = getInstance(BluetoothSession.getContext()).getReadableDatabase();
        }
        // A closed handle is only logged; it is still returned to the caller.
        if (!readableDatabase.isOpen()) {
            MbLog.error(TAG, "MB Readable database is closed " + readableDatabase.isOpen());
        }
        return readableDatabase;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     * <p><em>This function open the database and
     * returns a writable instance of the database</em></p>
     *
     * @return database instance
     */
    private synchronized SQLiteDatabase openWritableDatabase() {
        // isClosed needs both handles open. Before the first read or write, both are still null,
        // so this logs even though a writable handle is opened right after.
        if (isClosed()) {
            MbLog.error(TAG, "MB database is closed " + isClosed());
        }
        if ( null == writableDatabase || !writableDatabase.isOpen() ) {
            writableDatabase = getInstance(BluetoothSession.getContext()).getWritableDatabase();
        }
        if (!writableDatabase.isOpen()) {
            MbLog.error(TAG, "MB Writable database is closed " + writableDatabase.isOpen());
        }
        return writableDatabase;
    }

    /**
     * Resets the singleton and closes the databases
     */
    private void closeDatabases () {
        // Clearing the singleton makes the next getInstance build a new helper. The handle fields
        // of this object are also nulled, so the open methods fetch fresh handles.
        instance = null;
        if (readableDatabase != null) {
            readableDatabase.close();
            readableDatabase = null;
        }
        if (writableDatabase != null) {
            writableDatabase.close();
            writableDatabase = null;
        }
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     * <p>
     * Receiving the pointer to image which will be send
     * </p>
     *
     * @param huID         the hu identifier
     */
    String getImageToSend(final String huID) {
        SQLiteDatabase db = openReadableDatabase();
        String imgPath = null;
        Cursor c = db.rawQuery("SELECT " + imageToSendColumn + " FROM " + vehicleTableName
                + " WHERE " + huIdentifierColumn + " =?", new String[] { huID });

        // The identifier is the primary key, so at most one row matches. The loop keeps the value
        // of the last row, and the result is null when no row exists.
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                imgPath = c.getString(c.getColumnIndex(imageToSendColumn));
                c.moveToNext();
            }
        }
        c.close();
        return imgPath;
    }

    /**
     * Check if reference to database is closed
     * @return true if any reference is closed, false if both are open
     */
    public boolean isClosed() {
        // This is true until both the readable and the writable handle have been opened at least
        // once.
        return readableDatabase == null || !readableDatabase.isOpen() || writableDatabase == null || !writableDatabase.isOpen();
    }

    //region SAVE METHODS

    /**
     * This function saves  values from a VehicleModel into the database
     *
     * @param vehicle    vehicle model which should be saved into the database
     * @param hashedPin  the hashed pin of the vehicle
     * @return true if everything was stored successfully
     */
    boolean saveVehicleModel(final VehicleModel vehicle, final String hashedPin) {
        // The VIN is passed as null, so a newly inserted row has an encrypted null VIN until
        // updateVin runs. The screen size is turned into text with String.valueOf before it is
        // encrypted.
        return saveVehicle(vehicle.getHuIdentifier(),
                vehicle.getVersion(),
                vehicle.getCarline(),
                vehicle.getHeadUnit().getTelematics(),
                String.valueOf(vehicle.getHeadUnit().getScreen().getSize()),
                vehicle.getVline(),
                vehicle.getBstyle(),
                null /* the vin is not saved here */,
                hashedPin);
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Stores the odometer to database.</em></p>
     *
     * @param huIdentifier the HuId
     * @param drivenTotalMeters current Odometer
     * @return boolean success if everything was stored correctly
     */
    boolean updateOdometer(final String huIdentifier, final String drivenTotalMeters) {
        SQLiteDatabase db = openWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(odometerColumn, encrypt(drivenTotalMeters));
        // The number of updated rows is ignored, so this returns true even when no row has this
        // identifier.
        db.update(vehicleTableName, cv, huIdentifierColumn + "=?", new String[] { huIdentifier });
        return true;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Updates the POI and the image to send in the database.</em></p>
     *
     * @param huIdentifier the HuId
     * @param poiToSend    the POI which shall be sent
     * @param imageToSend  the image which shall be sent
     * @return true if a row was updated
     */
    boolean updatePoiToSend(final String huIdentifier, final String poiToSend, final String imageToSend) {
        SQLiteDatabase db = openWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(poiToSendColumn, encrypt(poiToSend));
        // The image path is stored unencrypted, and getImageToSend reads it back without decrypt.
        // Both sides must change together, or the path will be returned as cipher text or passed
        // to decrypt unencrypted.
        cv.put(imageToSendColumn, imageToSend);
        // Unlike the other update methods, this returns false when no row has this identifier.
        return db.update(vehicleTableName, cv, huIdentifierColumn + "=?", new String[] { huIdentifier }) >0;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Stores the (initial) vehicle information to database.</em></p>
     *
     * @param huIdentifier the HuId
     * @param version current Version
     * @param carline     the carline
     * @param telematics  the telematics
     * @param screenSize  the screenSize
     * @param vline       the vline
     * @param bstyle      the bstyle
     * @param vin         the VIN - may be null.
     * @param hashedPin         the hashedPin - may be null.
     * @return boolean success if everything was stored correctly
     */
    boolean saveVehicle(final String huIdentifier, final String version, final String carline,
                                final String telematics, final String screenSize, final String vline,
                                final String bstyle, final String vin, String hashedPin) {
        // A null identifier returns false before any database handle is opened.
        if (huIdentifier == null) {
            return false;
        }
        SQLiteDatabase db = openWritableDatabase();
        Cursor c = db.query(vehicleTableName, null, huIdentifierColumn + " =?", new String[] {huIdentifier}, null, null, null, null);
        // A row is inserted only when none exists for this identifier. An existing row is left
        // untouched, so a second save with new values changes nothing. The method returns true
        // either way.
        if ( null==c || c.getCount() <= 0) {
            ContentValues cv = new ContentValues();
            // The identifier is stored unencrypted because every lookup matches it with "=?". An
            // encrypted key would only match if encrypt returned the same text for the same input.
            cv.put(huIdentifierColumn, huIdentifier + "");
            cv.put(versionColumn, encrypt(version));
            cv.put(carlineColumn, encrypt(carline));
            cv.put(telematicsColumn, encrypt(telematics));
            cv.put(screenSizeColumn, encrypt(screenSize));
            cv.put(vlineColumn, encrypt(vline));
            cv.put(bstyleColumn, encrypt(bstyle));
            cv.put(vinColumn, encrypt(vin));
            cv.put(hashedPinColumn, encrypt(hashedPin));

            db.insert(vehicleTableName, null, cv);
        }
        c.close();
        return true;
    }

    /**
     * Every value column except the image path goes through encrypt. It is protected so tests can
     * replace the key store.
     */
    @VisibleForTesting
    protected String encrypt(String toEncrypt) {
        return MbKeyStore.getInstance().encrypt(toEncrypt);
    }
    //endregion

    boolean updateMaintenanceInfo(final String huIdentifier, final String maintenanceInfoValue) {
        SQLiteDatabase db = openWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(maintenanceInfoColumn, encrypt(maintenanceInfoValue));
        db.update(vehicleTableName, cv, huIdentifierColumn + "=?", new String[] { huIdentifier });
        return true;
    }

    /**
     * This must be the inverse of encrypt, because every reader except getImageToSend passes
     * stored values through it.
     */
    @VisibleForTesting
    protected String decrypt(String toDecrypt) {
        return MbKeyStore.getInstance().decrypt(toDecrypt);
    }


    //region UPDATE METHODS

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Updates the fuel level percentage value to database.</em></p>
     *
     * @param huIdentifier the HuId
     * @param currentLevelPercentage    current fuel level in percentage
     * @return boolean success if everything was stored correctly
     */
    boolean updateFuelLevel(final String huIdentifier, final String currentLevelPercentage) {
        MbLog.debug(TAG, "[Fuel] Newly update fuel level " + currentLevelPercentage);
        SQLiteDatabase db = openWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(fuelLevelColumn, encrypt(currentLevelPercentage));
        // The CURRENT_TIMESTAMP default only applies on insert, so each update has to set the
        // timestamp itself.
        cv.put(timeStampFuelLevelColumn, LibUtils.getCurrentTimestamp());
        db.update(vehicleTableName, cv, huIdentifierColumn + "=?", new String[] { huIdentifier });

        // The broadcast carries the plain, unencrypted value. It is sent even when no row matched,
        // because the update count is not looked at.
        Intent fuelInfoIntent = new Intent("mb_bluetooth_INTENT_ACTION_FUEL_INFO");
        fuelInfoIntent.putExtra("mb_bluetooth_INTENT_EXTRA_KEY_FUEL_INFO", currentLevelPercentage);
        BluetoothSession.getContext().sendBroadcast(fuelInfoIntent);
        return true;
    }


    @Override
    public synchronized void close() {
        // The helper's own database is closed first, then the cached handles and the singleton are
        // cleared.
        super.close();
        MbLog.debug(TAG, "Closing database");
        closeDatabases();
    }

    /**
     * Return true if vehicle exists in database
     * @param huIdentifier vehicle identifier
     * @return true if vehicle exists in database
     */
    boolean hasVehicle(final String huIdentifier) {
        if (huIdentifier == null) {
            return false;
        }
        // Existence is checked through the writable handle. A non-empty cursor means a row with
        // this identifier exists.
        SQLiteDatabase db = openWritableDatabase();
        Cursor c = db.query(vehicleTableName, null, huIdentifierColumn + " =?", new String[] {huIdentifier}, null, null, null, null);

        if (c.getCount() > 0) {
            c.close();
            return true;
        }
        c.close();
        return false;
    }


    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Stores the tire pressure values to database.</em></p>
     *
     * @param huIdentifier        the HuId
     * @param tirePressuresValues current tire pressures
     * @return boolean success if everything was stored correctly
     */
    boolean updateTirePressure(final String huIdentifier, final String tirePressuresValues) {
        SQLiteDatabase db = openWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(tirePressureColumn, encrypt(tirePressuresValues));
        cv.put(timeStampTirePressureColumn, LibUtils.getCurrentTimestamp());
        db.update(vehicleTableName, cv, huIdentifierColumn + "=?", new String[] { huIdentifier });

        Intent tirePressureIntent = new Intent("mb_bluetooth_INTENT_ACTION_TIRE_PRESSURE_INFO");
        // The extra key spelling differs from the column name. Receivers must use this exact
        // string.
        tirePressureIntent.putExtra("mb_bluetooth_INTENT_EXTRA_KEY_TIRE_PRESURE_INFO", tirePressuresValues);
        BluetoothSession.getContext().sendBroadcast(tirePressureIntent);

        return true;
    }
    //endregion

    /**
     * Receiving the stored Vin
     *
     * @param huIdentifier the hu identifier
     */
    String getVin(final String huIdentifier) {
        SQLiteDatabase db = openReadableDatabase();
        String vin = null;
        Cursor c = db.rawQuery("SELECT " + vinColumn + " FROM " + vehicleTableName
                + " WHERE " + huIdentifierColumn + " =?", new String[] { huIdentifier });

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                // The stored value passes through decrypt even when it was saved from a null
                // input.
                vin = decrypt(c.getString(c.getColumnIndex(vinColumn)));
                c.moveToNext();
            }
        }
        c.close();
        return vin;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Stores the vin to database.</em></p>
     *
     * @param huIdentifier the HuId
     * @param vin       the VIN
     * @return boolean success if everything was stored correctly
     */
    boolean updateVin (final String huIdentifier, final String vin) {
        SQLiteDatabase db = openWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(vinColumn, encrypt(vin));
        db.update(vehicleTableName, cv, huIdentifierColumn + "=?", new String[] { huIdentifier });
        return true;
    }

    /**
     * Receiving the hashedPin value
     *
     * @param huIdentifier the hu identifier
     */
    String getHashedPin(final String huIdentifier) {
        SQLiteDatabase db = openReadableDatabase();
        String hashedPin = null;
        // All columns are selected, but only hashedPin is read from the cursor.
        Cursor c = db.rawQuery("SELECT * FROM " + vehicleTableName
                + " WHERE " + huIdentifierColumn + " =?", new String[] { huIdentifier });

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                hashedPin = decrypt(c.getString(c.getColumnIndex(hashedPinColumn)));
                c.moveToNext();
            }
        }
        c.close();
        db.query(vehicleTableName, null, huIdentifierColumn + "=?", new String[] { huIdentifier }, null, null, null, null).close();
        return hashedPin;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Stores the hashedPin to database.</em></p>
     *
     * @param huId the HuId
     * @param enabled     the hashedPin
     * @return boolean success if everything was stored correctly
     */
    boolean updateHashedPin(final String huId, final String enabled) {
        SQLiteDatabase db = openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(hashedPinColumn, encrypt(enabled));
        db.update(vehicleTableName, values, huIdentifierColumn + " =?", new String[] {huId });
        return true;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Receives the "enabled" pairing value from database.</em></p>
     *
     * @param huIdentifier the HuId
     * @return the decrypted "enabled" value, or null if none is stored
     */
    String getEnabled(final String huIdentifier) {
        // A null identifier throws here, while the other getters pass it straight to the query.
        if (huIdentifier == null) {
            throw new NullPointerException("HU Id must not be null");
        }
        String enabled = null;
        SQLiteDatabase db = openReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + enabledColumn + " FROM " + vehicleTableName
                + " WHERE " + huIdentifierColumn + " =?", new String[] { huIdentifier });

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                enabled = decrypt(c.getString(c.getColumnIndex(enabledColumn)));
                c.moveToNext();
            }
        }
        c.close();
        return enabled;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Stores the pairing "enabled" value to database.</em></p>
     *
     * @param handleIdentifier      the HuId (= handle identifier)
     * @param isPairingEnabled      the pairing "enabled" value
     * @return boolean success if everything was stored correctly
     */
    boolean updateEnabled(final String handleIdentifier, final String isPairingEnabled) {
        SQLiteDatabase db = openWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(enabledColumn, encrypt(isPairingEnabled));
        db.update(vehicleTableName, cv, huIdentifierColumn + " =?", new String[] { handleIdentifier });
        return true;
    }

    /**
     * Receiving the telematics value
     *
     * @param huIdentifier the hu identifier
     */
    String getTelematics(final String huIdentifier) {
        SQLiteDatabase db = openReadableDatabase();
        String telematics = null;
        Cursor c = db.rawQuery("SELECT " + telematicsColumn + " FROM " + vehicleTableName
                + " WHERE " + huIdentifierColumn + " =?", new String[] { huIdentifier });

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                telematics = decrypt(c.getString(c.getColumnIndex(telematicsColumn)));
                c.moveToNext();
            }
        }
        c.close();
        return telematics;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Stores range info to database.</em></p>
     *
     * @param huIdentifier           the HuId
     * @param rangeInfoValueInMeters the range value
     * @return boolean success if everything was stored correctly
     */
    boolean updateRangeInfo(final String huIdentifier, final String rangeInfoValueInMeters) {
        SQLiteDatabase db = openWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(rangeInfoColumn, encrypt(rangeInfoValueInMeters));
        db.update(vehicleTableName, cv, huIdentifierColumn + " =?", new String[] { huIdentifier });
        return true;
    }

    String getPoiToSend(final String huID) {
        SQLiteDatabase db = openReadableDatabase();
        String pathToPOIToSend = null;
        Cursor c = db.rawQuery("SELECT " + poiToSendColumn + " FROM " + vehicleTableName
                + " WHERE " + huIdentifierColumn + " =?", new String[] { huID });

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                pathToPOIToSend = decrypt(c.getString(c.getColumnIndex(poiToSendColumn)));
                c.moveToNext();
            }
        }
        c.close();
        return pathToPOIToSend;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Stores temperature and average speed info to database.</em></p>
     *
     * @param huIdentifier                  the HuId
     * @param temperatureAndSpeedValueCombo temperature and speed value
     * @return boolean success if everything was stored correctly
     */
    boolean updateTempSpeedInfo(final String huIdentifier, final String temperatureAndSpeedValueCombo) {
        SQLiteDatabase db = openWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(tempSpeedInfoColumn, encrypt(temperatureAndSpeedValueCombo));
        db.update(vehicleTableName, cv, huIdentifierColumn + "=?", new String[] { huIdentifier });

        return true;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Stores hybridInfo value to database. </em></p>
     *
     * @param huIdentifier the HuId
     * @param hybridInfo   the hybrid value
     * @return boolean success if everything was stored correctly
     */
    boolean updateHybridInfo(final String huIdentifier, final String hybridInfo) {
        SQLiteDatabase db = openWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(hybridInfoColumn, encrypt(hybridInfo));
        // Hybrid updates also overwrite the fuel level timestamp, because the two values share
        // that column.
        cv.put(timeStampFuelLevelColumn, LibUtils.getCurrentTimestamp());
        db.update(vehicleTableName, cv, huIdentifierColumn + "=?", new String[]{huIdentifier});

        Intent fuelInfoIntent = new Intent("mb_bluetooth_INTENT_ACTION_HYBRID_INFO");
        fuelInfoIntent.putExtra("mb_bluetooth_INTENT_EXTRA_KEY_HYBRID_INFO", hybridInfo);
        BluetoothSession.getContext().sendBroadcast(fuelInfoIntent);

        return true;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Stores the trip computer info into the database.</em></p>
     *
     * @param huID          the HuId
     * @param tripCompValue the values of the Trip Computer.
     * @return boolean success if everything was stored correctly
     */
    boolean updateTripCompInfo(final String huID, final String tripCompValue) {
        SQLiteDatabase db = openWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(tripCompInfoColumn, encrypt(tripCompValue));
        // Like the other update methods, this encrypts the value before storing it and reports
        // true whatever the update count was.
        db.update(vehicleTableName, cv, huIdentifierColumn + "=?", new String[] { huID });

        return true;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Stores unit language information to database.</em></p>
     *
     * @param huID        the HuId
     * @param languageStr the language
     * @return boolean success if everything was stored correctly
     */
    boolean updateHuLangInfo(final String huID, final String languageStr) {
        SQLiteDatabase db = openWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(huLangInfoColumn, encrypt(languageStr));
        db.update(vehicleTableName, cv, huIdentifierColumn + "=?", new String[] { huID });
        return true;
    }

    /**
     * <b>INTERNAL. DO NOT USE.</b>
     *
     * <p><em>Stores unit country information into the database.</em></p>
     *
     * @param huID        the HuId
     * @param countryStr the country
     * @return boolean success if everything was stored correctly
     */
    boolean updateCountryInfo(final String huID, final String countryStr) {
        SQLiteDatabase db = openWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(countryInfoColumn, encrypt(countryStr));
        db.update(vehicleTableName, cv, huIdentifierColumn + "=?", new String[] { huID });
        return true;
    }
    //endregion

    @Override
    public void onCreate(SQLiteDatabase db) {
        MbLog.debug(TAG, "onCreate");
        // The two timestamp columns default to the insert time, so a new row has timestamps before
        // any fuel or tire update.
        String query = "CREATE TABLE IF NOT EXISTS " + vehicleTableName
                + " ( " +
                huIdentifierColumn + " TEXT PRIMARY KEY, " +
                versionColumn + " TEXT, " +
                carlineColumn + " TEXT, " +
                telematicsColumn + " TEXT, " +
                screenSizeColumn + " TEXT, " +
                vlineColumn + " TEXT, " +
                bstyleColumn + " TEXT, " +
                vinColumn + " TEXT, " +
                fuelLevelColumn + " TEXT, " +
                timeStampFuelLevelColumn + " DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                tirePressureColumn + " TEXT, " +
                timeStampTirePressureColumn + " DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                rangeInfoColumn + " TEXT, " +
                tempSpeedInfoColumn + " TEXT, " +
                hybridInfoColumn + " TEXT, " +
                tripCompInfoColumn + " TEXT, " +
                huLangInfoColumn + " TEXT, " +
                countryInfoColumn + " TEXT, " +
                hashedPinColumn + " TEXT, " +
                enabledColumn + " TEXT, " +
                poiToSendColumn + " TEXT, " +
                imageToSendColumn + " TEXT, " +
                odometerColumn + " TEXT, " +
                maintenanceInfoColumn + " TEXT" +
                ");";
        db.execSQL(query);

        // The declined table has only the identifier column, with no key, so the same identifier
        // can appear more than once.
        query = "CREATE TABLE IF NOT EXISTS " + declinedVehicleTableName + " ( " + huIdentifierColumn + " TEXT );";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the vehicle table with every stored vehicle, and onCreate
        // rebuilds it empty. The declined table is not dropped, so its rows survive an upgrade
        // because its CREATE uses IF NOT EXISTS.
        db.execSQL("DROP TABLE IF EXISTS " + vehicleTableName);
        onCreate(db);
    }
}
