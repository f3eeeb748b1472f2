/*
 * Deletes a file or a whole directory tree depth-first, so each directory's children go before the
 * directory itself.
 */
package com.valtarel.ido.utils;

import java.io.File;

public class FileUtil {

    /**
     * 删除文件，或目录及其下所有文件
     */
    public static void deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles gives null for a plain file, so a file skips the loop and is deleted directly.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFiles(f);
            }
        }
        file.delete();
    }
}
