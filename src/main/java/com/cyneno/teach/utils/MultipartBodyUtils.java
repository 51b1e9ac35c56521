/*
 * Builds multipart form parts for image uploads from a file path; the one-argument getPart uses
 * the part name headPic.
 */
package com.cyneno.teach.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 把图片文件做成上传用的 multipart 部分
 */
public class MultipartBodyUtils {

    /**
     * 头像上传，部分名 headPic
     */
    public static MultipartBody.Part getPart(String filePath) {
        return getPart(filePath, "headPic");
    }

    public static MultipartBody.Part getPart(String filePath, String partName) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }
}
