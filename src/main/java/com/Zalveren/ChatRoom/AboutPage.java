/*
 * Shows the about screen: on creation it fills two text views with fixed product and FAQ text,
 * puts the app name and the installed version name at the top of the product text, and hands
 * back-button clicks to AboutBackClickListener.
 */
package com.Zalveren.ChatRoom;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.dorraro.util.Logger;

//关于页面
public class AboutPage extends BaseActivity {
    private TextView fuction;//产品功能
    private TextView questions;//常见问题
    private Button btn_back;//返回键

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_page);

        fuction = (TextView) findViewById(R.id.tv_about_fuction);
        questions = (TextView) findViewById(R.id.tv_about_question);

        btn_back = (Button) findViewById(R.id.btn_about_back);
        btn_back.setOnClickListener(new AboutBackClickListener(this));
        String version = null;
        // The version name is looked up for this app's own package; a failed lookup is only logged
        // and leaves version null.
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            version = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Logger.exception(e);
        }
        // Both null and empty version names fall to the fixed default; otherwise the line reads
        // app name, 'V', then versionName, so a name 'Chat' with versionName '3.1' gives
        // 'ChatV3.1'.
        if (!TextUtils.isEmpty(version)) {
            version = getString(R.string.app_name) + "V" + version;
        } else {
            version = getString(R.string.app_name) + "V2.5.0";//当异常发生时，显示默认版本号
        }
        //产品功能
        fuction.setText("使用说明\n\n" +
                version +
                "\n\n示例科技  版权所有\n\n" +
                "产品简介\n\n" +
                "DemoChat是国内最大的多人视频聊天社区，" +
                "手机版本与在线平台同步互通并保持一致体验。\n在这里，" +
                "您可以与十万美女畅聊，随时观看精彩表演，" +
                "感受手机在线视频的非凡乐趣！" +
                "\n\n温馨提示\n\n" +
                "1. 此版本适用于Android 2.2及以上操作系统系列手机；" +
                "\n\n2. 本产品完全免费，使用中产生的流量费由运营商收取，与产品无关；" +
                "\n\n3. 建议您在免费Wifi环境下使用以节约成本；" +
                " \n\n官方网站\n\n" +
                "http://www.demochat.example" +
                "\n\n客服帮助\n\n" +
                "400-555-0100");
        //常见问题
        questions.setText("常见问题" +
                "\n\n1）问：应该如何注册？" +
                "\n\n答：点击大厅左上角的登录，选择注册，" +
                "输入用户名，密码，性别等信息，完成注册，注册成功后自动登录。" +
                "\n\n2）问：应该如何充值？" +
                "\n\n答：点击个人信息，选择我的账户，点击充值，" +
                "使用神州行充值卡，充值DemoChat币。" +
                "\n\n3）问：应该如何办理会员？" +
                "\n\n答：办理会员可以通过房间里面的代理办理，" +
                "选择房间成员，查看拥有“售”字图案的人员，" +
                "进行私聊办理，也可以点击个人信息，选择我的账户，" +
                "点击升级vip，使用神州行充值卡，升级vip。" +
                "\n\n4)：问：为什么房间没有声音没有视频？" +
                "\n\n答：1. 检查您手机上侧面的音量键，是不是手机开启声音。" +
                "\n2. 房间没有视频，在直播房间视频区域中按开启按钮。" +
                "\n\n5)：问：应该如何省流量？" +
                "\n\n答：1. 在直播房间中关闭视频，可以省流量。" +
                "\n2. 在直播房间中音量最小化，可以省流量。\n");
    }

}
