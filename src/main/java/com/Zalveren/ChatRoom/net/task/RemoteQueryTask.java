package com.Zalveren.ChatRoom.net.task;

import android.os.AsyncTask;

import com.Zalveren.ChatRoom.net.HttpUtil;

/** A GET of the URL that the subclass builds from the task's arguments; the answer's text goes to onResult ("" on failure). */
public abstract class RemoteQueryTask extends AsyncTask<String, Void, String> {

	protected abstract String buildUrl(String... params);

	protected abstract void onResult(String result);

	@Override
	protected String doInBackground(String... params) {
		try {
			return HttpUtil.get(buildUrl(params));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		onResult(result);
	}
}
