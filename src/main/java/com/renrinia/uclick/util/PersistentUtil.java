/*
 * Saves one object per file in the app's private files directory with Java serialization and reads
 * it back. saveObject writes under the given name. getObject checks for that file in getFilesDir
 * before deserializing it. Errors in either direction are printed rather than thrown, and the two
 * constants are predefined file names.
 */
package com.renrinia.uclick.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PersistentUtil {

    public static final String REMOTE_APPINFO = "Hot_search.dat";
    public static final String WB_REMOTE_APPINFO = "WB_Hot_search.dat";

    public static void saveObject(Context context, Object o, String FileName) {
        FileOutputStream outStream = null;
        ObjectOutputStream oos = null;

        try {

            // MODE_PRIVATE replaces any existing file, so each save overwrites the previous
            // object. If writing then fails, the file may be left empty or incomplete.
            outStream = context.openFileOutput(FileName, Context.MODE_PRIVATE);

            oos = new ObjectOutputStream(outStream);
            oos.writeObject(o);
            // Flushing before the finally block pushes the object stream's buffered bytes into the
            // file.
            oos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Object getObject(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);

        Object object = null;

        // A missing file, a read error or an unknown class all give null, so callers must handle
        // null as well as cast the result.
        if (!file.exists()) {
            return null;
        }

        FileInputStream inputStream = null;
        ObjectInputStream obj = null;
        try {
            inputStream = context.openFileInput(fileName);
            obj = new ObjectInputStream(inputStream);
            object = obj.readObject();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (obj != null) {
                try {
                    obj.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;

    }
}
