/*
 * Static helpers for data-bank folders and documents: a folder list, a paged document list, one
 * document's detail, and deletion of a document. Each helper passes its tag straight into
 * HttpRequest.url, then adds its string parameters, builds the call and executes it. Paging uses
 * the keys numPerPage and pageNum.
 */
package com.ralrelix.womenhouse.http;

public class HttpDatabase extends HttpRequest{
    public static void getDataTypeList(int numPerPage,int pageNum,String userId,String dataOwn,String query,
                                       MyStringCallBack callBack,Object tag){
        new HttpRequest().url(Urls.GET_DATABASE_FOLDER_LIST,tag)
                .addParams("numPerPage",String.valueOf(numPerPage))
                .addParams("pageNum",String.valueOf(pageNum))
                .addParams("userId",userId)
                .addParams("dataOwn",dataOwn)
                .addParams("query",query)
                .build()
                .execute(callBack);
    }
    /**
     * Sends the same keys as getDataTypeList, plus dataId. A numPerPage of 20 and pageNum of 1 go
     * out as "20" and "1".
     */
    public static void getDataBankPage(int numPerPage,int pageNum,String userId,String dataOwn,String dataId,
                                       String query,MyStringCallBack callBack,Object tag){
        new HttpRequest().url(Urls.GET_DATABASE_DOCUMENT_LIST,tag)
                .addParams("numPerPage",String.valueOf(numPerPage))
                .addParams("pageNum",String.valueOf(pageNum))
                .addParams("userId",userId)
                .addParams("dataOwn",dataOwn)
                .addParams("dataId",dataId)
                .addParams("query",query)
                .build()
                .execute(callBack);
    }
    public static void getDataContentDetails(String id, MyStringCallBack callBack,Object tag){
        // This is the only method in this class that uses the three-argument url overload with
        // true; the others pass just the URL and tag.
        new HttpRequest().url(Urls.GET_DATABASE_DOCUMENT_DETAIL,tag,true)
                .addParams("id",id)
                .build()
                .execute(callBack);
    }
    /**
     * Sends only the document id; the result arrives solely through the callback.
     */
    public static void delDataContent(String id, MyStringCallBack callBack,Object tag){
        new HttpRequest().url(Urls.DELETE_DATABASE_DOCUMENT_DETAIL,tag)
                .addParams("id",id)
                .build()
                .execute(callBack);
    }
}
