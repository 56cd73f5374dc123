package com.login;

import android.os.AsyncTask;
import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;

import rxhttp.HttpSender;
import rxhttp.wrapper.param.Domains;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * Looks up the accounts bound to a phone number and hands the server's JSON reply to the handler
 * as message 0 (message -1 when the request fails).
 */
public class PhoneLoginTask extends AsyncTask<HashMap, Void, String> {
    private static final String USER_LIST_PATH = "v3/user/getUserList.aspx";

    private final Handler handler;
    private final String phone;

    public PhoneLoginTask(Handler handler, String phone) {
        this.handler = handler;
        this.phone = phone;
    }

    @Override
    protected String doInBackground(HashMap... params) {
        Param request = Param.postForm(USER_LIST_PATH).setDomainIfAbsent(Domains.mobile()).add("phonenum", phone);
        try {
            return HttpSender.execute(request, new SimpleParser<String>(String.class));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String reply) {
        if (reply != null) handler.obtainMessage(0, reply).sendToTarget();
        else handler.obtainMessage(-1).sendToTarget();
    }
}
