/*
 * Reads and writes whole text files as UTF-8, with path-string variants that wrap the File
 * versions. writeFile creates any missing parent directories and the file before overwriting its
 * contents. Both operations print and swallow exceptions, reporting failure as null or false.
 */
package com.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileHelper {
    /**
     * Lines are joined with their line breaks removed, so "a\nb" reads back as "ab". A missing or
     * unreadable file yields null, and an empty file yields "".
     */
    public static String readFile(File targetFile) {
        String content = null;
        FileInputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader in = null;
        try {
            inputStream = new FileInputStream(targetFile);
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            in = new BufferedReader(inputStreamReader);
            String temp;
            StringBuilder builder = new StringBuilder();
            while ((temp = in.readLine()) != null) {
                builder.append(temp);
            }
            content = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamCloser.close(inputStream);
            StreamCloser.close(inputStreamReader);
            StreamCloser.close(in);
        }
        return content;
    }

    /**
     * Replaces any existing contents and returns true only after the text was written and flushed;
     * null content throws inside the try and returns false.
     */
    public static boolean writeFile(File targetFile, String content) {
        boolean result = false;
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedWriter out = null;
        try {
            // Builds missing parent directories, without which opening the output stream would
            // fail.
            createFileIfMissing(targetFile);
            fileOutputStream = new FileOutputStream(targetFile);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            out = new BufferedWriter(outputStreamWriter);
            out.write(content);
            out.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamCloser.close(fileOutputStream);
            StreamCloser.close(outputStreamWriter);
            StreamCloser.close(out);
        }
        return result;
    }

    public static boolean writeFilePath(String filepath, String content) {
        return writeFile(new File(filepath), content);
    }

    public static String readFilePath(String filepath) {
        return readFile(new File(filepath));
    }

    /**
     * A null or existing file is left alone. Creation errors are printed, not rethrown, so the
     * caller learns of them only when it opens the file.
     */
    public static void createFileIfMissing(File targetFile) {
        if (targetFile == null || targetFile.exists())
            return;
        File parentDir = targetFile.getParentFile();
        createDirIfMissing(parentDir);
        try {
            targetFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void createDirIfMissing(File dir) {
        if (dir == null || dir.exists()) {
            return;
        }
        dir.mkdirs();
    }
}
