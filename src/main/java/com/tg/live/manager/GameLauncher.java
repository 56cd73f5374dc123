/*
 * Opens a game for the signed-in user. It asks the server for the game's launch info, takes the
 * first entry and then takes one of two paths. The first path starts the game's own Android app
 * and passes the user's id and password as Base64-encoded JSON in an extra. The second opens a web
 * page whose URL carries the game key and a DES-encrypted user index. The request is tied to the
 * activity's lifecycle and its errors are ignored, so a failed lookup has no visible effect.
 */
package com.tg.live.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.crypto.DesCipher;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.entity.GameInfo;
import com.tg.live.entity.GameIntent;
import com.tg.live.entity.UserInfo;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.util.DeviceUtil;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class GameLauncher {

    public static void launchGame(FragmentActivity activity, int gameId) {
        UserInfo userInfo = AppHolder.getInstance().userInfo;
        // Without a signed-in user there are no credentials to send, so no request is made.
        if (userInfo == null) {
            return;
        }

        RxHttp.get("/game/urlgo.aspx")
                .setDomainToRoomIfAbsent()
                .add("user", userInfo.getUserName())
                .add("pwd", Md5Utils.md5(userInfo.getPassword()))
                .add("gid", gameId)
                .asResponseList(GameInfo.class)
                .as(RxLife.asOnMain(activity))
                .subscribe(gameList -> onGameListLoaded(activity, gameList), (ErrorConsumer) error -> { });

    }

    /**
     * Only the first game in the list is used; an empty list ends the launch with no effect.
     */
    private static void onGameListLoaded(FragmentActivity activity, List gameList) throws Exception {
        if (gameList.isEmpty()) {
            return;
        }
        startGame(activity, (GameInfo) gameList.get(0));
    }

    private static void startGame(Activity activy, GameInfo game) {
        final AppHolder application = (AppHolder) activy.getApplication();
        // A package name that is neither null nor zero-length selects the native-app path.
        // Otherwise the game is opened by URL.
        if (game.getPackageName() != null && game.getPackageName().length() > 0) {
            // native game app: launch it directly, or open its download page if not installed
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(game.getPackageName(), game.getActivity());
            intent.setComponent(cn);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            GameIntent gameIntent = new GameIntent();
            gameIntent.setAppId(game.getGameId());
            gameIntent.setUserIdx(application.getUserIdx());
            gameIntent.setPassword(application.getUserPassword());
            gameIntent.setSource("9158");

            Gson gson = new Gson();
            byte[] t = Base64.encode(gson.toJson(gameIntent).getBytes(), Base64.DEFAULT);

            bundle.putString("sourcedata", new String(t));
            intent.putExtras(bundle);
            // When the package is not installed, the game's APK URL is opened in a viewer instead,
            // and the prepared intent with its extras goes unused.
            if (DeviceUtil.isPackageInstalled(activy, game.getPackageName()))
                activy.startActivity(intent);
            else {
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(game.getApkUrl());
                intent2.setData(content_url);
                activy.startActivity(intent2);
            }
        } else {
            String magic = "idx&game";
            String url = game.getUrl();

            String eid = DesCipher.encrypt(magic, String.valueOf(application.getUserIdx()));

            // Uses & when the URL already has a query string and ? otherwise. For example,
            // "a.com/g?x=1" becomes "a.com/g?x=1&key=K&useridx=E", while "a.com/g" becomes
            // "a.com/g?key=K&useridx=E".
            if (url.contains("?")) {
                url = url + "&key=" + game.getKey() + "&useridx=" + eid;
            } else {
                url = url + "?key=" + game.getKey() + "&useridx=" + eid;
            }

            // mode 0 opens the system browser, other modes the in-app web page
            Intent intent2 = new Intent();
            if (game.getMode() == 0) {
                Uri content_url = Uri.parse(url);
                intent2.setAction("android.intent.action.VIEW");
                intent2.setData(content_url);
            } else {
                intent2 = new Intent(activy, WebActivity.class);
                intent2.putExtra("web_type", "web_ad");
                intent2.putExtra("web_title", game.getName());
                intent2.putExtra("web_url", url);
                // The orientation extra is the mode minus one, so mode 1 sends 0 and mode 2 sends
                // 1.
                intent2.putExtra("web_orientation", game.getMode() - 1);
            }
            activy.startActivity(intent2);
        }
    }


}
