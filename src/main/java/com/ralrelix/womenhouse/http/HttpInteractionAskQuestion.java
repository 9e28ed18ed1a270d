/*
 * Requests for the question-and-answer feature: listing interactions and the member's own
 * questions, posting a question or an answer, fetching question and answer detail, and recording
 * an item action. Each helper builds a fresh HttpRequest, adds string parameters, builds and
 * executes with a MyStringCallBack. Instance and static methods are mixed, and only
 * getMyQuestionsList accepts a tag.
 */
package com.ralrelix.womenhouse.http;

public class HttpInteractionAskQuestion extends HttpRequest {
    public void getInteractLst(int pageSize, int pageNo, int answersNo, String query, String commentId,
                               String commentType, String objId, MyStringCallBack callBack) {
        // All three ints are converted with String.valueOf; answersNo 5 is sent as "5".
        new HttpRequest().url(Urls.GET_INTERACT_LIST)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("answersNo", String.valueOf(answersNo))
                .addParams("query", query)
                .addParams("commentId", commentId)
                .addParams("commentType", commentType)
                .addParams("objId", objId)
                .build()
                .execute(callBack);
    }
    /**
     * 我的问答列表
     */
    public static void getMyQuestionsList(int pageSize,int pageNo,String question,String memberId,
                                 String query,String startTime,String endTime,
                                 String isdel,String receiveId,MyStringCallBack callBack,Object tag){
        // Nine filters are forwarded as given, and the tag is attached with tag() before build().
        new HttpRequest().url(Urls.GET_MY_INTERACT_LIST)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("question",question)
                .addParams("memberId",memberId)
                .addParams("query",query)
                .addParams("startTime",startTime)
                .addParams("endTime",endTime)
                .addParams("isdel",isdel)
                .addParams("receiveId",receiveId)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    /**
     * 发布问答、回答
     */
    public void sendQuestionAnswer(String commentId,String title,String author,String content,String receiveId,
                                   String commentType,String objId,
                                   MyStringCallBack callBack){
        // The author argument is sent twice, under both "author" and "memberId", so both keys
        // always carry the same value.
        new HttpRequest().url(Urls.ADD_INTERACT)
                .addParams("commentId",commentId)
                .addParams("title",title)
                .addParams("author",author)
                .addParams("memberId",author)
                .addParams("content",content)
                .addParams("commentType",commentType)
                .addParams("objId",objId)
                .addParams("receiveId",receiveId)
                .build()
                .execute(callBack);
    }
    /**
     * 获取问题详情
     */
    public void getQuestionDetail(String itemType,String itemId,String memberId,
                                  MyStringCallBack callBack){
        // Uses the same three keys as getAnswerDetail. Only the endpoint, GET_QUESTION_DETAIL
        // versus GET_DETAIL_ANSWER, and the instance-versus-static form differ.
        new HttpRequest().url(Urls.GET_QUESTION_DETAIL)
                .addParams("itemType",itemType)
                .addParams("itemId",itemId)
                .addParams("memberId",memberId)
                .build()
                .execute(callBack);
    }
    /**
     *  获取答案详情
     * */
    public static void getAnswerDetail(String itemType,String itemId,String memberId,
                                  MyStringCallBack callBack){
        // Static, and otherwise identical to getQuestionDetail apart from the endpoint.
        new HttpRequest().url(Urls.GET_DETAIL_ANSWER)
                .addParams("itemType",itemType)
                .addParams("itemId",itemId)
                .addParams("memberId",memberId)
                .build()
                .execute(callBack);
    }
    /**
     * item_type=0 为阅读
     * item_type=1 为点赞
     * item_type=2 为收藏
     */
    public static void dzQuestion(String itemType,String itemId,String action,String memberId,
                                  MyStringCallBack callBack){
        // action is forwarded unchanged alongside itemType; this method does not check either
        // value.
        new HttpRequest().url(Urls.ZAN_INTERACT)
                .addParams("itemType",itemType)
                .addParams("itemId",itemId)
                .addParams("action",action)
                .addParams("memberId",memberId)
                .build()
                .execute(callBack);
    }
}
