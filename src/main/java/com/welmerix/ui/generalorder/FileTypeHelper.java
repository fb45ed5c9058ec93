/*
 * Chooses file-type icons and launches external viewers for attachments, with FileUtils.fileType
 * turning a path or name into a category number. The three icon setters share one mapping:
 * categories 1 to 8 each pick a drawable, and category 1 loads the picture itself when the file is
 * local. setFileIconWithAlt and openFileByType take the category from fileName when hasExtension
 * accepts it, else from filePath. The path, not the name, is what gets loaded or opened.
 */
package com.welmerix.ui.generalorder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dxl.utils.utils.FileUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.util.DialogUtils;

import java.io.File;

/**
 * Holds no state and has only static members, so callers use it without an instance.
 */
public class FileTypeHelper {
    /**
     * 图片文件icon分类显示
     * @param filePath 文件路径
     * @param imageView ImageView控件
     * @param isLocalFile true加载图片本身，false显示图标
     */
    public static void setFileIcon(String filePath ,ImageView imageView,boolean isLocalFile) {
        // A category outside 1 to 8 matches no case, so the view keeps whatever image it already
        // had.
        switch (FileUtils.fileType(filePath)){
            case 1: // 图片
                // Only local pictures are decoded through the shared image loader; a remote
                // picture gets the generic picture icon instead of being fetched.
                if (isLocalFile) {
                    BaseApplication.imageLoader.loadDrawable(imageView, filePath);
                }else {
                    imageView.setImageResource(R.drawable.icon_pic_100);
                }
                break;
            case 2: // word
                imageView.setImageResource(R.drawable.icon_word_100);
                break;
            case 3: // pdf
                imageView.setImageResource(R.drawable.icon_pdf_100);
                break;
            case 4: // excel
                imageView.setImageResource(R.drawable.icon_excel_100);
                break;
            case 5: // ppt
                imageView.setImageResource(R.drawable.icon_ppt_100);
                break;
            case 6: // 压缩包
                imageView.setImageResource(R.drawable.icon_zip_100);
                break;
            case 7: // 文本
                imageView.setImageResource(R.drawable.icon_txt_100);
                break;
            case 8: // 未知
                imageView.setImageResource(R.drawable.icon_unkonw_100);
                break;
        }
    }

    /**
     * 图片文件icon分类显示(大图标)
     * @param filePath 文件路径
     * @param imageView ImageView控件
     * @param isLocalFile true加载图片本身，false显示图标
     */
    public static void setLargeFileIcon(String filePath ,ImageView imageView,boolean isLocalFile) {
        // Same mapping as setFileIcon, but with the 160-size drawables instead of the 100-size
        // ones.
        switch (FileUtils.fileType(filePath)){
            case 1: // 图片
                if (isLocalFile) {
                    BaseApplication.imageLoader.loadDrawable(imageView, filePath);
                }else {
                    imageView.setImageResource(R.drawable.icon_pic_160);
                }
                break;
            case 2: // word
                imageView.setImageResource(R.drawable.icon_word_160);
                break;
            case 3: // pdf
                imageView.setImageResource(R.drawable.icon_pdf_160);
                break;
            case 4: // excel
                imageView.setImageResource(R.drawable.icon_excel_160);
                break;
            case 5: // ppt
                imageView.setImageResource(R.drawable.icon_ppt_160);
                break;
            case 6: // 压缩包
                imageView.setImageResource(R.drawable.icon_zip_160);
                break;
            case 7: // 文本
                imageView.setImageResource(R.drawable.icon_txt_160);
                break;
            case 8: // 未知
                imageView.setImageResource(R.drawable.icon_unkonw_160);
                break;
        }
    }

    /**
     * 图片文件icon分类显示(大图标)
     * @param filePath 文件路径
     * @param fileName 文件名称或者包含拓展名后缀的fileUrl
     * @param imageView ImageView控件
     * @param isLocalFile true加载图片本身，false显示图标
     */
    public static void setFileIconWithAlt(String filePath, String fileName, ImageView imageView, boolean isLocalFile) {
        // The name decides the category when it has a usable extension: a path with no extension
        // and the name "a.pdf" gives the PDF icon. The picture case still loads filePath, not the
        // name.
        switch (FileUtils.fileType(hasExtension(fileName) ? fileName : filePath)) {
            case 1: // 图片
                if (isLocalFile) {
                    BaseApplication.imageLoader.loadDrawable(imageView, filePath);
                } else {
                    imageView.setImageResource(R.drawable.icon_pic_160);
                }
                break;
            case 2: // word
                imageView.setImageResource(R.drawable.icon_word_160);
                break;
            case 3: // pdf
                imageView.setImageResource(R.drawable.icon_pdf_160);
                break;
            case 4: // excel
                imageView.setImageResource(R.drawable.icon_excel_160);
                break;
            case 5: // ppt
                imageView.setImageResource(R.drawable.icon_ppt_160);
                break;
            case 6: // 压缩包
                imageView.setImageResource(R.drawable.icon_zip_160);
                break;
            case 7: // 文本
                imageView.setImageResource(R.drawable.icon_txt_160);
                break;
            case 8: // 未知
                imageView.setImageResource(R.drawable.icon_unkonw_160);
                break;
        }
    }

