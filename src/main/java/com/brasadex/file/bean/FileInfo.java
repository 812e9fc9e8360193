/*
 * Holds one listed file's name, absolute path and modified time as fixed text, plus a selection
 * flag changed through setSelect.
 */
package com.brasadex.file.bean;

public class FileInfo {
    private final String fileName;
    private final String filePath;
    // yyyy-MM-dd HH:mm:ss
    private final String time;
    private boolean isSelect;

    public FileInfo(String fileName, String filePath, String time) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.time = time;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTime() {
        return time;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
