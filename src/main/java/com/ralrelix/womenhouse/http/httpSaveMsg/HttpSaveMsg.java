/*
 * Sends chat-message requests to the server: saving a message, revoking one by id, uploading a
 * voice file and fetching a group's chat history page by page. Saving and revoking post their data
 * and only log the reply, showing a toast when the request fails. A voice message takes two
 * requests in order: uploadSound posts the file, then parseUpload reads the reply and, only when
 * it reports success, calls saveMsg with the returned address as the message content and "audio"
 * as the type.
 */
package com.ralrelix.womenhouse.http.httpSaveMsg;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpRequest;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.http.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpSaveMsg extends HttpRequest {

    /**
     * 保存消息
     *
     * @param msgContent 消息体
     * @param msgType    消息类型
     */
    public static void saveMsg(Object object, String msgContent, String msgType, String msgId, final Context context) {
        // The whole message object is turned into JSON once. The same string is parsed below for
        // its conversation fields and is also sent unchanged as the "json" form field.
        String string = new Gson().toJson(object);
        JSONObject json = null;
        String identifer = "";
        String peer = "";
        String type = "";
        // If the JSON has no "conversation" object, or the object serializes to something other
        // than a JSON object, the exception is caught and json stays null. Then identifer, peer
        // and type are all sent as empty strings.
        try {
            JSONObject jsonObject = new JSONObject(string);
            json = jsonObject.getJSONObject("conversation");
            Log.e("conversation", "conversation" + json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // optString returns an empty string for any key missing from the conversation object, so
        // none of these three params is ever null.
        if (json != null) {
            identifer = json.optString("identifer");
            peer = json.optString("peer");
        type = json.optString("type");
        }

        HttpRequest httpRequest = new HttpRequest();
        String url = Urls.SAVE_MSG;

        // 发送者名称：昵称为空时依次取会员名、uuid
        String attribute = PrefUtils.getString(context, "NICKNAME", "");
        if (attribute.isEmpty())
            attribute = PrefUtils.getString(context, "MEM_NAME", "");
        if (attribute.isEmpty())
            attribute = PrefUtils.getString(context, "uuid", "");

        Log.e("senderName", "senderName" + attribute);
        PostFormBuilder postFormBuilder = httpRequest.url(context, url);
        postFormBuilder.addParams("msgType", msgType)
                .addParams("msgContent", msgContent)
                .addParams("msgId", msgId)
                .addParams("identifer", identifer)
                .addParams("peer", peer)
                .addParams("type", type)
                .addParams("senderName", attribute)
                .addParams("json", string)
        ;
        // The reply body is only logged, and nothing checks whether the server accepted the
        // message. The toast appears only when the request itself fails.
        postFormBuilder.build().execute(new StringCallback() {
            // 失败
            @Override
            public void onError(Request request, Exception e) {
                Log.e("onError", "onError" + e.getMessage());
                Toast.makeText(context, "保存消息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Log.e("onResponse", "onResponse" + response);
            }


        });

    }

    /**
     * 撤回消息
     *
     * @param context
     * @param msgId
     */
    public static void revokeMsg(final Context context, String msgId) {

        // Only the message id is posted. Success is logged and failure shows a toast.
        OkHttpUtils.post()
                .url(Urls.REVOKE_MAG)
                .addParams("msgId", msgId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("onResponse", "onResponse" + response);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("onError", "onError" + e.getMessage());
                        Toast.makeText(context, "消息撤回失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 上传语音
     */
    public static void uploadSound(String filePath, final Object msg, final String magId, final Context context) {
        // 上传完成之后调用保存消息接口 回调

        final File sounFile = new File(filePath);
        // The upload name is the file's own name with ".mp3" appended, so a file named "a.amr" is
        // sent as "a.amr.mp3".
        String filename = sounFile.getName();
        Log.e("file.getName", "文件名" + filename);

        String uploadSound = Urls.UPLOAD_SOUND;
        // Connect and write timeouts are both 60 000 ms (60 s), and the fixed fileID param goes
        // with every voice upload.
        OkHttpUtils.post()
                .url(uploadSound)
                .addFile("Filedata", filename + ".mp3", sounFile)
                .addParams("fileID", "timSoundFile/audio")
                .build()
                .connTimeOut(1000 * 60) // 上传超时时间
                .writeTimeOut(60 * 1000)
                .execute(new StringCallback() {
                    // 失败
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("uploadSound onError", "uploadSound onError" + e.getMessage());
                        Toast.makeText(context, "语音保存失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {

                        // The reply goes to parseUpload together with the original message object
                        // and id, because saveMsg needs both for its own request.
                        Log.e("uploadSound onResponse", "uploadSound onResponse" + response);
                        //解析成功   成功之后调用保存消息接口参数 newurl
                        parseUpload(response, msg, magId, context);

                    }
                });
    }


    //上传成功解析   解析成功回调接口保存语音消息
    private static void parseUpload(String response, Object msg, String magId, Context context) {
        Gson gson = new Gson();
        UploadModel sound;
        // If the reply is malformed JSON, the error is logged and the save is dropped without a
        // toast.
        try {
            sound = gson.fromJson(response, UploadModel.class);
        } catch (JsonSyntaxException e) {
            Log.e("parseUpload", "parseUpload " + e.getMessage());
            return;
        }
        // fromJson returns null for an empty reply. In that case, or when result is anything other
        // than the exact string "true", no save request is sent.
        if (sound != null) {
            // 上传语音之后  开始调用保存消息接口回调成功之后
            if ("true".equals(sound.getResult()))
                saveMsg(msg, sound.getNewurl(), "audio", magId, context);
        }
    }


    /**
     * 按群组分页获取聊天记录
     */
    public static void getChatRecordById(int pageSize, int pageNum, String groupUuid, MyStringCallBack myStringCallBack, Object TAG) {
        // Page size and page number are sent as strings. The tag lets the caller cancel this
        // request through OkHttpUtils' cancelTag, and the reply goes to the caller's callback.
        String url = Urls.GET_CHAT_RECORD_BYID;
        new HttpRequest().url(url)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("groupId", groupUuid)
                .tag(TAG)
                .build()
                .execute(myStringCallBack);
    }
}
