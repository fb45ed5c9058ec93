package com.welmerix.network;

import com.dxl.utils.utils.MKeyValue;
import com.welmerix.base.ApiRequester;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.ConstantsApiType;
import com.welmerix.dto.DtoInformationList;
import com.welmerix.dto.DtoMainServiceList;
import com.welmerix.dto.DtoQuestionList;
import com.welmerix.dto.DtoQuestionTypeList;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容网络请求类：菜单、资讯、问答
 */
public class CmsService extends ApiRequester {
    private static CmsService instance;

    private CmsService() {
        super();
    }

    public static synchronized CmsService getInstance() {
        if (instance == null) {
            instance = new CmsService();
        }
        return instance;
    }

    /**
     * 获取菜单/广告
     *
     * @param codes 菜单编码，多个用 | 分隔
     */
    public void getAppCodeList(String codes, ApiRequestCallback<DtoMainServiceList> callback) {
        List<MKeyValue> params = new ArrayList<>();
        params.add(new MKeyValue("codes", codes));
        request(ConstantsApiType.JAVA_CMS_API, "cms_GetAppCodeList", params, callback, DtoMainServiceList.class);
    }

    /**
     * 获取首页推荐资讯
     *
     * @param position 推荐位置
     */
    public void getHomeArticles(int position, ApiRequestCallback<DtoInformationList> callback) {
        List<MKeyValue> params = new ArrayList<>();
        params.add(new MKeyValue("position", String.valueOf(position)));
        request(ConstantsApiType.JAVA_CMS_API, "cms_GetHomeArticles", params, callback, DtoInformationList.class);
    }

    /**
     * 获取资讯列表，每页10条
     *
     * @param cityId 城市id
     * @param type   资讯类型
     * @param begin  开始位置，从 1 起的记录序号（1、11、21…）
     */
    public void getArticleList(int cityId, int type, int begin, ApiRequestCallback<DtoInformationList> callback) {
        List<MKeyValue> params = new ArrayList<>();
        params.add(new MKeyValue("cityId", String.valueOf(cityId)));
        params.add(new MKeyValue("type", String.valueOf(type)));
        params.add(new MKeyValue("begin", String.valueOf(begin)));
        params.add(new MKeyValue("limit", String.valueOf(10)));
        request(ConstantsApiType.JAVA_CMS_API, "cms_GetArticleList", params, callback, DtoInformationList.class);
    }

    /**
     * 获取问答分类
     */
    public void getLabelList(ApiRequestCallback<DtoQuestionTypeList> callback) {
        List<MKeyValue> params = new ArrayList<>();
        request(ConstantsApiType.JAVA_CMS_API, "cms_GetLabelList", params, callback, DtoQuestionTypeList.class);
    }

    /**
     * 获取问答列表，每页10条
     *
     * @param typeId 问答分类id
     * @param cityId 城市id
     * @param begin  开始位置，从 1 起的记录序号（1、11、21…）
     */
    public void getQuestionList(int typeId, int cityId, int begin, ApiRequestCallback<DtoQuestionList> callback) {
        List<MKeyValue> params = new ArrayList<>();
        params.add(new MKeyValue("typeId", String.valueOf(typeId)));
        params.add(new MKeyValue("cityId", String.valueOf(cityId)));
        params.add(new MKeyValue("begin", String.valueOf(begin)));
        params.add(new MKeyValue("limit", String.valueOf(10)));
        request(ConstantsApiType.JAVA_CMS_API, "cms_GetQuestionList", params, callback, DtoQuestionList.class);
    }
}
