/*
 * Reads, writes and deletes text files in the app's private internal files directory. Each method
 * appends ".txt" to the name, so the same fileName refers to the same file in all three.
 */
package com.app.shiheng.utils;

import android.content.Context;

import com.talriren.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils {

    public static String readFile(Context context, String fileName) {
        FileInputStream inStream = null;
        StringBuilder sb = new StringBuilder("");
        try {
            // A missing file makes openFileInput throw, and the method then returns null.
            inStream = context.openFileInput(fileName + ".txt");
            byte[] buffer = new byte[1024];
            int len = 0;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            while ((len = inStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            // Decodes with the platform default charset, the same one writeFile uses in getBytes.
            sb.append(new String(bytes.toByteArray()));
            inStream.close();
            Logger.i(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on failure and "" for an empty file, so callers can tell the two apart.
            return null;
        }

        return sb.toString();
    }

    public static void writeFile(Context context, String fileName, String content) {
        // Null content leaves any existing file as it is.
        if (content == null)
            return;
        Logger.i(content);

        FileOutputStream outStream = null;
        try {
            // MODE_PRIVATE overwrites the file, so each call replaces the previous content.
            outStream = context.openFileOutput(fileName + ".txt", Context.MODE_PRIVATE);
            outStream.write(content.getBytes());
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(Context context, String fileName) {
        File dir = context.getFilesDir();
        File file = new File(dir, fileName + ".txt");
        // A missing file is ignored.
        if (file.exists()) {
            file.delete();
        }
    }
}
