package com.lorvonor.jewis_law_customes.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Serves a prebuilt database shipped in assets; onCreate and onUpgrade do nothing, so the schema
 * comes only from the asset copy.
 */
public class DataBaseHandler extends SQLiteOpenHelper{

    //db name
    private static final String DB_NAME = "jevish$law_customs.db";

    //db version
    private static final int DATABASE_VERSION = 1;
    /**
     * Static, so the last constructed handler's context is the one every instance and the static
     * path helper use.
     */
    static Context ctx;
    //location of database in smartphone
    private static final String DB_PATH_SUFFIX = "/databases/";


    /**
     * Constructor takes and keeps a reference
     * of the passed ctx in order to access to the application assets and resources.
     */
    public DataBaseHandler(Context ctx) {
        super(ctx, DB_NAME, null, DATABASE_VERSION);
        this.ctx = ctx;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    //reads all rows of the products table
    public ArrayList<CategoryItemModel> getDetails() {
        // Opening here runs through SQLiteOpenHelper; if the asset was never copied, an empty
        // database is created and the query fails on the missing products table.
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<CategoryItemModel> details = new ArrayList<>();

        String sql = "SELECT * FROM products";
        Cursor cursor = db.rawQuery(sql,null);

        if (cursor != null) {
            while (cursor.moveToNext()){
                // Relies on column order: 0 is an int id, 1 the title, 2 the description.
                details.add(new CategoryItemModel(cursor.getInt(0),cursor.getString(1),cursor.getString(2)));
            }

            cursor.close();
            // Closing the database here means each call reopens it.
            db.close();
        }

        return details;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copies the database from the local assets folder to the databases folder of the app,
     * from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    public void CopyDataBaseFromAsset() throws IOException {

        // Open your local db as the input stream
        InputStream myInput = ctx.getAssets().open(DB_NAME);

        // Path of the target db file
        String outFileName = getDatabasePath();

        // if the path doesn't exist first, create it
        File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        // mkdir creates only the last folder; dataDir already exists, so one level is enough.
        if (!f.exists()) f.mkdir();

        // Open the target db as the output stream; it is closed as the block ends, and the input
        // in finally, also when opening, reading or writing fails
        try (OutputStream myOutput = new FileOutputStream(outFileName)) {
            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, ending the loop; a full asset is copied in 1024-byte
            // chunks, e.g. 3000 bytes in three writes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            myInput.close();
        }
    }

    // this returns the full path of the database file
    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX+ DB_NAME;
    }

    /**
     * Copies the database from the assets if it doesn't exist yet, then opens it.
     * */
    public SQLiteDatabase openDataBase() throws SQLException {
        // Existence check uses the platform database path, while the copy writes to dataDir plus
        // /databases/; both must resolve to the same file.
        File dbFile = ctx.getDatabasePath(DB_NAME);
        if (!dbFile.exists()) {
            try {
                CopyDataBaseFromAsset();
            } catch (IOException e) {
                throw new RuntimeException("Error creating database", e);
            }
        }
        // CREATE_IF_NECESSARY still opens an empty file if the copy left none;
        // NO_LOCALIZED_COLLATORS skips the locale collation setup.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
}
