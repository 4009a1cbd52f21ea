package com.bytedance.android.libui.utils;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache directories (internal and, if there is one, external).
 */
public class CacheUtils {

    /**
     * The cache's size in KB, rounded up, so "0" only when it is empty.
     */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Adding 1023 rounds up: 1 byte gives "1", 1024 gives "1", 1025 gives "2".
        return String.valueOf((size + 1023) / 1024);
    }

    /**
     * Deletes everything inside the cache directories; the directories themselves stay.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable or vanished directory, which then counts as 0
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Emptied first because File.delete removes a directory only when it is empty.
            deleteContents(child);
            child.delete();
        }
    }
}
