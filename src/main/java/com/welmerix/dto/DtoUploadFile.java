package com.welmerix.dto;

/** 上传文件  Dto*/
public class DtoUploadFile extends DtoResult<DtoUploadFile> {


    public String filepath;//文件地址
    public String imgThumbnailPath;//缩略图
    public String imgPreviewPath;//大图

    /**
     * Prints the three paths only; fields inherited from DtoResult are not included.
     */
    @Override
    public String toString() {
        return "DtoUploadFile{" +
                "filepath='" + filepath + '\'' +
                ", imgThumbnailPath='" + imgThumbnailPath + '\'' +
                ", imgPreviewPath='" + imgPreviewPath + '\'' +
                '}';
    }
}
