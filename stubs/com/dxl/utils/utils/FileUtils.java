package com.dxl.utils.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the private com.dxl.utils library: file type checks by extension, for local
 * paths and URLs alike.
 */
public class FileUtils {

    private static final List<String> PICTURES = Arrays.asList("jpg", "png", "jpeg", "jpe", "gif", "bmp");
    private static final List<String> WORD = Arrays.asList("doc", "docx");
    private static final List<String> EXCEL = Arrays.asList("xls", "xlsx");
    private static final List<String> PPT = Arrays.asList("ppt", "pps", "pptx");
    private static final List<String> ARCHIVES = Arrays.asList("zip", "rar", "7z", "gz");

    /**
     * True when the extension is one that may be uploaded or downloaded:
     * jpg,png,jpeg,jpe,gif,bmp, doc,docx,ppt,pps,pptx,xls,xlsx,pdf, zip,rar,7z,gz, txt.
     */
    public static boolean checkFileClass(String path) {
        return fileType(path) != 8;
    }

    /** True for an image extension (jpg, png, jpeg, jpe, gif, bmp). */
    public static boolean isPicture(String path) {
        return PICTURES.contains(extension(path));
    }

    /**
     * Type code of a path by extension: 1 图片, 2 word, 3 pdf, 4 excel, 5 ppt, 6 压缩包, 7 文本, 8 未知.
     */
    public static int fileType(String path) {
        String ext = extension(path);
        if (PICTURES.contains(ext)) {
            return 1;
        } else if (WORD.contains(ext)) {
            return 2;
        } else if ("pdf".equals(ext)) {
            return 3;
        } else if (EXCEL.contains(ext)) {
            return 4;
        } else if (PPT.contains(ext)) {
            return 5;
        } else if (ARCHIVES.contains(ext)) {
            return 6;
        } else if ("txt".equals(ext)) {
            return 7;
        }
        return 8;
    }

    /**
     * Lower-case extension of the last path segment, without a URL's query or fragment;
     * "" when there is none.
     */
    static String extension(String path) {
        if (path == null) {
            return "";
        }
        String p = path;
        int cut = p.indexOf('?');
        if (cut >= 0) {
            p = p.substring(0, cut);
        }
        cut = p.indexOf('#');
        if (cut >= 0) {
            p = p.substring(0, cut);
        }
        p = p.substring(p.lastIndexOf('/') + 1);
        int dot = p.lastIndexOf('.');
        if (dot < 0 || dot == p.length() - 1) {
            return "";
        }
        return p.substring(dot + 1).toLowerCase(Locale.US);
    }
}
