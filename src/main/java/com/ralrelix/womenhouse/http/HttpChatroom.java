/*
 * Chatroom requests built on HttpRequest: creating and deleting a room, listing rooms, and
 * fetching the GET_LIVE_TEACHER_LST list. Unlike most sibling helpers, these are instance methods,
 * so callers need an HttpChatroom object. Each call still starts its own new HttpRequest and
 * shares no state with the others.
 */
package com.ralrelix.womenhouse.http;

public class HttpChatroom extends HttpRequest{
    /**
     * maxMemCount is fixed at "500". createMan and createManName come from the inherited getString
     * under the keys "uuid" and "NICKNAME", not from the arguments.
     */
    public void creatChatroom(String title,String img,String introduce,String manager,String chatRoomType,String second,MyStringCallBack callBack){
        new HttpRequest().url(Urls.CREAT_CHARTROOM_LIVE)
                .addParams("title",title)
                .addParams("img",img)
                .addParams("introduce",introduce)
                .addParams("manager",manager)
                .addParams("chatRoomType",chatRoomType)
                .addParams("second",second)
                .addParams("maxMemCount","500")
                .addParams("createMan",getString("uuid"))
                .addParams("createManName",getString("NICKNAME"))
                .build()
                .execute(callBack);
    }
    /**
     * The tag is attached with tag() before build(), because the tag must be set before the call
     * is built.
     */
    public void deleteChatRoom(String roomId,MyStringCallBack callBack,Object tag){
        new HttpRequest().url(Urls.DELETE_CHARTROOM_LIVE)
                .addParams("roomId",roomId)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    /**
     * Every filter is already a String and is forwarded unchanged. The argument named PageSize is
     * sent under the lower-case key "pageSize".
     */
    public void getChatroomLst(String PageSize,String pageNo,String title,String roomId1,String roomId2,String createMan
            ,String manager,String createManName,String chatRoomType,MyStringCallBack callBack,Object tag){
        new HttpRequest().url(Urls.GET_CHARTROOM_LST)
                .addParams("pageSize",PageSize)
                .addParams("pageNo",pageNo)
                .addParams("title",title)
                .addParams("roomId1",roomId1)
                .addParams("roomId2",roomId2)
                .addParams("createMan",createMan)
                .addParams("manager",manager)
                .addParams("createManName",createManName)
                .addParams("chatRoomType",chatRoomType)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    /**
     * Sends no parameters at all, only the endpoint and the callback.
     */
    public void getManagerList(MyStringCallBack callBack){
        new HttpRequest().url(Urls.GET_LIVE_TEACHER_LST)
                .build()
                .execute(callBack);
    }

}
