package com.welmerix.dto;

/** 上传头像文件  Dto*/
public class DtoUploadHeadImage extends DtoResult<DtoUploadHeadImage> {
    public String sourcePath; //原图片头像存储路径
    public String breviaryPath;//头像缩略图存储路径
}