    /**
     * 判断文件是否存在拓展名
     */
    public static boolean hasExtension(String str) {
        // True only when a dot exists and the first dot is not the last character. "report.pdf"
        // gives true; "report." gives false because the first dot is at 6 and the length is 7.
        // "a.b." gives true because only the first dot is checked.
        if (str.contains(".") && (str.indexOf(".") != (str.length() - 1))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 文件通过其他应用打开
     * @param context  context
     * @param filePath  文件本地路径
     * @param fileName  文件名称或者包含拓展名后缀的fileUrl
     */
    public static void openFileByType(Context context, String filePath, String fileName) {
        // An empty path stops here with a not-supported toast, before any category lookup.
        if (TextUtils.isEmpty(filePath)) {
            DialogUtils.showShortToast(context, "暂不支持查看");
        } else {
            // Cases 1 to 5 and 7 follow one pattern: an ACTION_VIEW intent with a file Uri and
            // that category's MIME type. Any exception, such as no installed app handling the
            // type, becomes a log line and a toast.
            switch (FileUtils.fileType(hasExtension(fileName) ? fileName : filePath)) {
                case 1: // 图片
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity
                        // context, which Android otherwise refuses.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Every launch failure shows the same no-app toast, whatever the exception
                        // was.
                        MLog.i("FileTypeManger", "openFileByType e = " + e);
                        DialogUtils.showShortToast(context, "您当前的手机未安装支持查看该文件的应用");
                    }
                    break;
                case 2: // word
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/msword");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        MLog.i("FileTypeManger", "openFileByType e = " + e);
                        DialogUtils.showShortToast(context, "您当前的手机未安装支持查看该文件的应用");
                    }
                    break;
                case 3: // pdf
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/pdf");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        MLog.i("FileTypeManger", "openFileByType e = " + e);
                        DialogUtils.showShortToast(context, "您当前的手机未安装支持查看该文件的应用");
                    }
                    break;
                case 4: // excel
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.ms-excel");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        MLog.i("FileTypeManger", "openFileByType e = " + e);
                        DialogUtils.showShortToast(context, "您当前的手机未安装支持查看该文件的应用");
                    }
                    break;
                case 5: // ppt
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.ms-powerpoint");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        MLog.i("FileTypeManger", "openFileByType e = " + e);
                        DialogUtils.showShortToast(context, "您当前的手机未安装支持查看该文件的应用");
                    }
                    break;

                case 6: // 压缩包
                    try {
                        // Archives go to one fixed app component named by package and class, with
                        // only the file Uri and no MIME type.
                        Intent intent = new Intent();
                        intent.setClassName("com.rarlab.rar", "com.rarlab.rar.MainActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.fromFile(new File(filePath)));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // If that component can't be started, the fallback opens an app-store
                        // search for an archive app. Only ActivityNotFoundException is caught
                        // here, and the line logged is the first failure, not this one.
                        try {
                            // The market: scheme needs an installed app store; without one,
                            // startActivity throws and control falls to the toast.
                            Uri uri = Uri.parse("market://search?q=rar");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            MLog.i("FileTypeManger", "openFileByType e = " + e);
                            DialogUtils.showShortToast(context, "您当前的手机未安装支持查看该文件的应用");
                        }
                    }
                    break;
                case 7: // 文本
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(new File(filePath)), "text/plain");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        MLog.i("FileTypeManger", "openFileByType e = " + e);
                        DialogUtils.showShortToast(context, "您当前的手机未安装支持查看该文件的应用");
                    }
                    break;
                // Unknown and unlisted categories get the same no-app toast without trying to
                // launch anything.
                case 8: // 未知
                    DialogUtils.showShortToast(context, "您当前的手机未安装支持查看该文件的应用");
                    break;
                default:
                    DialogUtils.showShortToast(context, "您当前的手机未安装支持查看该文件的应用");
                    break;
            }
        }
    }

}
