/*
 * Requests for a project's functions, highlight content, albums, highlight add and delete, and
 * event enrollment, each on a fresh HttpRequest executed with a MyStringCallBack. Instance and
 * static methods are mixed. Only some helpers take a tag, and those attach it with tag() before
 * build(). getProjectHightLightLst is overloaded on the same endpoint: the longer form adds
 * xisopen and sortType, and the shorter one calls Tips.e first. Paging arguments are Strings in
 * some helpers and ints in others; the int ones are converted with String.valueOf.
 */
package com.ralrelix.womenhouse.http;

import com.ralrelix.womenhouse.util.Tips;

public class HttpFunction extends HttpRequest {
    /**
     * Sends only projectId, with the tag attached through tag().
     */
    public void getProjectDetail(String projectId, MyStringCallBack  callBack, Object tag){
        new HttpRequest().url(Urls.GET_FUNCTION_INTRO_NOTICE_FILE)
                .addParams("projectId",projectId)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    /**
     * Takes no tag, so this request carries only projectId.
     */
    public void getMomentCategorySort(String projectId,MyStringCallBack callBack){
        //葡萄园之晨子内容\葡萄园之晚子内容
        new HttpRequest().url(Urls.GET_FUNCTION_HIGHLIGHT_SORT)
                .addParams("projectId",projectId)
                .build()
                .execute(callBack);
    }
    //葡萄园的功能里-风格秀
    public static void getStyleByProjectId(String projectId,MyStringCallBack callBack){
        // Static, and sends only projectId to GET_STYLE_FUNCTION.
        new HttpRequest().url(Urls.GET_STYLE_FUNCTION)
                .addParams("projectId",projectId)
                .build()
                .execute(callBack);
    }
    //云日志细-使用
    //功能三级菜单
    public static void getDairyDetails(String projectDairyId, MyStringCallBack callBack,Object tag){
        // projectDairyId is the single parameter; the tag is set before build().
        new HttpRequest().url(Urls.GET_MESSAGE_FUNCTION_THIRD)
                .addParams("projectDairyId",projectDairyId)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    public void getProjectLst(String pageSize, String pageNo, String pubPlatId, String num, String content,
                              String curerntLon, String currentLat, String raidus, String recommend
            ,MyStringCallBack callBack,Object tag){
        // Every argument, including paging, coordinates and the recommend flag, is already a
        // String and goes out unchanged. Each key is sent exactly as written, with no conversion
        // or defaulting in this method.
        new HttpRequest().url(Urls.GET_MESSAGE_FUNCTION)
                .addParams("pageSize",pageSize)
                .addParams("pageNo",(pageNo))
                .addParams("pubPlatId",pubPlatId)
                .addParams("num",num)
                .addParams("content",content)
                .addParams("curerntLon",curerntLon)
                .addParams("currentLat",currentLat)
                .addParams("raidus",raidus)
                .addParams("recommend",recommend)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    //功能-高亮
    public void getProjectHightLightLst(String pageSize, int pageNo, String projectId, String categoryId,
                                        String mediaType,MyStringCallBack callBack,Object tag){
        // projectId and mediaType are joined with "==" and passed to Tips.e before the request is
        // built. For example, projectId "12" and mediaType "1" give "12==1".
        Tips.e(projectId+"=="+mediaType);

        // Sends five keys; the seven-argument overload sends these same keys plus xisopen and
        // sortType.
        new HttpRequest().url(Urls.GET_MESSAGE_FUNCTION_SECOND)
                .addParams("pageSize",pageSize)
                .addParams("pageNo",String.valueOf(pageNo))
                .addParams("projectId",projectId)
                .addParams("categoryId",categoryId)
                .addParams("mediaType",mediaType)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    /**
     * 照片相册
     */
    public void listPhotoAlbum(String pageSize, int pageNo,String projectId,MyStringCallBack callBack,Object tag){
        // pageSize arrives as a String, while pageNo is an int converted with String.valueOf, so
        // pageNo 3 becomes "3".
        new HttpRequest().url(Urls.GET_ATLAS_LIST_BY_PROJECT_ID)
                .addParams("pageSize",pageSize)
                .addParams("pageNo",String.valueOf(pageNo))
                .addParams("projectId",projectId)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    /**
     * A static counterpart to listPhotoAlbum that pages the pictures of one album by albumId
     * instead of projectId.
     */
    public static void getPagePhotoAlbum(String pageSize, int pageNo,String albumId,MyStringCallBack callBack,Object tag){
        new HttpRequest().url(Urls.GET_PICTURES_LIST_BY_ATLAS_ID)
                .addParams("pageSize",pageSize)
                .addParams("pageNo",String.valueOf(pageNo))
                .addParams("albumId",albumId)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    //功能-高亮
    public void getProjectHightLightLst(String pageSize, int pageNo, String projectId,String categoryId,
                                        String mediaType,String xisopen,String sortType,MyStringCallBack callBack,Object tag
    ){
        // Same endpoint and keys as the five-filter overload, with xisopen and sortType added.
        // This overload calls no Tips.e.
        new HttpRequest().url(Urls.GET_MESSAGE_FUNCTION_SECOND)
                .addParams("pageSize",pageSize)
                .addParams("pageNo",String.valueOf(pageNo))
                .addParams("projectId",projectId)
                .addParams("categoryId",categoryId)
                .addParams("mediaType",mediaType)
                .addParams("xisopen",xisopen)
                .addParams("sortType",sortType)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    public static void addwfmoments(String id, String xprojectid,String title,String shoulderTitle,
                                    String subTitle,String xdetail,String sourceName,String icon,
                                    MyStringCallBack callBack,Object tag){
        // xisopen and editorTool are fixed to "0". The caller controls the other eight values,
        // including id.
        new HttpRequest().url(Urls.ADD_FUNCTION_HIGH_LIGHT)
                .addParams("id",id)
                .addParams("xprojectid",xprojectid)
                .addParams("title",title)
                .addParams("shoulderTitle",shoulderTitle)
                .addParams("subTitle",subTitle)
                .addParams("xdetail",xdetail)
                .addParams("sourceName",sourceName)
                .addParams("xisopen","0")
                .addParams("icon",icon)
                .addParams("editorTool","0")
                .tag(tag)
                .build()
                .execute(callBack);
    }
    public static void deletewfmoments(String ids,MyStringCallBack callBack){
        // ids is sent as one string under the key "ids"; no splitting or checking happens here.
        new HttpRequest().url(Urls.DELETE_FUNCTION_HIGH_LIGHT)
                .addParams("ids",ids)
                .build()
                .execute(callBack);
    }

    /**
     * 检查是否已经报名
     * @param id
     * @param projectId
     * @param callBack
     */
    public static void validateEcroll(String id,String projectId,MyStringCallBack callBack){
        // Sends id and projectId only; the answer arrives through the callback.
        new HttpRequest().url(Urls.IS_JOINED_EVENT)
                .addParams("id",id)
                .addParams("projectId",projectId)
                .build()
                .execute(callBack);
    }
    /**
     * 报名
     * @param id
     * @param projectId
     * @param memName
     * @param memSex
     * @param memNation
     * @param memIDnumber
     * @param memPhone
     * @param orgname
     * @param detailAddress
     * @param postcode
     * @param callBack
     */
    public static void enroll(String id, String projectId, String memName, String memSex, String memNation,
                   String memIDnumber, String memPhone, String orgname, String detailAddress, String postcode, MyStringCallBack callBack){
        // All ten personal and address fields are forwarded exactly as received, with no tag.
        new HttpRequest().url(Urls.JOIN_EVENT_REGISTRATION)
                .addParams("id",id)
                .addParams("projectId",projectId)
                .addParams("memName",memName)
                .addParams("memSex",memSex)
                .addParams("memNation",memNation)
                .addParams("memIDnumber",memIDnumber)
                .addParams("memPhone",memPhone)
                .addParams("orgname",orgname)
                .addParams("detailAddress",detailAddress)
                .addParams("postcode",postcode)
                .build()
                .execute(callBack);
    }
}
