/*
 * Copies a prebuilt SQLite file from the app's assets into the app's databases folder, then reads
 * antenna, mount and wind-speed numbers from it. The getters depend on createDatabase having run
 * first, because onCreate makes no tables and the schema and data come only from the copied asset.
 * Each getter runs one query on the helper's shared connection, keeps the text of the last
 * matching row and parses it as a number. read picks a table and a column from its arguments and
 * fetches one row by rowid. close releases both the connection opened by openDataBase and the
 * helper's own connection.
 */
package com.quanorix.ballast_calculator.Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.quanorix.ballast_calculator.model.Elevation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DBHandler extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static String DATABASE_PATH = "/data/data/com.quanorix.ballast_calculator/databases";
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "BC.sqlite";

    /**
     * Set only by openDataBase and released in close; the getters and read do not use it and go
     * through getWritableDatabase instead.
     */
    public SQLiteDatabase database;

    /**
     * Held so that copyDatabase can open the bundled asset.
     */
    Context context;

    public DBHandler(Context context) {
        // These literals equal DATABASE_NAME and DATABASE_VERSION. With version 1 and an empty
        // onUpgrade, no schema migration ever runs.
        super(context, "BC.sqlite", null, 1);
        this.context = context;

        // DATABASE_PATH is static, so each construction rewrites it for every instance. Both
        // branches end in a slash, so DATABASE_NAME can be appended directly. The field's initial
        // value is replaced here before any method reads it.
        if (Build.VERSION.SDK_INT >= 17){
            DATABASE_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }else{
            DATABASE_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the helper first creates an empty file. Tables come from the asset that
        // createDatabase copies over that file.
        Log.v("Database", "Constructed");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns "s" on success. An IOException from the copy becomes an Error, which a caller
     * catching only Exception will not catch.
     */
    public String createDatabase() throws IOException {
        boolean dbExist = checkDatabase();
        if (dbExist) {
            // getReadableDatabase makes the helper create the databases directory and an empty
            // file when they are absent, so copyDatabase has a folder to write into. The copy then
            // runs on every call and replaces the file, whether or not checkDatabase found one.
            this.getReadableDatabase();
        } else {
            this.getReadableDatabase();
        }
        try {
            copyDatabase();

            return "s";
        } catch (IOException e) {
            throw new Error("Error copying database");
        }
    }

    /**
     * Returns true only if the file at DATABASE_PATH opens read-write. Any failure is logged and
     * yields false. A handle that did open is closed at once.
     */
    private boolean checkDatabase() {
        SQLiteDatabase checkDb = null;
        String myPath = DATABASE_PATH + "BC.sqlite";

        try {
            checkDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            checkDb.setLocale(Locale.getDefault());
        } catch (Exception e) {
            Log.e("error", "top error");
        }
        if (checkDb != null) {
            checkDb.close();
        }
        return checkDb != null ? true : false;
    }

    public void openDataBase() throws SQLiteException {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        // Throws SQLiteException if the file is absent or cannot be opened. The handle stays open
        // until close.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {

        if (database != null)
            database.close();

        // The field is closed first, then super.close closes the helper connection used by the
        // getters, so one call releases both.
        super.close();
    }

    private void copyDatabase() throws IOException {

        // Streams the asset into the target path in 1024-byte chunks, truncating any file already
        // there. read returns -1 at end of stream and returns 0 only for an empty buffer, so the
        // loop condition > 0 stops at the end.
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        String outFileName = DATABASE_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * At least one row must match the given type. With none, value stays null and
     * Double.valueOf throws. With several, the last row wins. The other single-column getters
     * below follow the same rules.
     */
    public double getAntennaHeightyinmm(String antennaType) {
        String value = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur1 = null;
        String select = "select AntennaHeightyinmm From AntennaType  WHERE AntennaType  = ?";
        cur1 = db.rawQuery(select, new String[]{antennaType});
        if (cur1.getCount() > 0) {
            if (cur1.moveToFirst()) {
                do {
                    value = cur1.getString(0);

                } while (cur1.moveToNext());
            }
        }
        Log.e("Heishtb", "" + value);
        cur1.close();
        return Double.valueOf(value);
    }

    /*Antenna Width */
    public double getAntinaWidthinmm(String antennaType) {
        String value = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur1 = null;
        String select = "select AntennaWidthxinmm From AntennaType  WHERE AntennaType  = ?";
        // As in the height getter, the type is a bound argument, so it is matched as literal text.
        cur1 = db.rawQuery(select, new String[]{antennaType});
        if (cur1.getCount() > 0) {
            if (cur1.moveToFirst()) {
                do {
                    value = cur1.getString(0);

                } while (cur1.moveToNext());
            }
        }
        cur1.close();
        return Double.valueOf(value);
    }

    /*Offset Angle */
    public double getOffsetAngle(String antennaType) {
        String value = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur1 = null;
        String select = "select OffsetAngle From AntennaType  WHERE AntennaType  = ?";
        cur1 = db.rawQuery(select, new String[]{antennaType});
        if (cur1.getCount() > 0) {
            if (cur1.moveToFirst()) {
                do {
                    value = cur1.getString(0);

                } while (cur1.moveToNext());
            }
        }
        cur1.close();
        return Double.valueOf(value);
    }

    /* COM X MM */
    public double getAntennaCoMXmm(String antennaType) {
        String value = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur1 = null;
        String select = "select AntennaCoMXmm From AntennaType  WHERE AntennaType  = ?";
        cur1 = db.rawQuery(select, new String[]{antennaType});
        if (cur1.getCount() > 0) {
            if (cur1.moveToFirst()) {
                do {
                    value = cur1.getString(0);

                } while (cur1.moveToNext());
            }
        }
        cur1.close();
        return Double.valueOf(value);
    }

    /*Antenna Mass Unit KG*/
    public double getAntennaMasskg(String antennaType) {
        String value = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur1 = null;
        String select = "select AntennaMasskg From AntennaType  WHERE AntennaType = ?";
        cur1 = db.rawQuery(select, new String[]{antennaType});
        if (cur1.getCount() > 0) {
            if (cur1.moveToFirst()) {
                do {
                    value = cur1.getString(0);

                } while (cur1.moveToNext());
            }
        }
        cur1.close();
        return Double.valueOf(value);
    }

    public double getl20(String mountype, String Antina) {
        String value = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur1 = null;
        // Rows are picked by the given mount type, limited to AntennaType '74cm'. Each mount value
        // therefore comes from the 74cm row for that mount type. The rules from the getter comment
        // above still apply.
        String select = "  SELECT MountCoMXmm FROM AntennaType WHERE MountType = ?" + " AND AntennaType = '74cm'";
        cur1 = db.rawQuery(select, new String[]{mountype});
        if (cur1.getCount() > 0) {
            if (cur1.moveToFirst()) {
                do {
                    value = cur1.getString(0);

                } while (cur1.moveToNext());
            }
        }
        cur1.close();
        return Double.valueOf(value);
    }

    /* Mount Tipping *points Y mm */
    public double getl24(String mountype, String Antina) {
        String value = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur1 = null;
        // Same row selection as getl20; only the column read differs.
        String select = "  SELECT MountTippingPointYmm FROM AntennaType WHERE MountType = ?" + " AND AntennaType = '74cm'";
        cur1 = db.rawQuery(select, new String[]{mountype});
        if (cur1.getCount() > 0) {
            if (cur1.moveToFirst()) {
                do {
                    value = cur1.getString(0);

                } while (cur1.moveToNext());
            }
        }
        cur1.close();
        return Double.valueOf(value);
    }

    /*  Mount Mass KG*/
    public double geth20(String mountype, String Antina) {
        String value = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur1 = null;
        // Same row selection as getl20. MountMasskg is parsed as a double, the same as the other
        // columns.
        String select = "  SELECT MountMasskg FROM AntennaType WHERE MountType = ?" + " AND AntennaType = '74cm'";
        cur1 = db.rawQuery(select, new String[]{mountype});
        if (cur1.getCount() > 0) {
            if (cur1.moveToFirst()) {
                do {
                    value = cur1.getString(0);

                } while (cur1.moveToNext());
            }
        }
        cur1.close();
        return Double.valueOf(value);
    }

    /*  Ballast Point X */
    public double getj24(String mountype, String Antina) {
        String value = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur1 = null;
        String select = "  SELECT BallastPointX FROM AntennaType WHERE MountType = ?" + " AND AntennaType = '74cm'";
        cur1 = db.rawQuery(select, new String[]{mountype});
        if (cur1.getCount() > 0) {
            if (cur1.moveToFirst()) {
                do {
                    value = cur1.getString(0);

                } while (cur1.moveToNext());
            }
        }
        cur1.close();
        return Double.valueOf(value);
    }

    /*  Mount Tipping PointX mm */
    public double getl22(String mountype, String Antina) {
        String value = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur1 = null;
        String select = "  SELECT MountTippingPointXmm FROM AntennaType WHERE MountType = ?" + " AND AntennaType = '74cm'";
        cur1 = db.rawQuery(select, new String[]{mountype});
        if (cur1.getCount() > 0) {
            if (cur1.moveToFirst()) {
                do {
                    value = cur1.getString(0);

                } while (cur1.moveToNext());
            }
        }
        cur1.close();
        return Double.valueOf(value);
    }

    /*  Area of APR Mm2*/
    public double getL30(String mountype, String Antina) {
        String value = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur1 = null;
        // Same row selection as getl20. The value is returned as stored, with no unit conversion.
        String select = "  SELECT AreaofAPRMm2 FROM AntennaType WHERE MountType = ?" + " AND AntennaType = '74cm'";
        cur1 = db.rawQuery(select, new String[]{mountype});
        if (cur1.getCount() > 0) {
            if (cur1.moveToFirst()) {
                do {
                    value = cur1.getString(0);

                } while (cur1.moveToNext());
            }
        }
        cur1.close();
        return Double.valueOf(value);
    }

    /**
     * Returns the integer in column "field" + latitudeStep of the row whose rowid equals
     * longitudeStep, or 0 when no row matches. The table name is tableName as given, except that
     * "Alaska" is mapped to one of two tables.
     */
    public int read(int latitudeStep, int longitudeStep, String tableName) {
        int windSpeed = 0;
        // Example: read(12, 40, "Alaska") reads field12 from Alska1500 at rowid 40, while read(12,
        // 40, "T") reads field12 from table T.
        String fieldName = "field" + latitudeStep;
        Log.e("row1", "" + fieldName);
        Log.e("column", "" + longitudeStep);
        List<Elevation> setGetList = new ArrayList<Elevation>();
        // Alaska data is split over two tables by row number
        if ("Alaska".equals(tableName)) {
            tableName = "Alska1500";
            // Columns up to field1500 are in Alska1500 and higher ones are in Alaska2100. For
            // example, latitudeStep 1600 reads field1600 from Alaska2100.
            if (latitudeStep > 1500) {
                tableName = "Alaska2100";
            }
        }
        Log.e("alaska", tableName);
        // The column and table names and the rowid are joined into the SQL text, because SQLite
        // binds only values, not identifiers.
        String selectQuery = "SELECT " + fieldName + " FROM " + tableName + " WHERE rowid= " + longitudeStep;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {

            do {
                Elevation setGet = new Elevation();
                // Takes the result column by name. A NULL cell gives null, and non-integer text
                // also makes Integer.valueOf throw NumberFormatException.
                String getlist = c.getString(c.getColumnIndex(fieldName));

                setGetList.add(setGet);

                // rowid is unique, so the loop runs at most once, and windSpeed ends as that row's
                // value.
                windSpeed = Integer.valueOf(getlist);

            } while (c.moveToNext());
        }
        c.close();
        // Closes the helper's shared connection. The next getWritableDatabase call in any method
        // opens it again.
        db.close();

        return windSpeed;
    }

    public void values(String latdois,String longdois) {
    }

}
