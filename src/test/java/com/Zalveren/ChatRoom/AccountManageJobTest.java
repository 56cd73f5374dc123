/*
 * Checks login on the account page under Robolectric against a StubServer that runs once for the
 * class. The first test installs a ProxySelector that records every URI the app resolves and logs
 * in through the add-account dialog. It then checks the app state, that no address carried the
 * password, that the database file and the preferences store the password only in another form,
 * and that AccountSaver.restore brings it back. The second test types a wrong password and expects
 * a toast, with the page still open and the app not initialized.
 */
package com.Zalveren.ChatRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Global.UserStatus;
import com.dorraro.db.DataHelper;
import com.dorraro.model.UserInfo;
import com.dorraro.util.AccountSaver;
import com.tg.live.Jobs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/** The login: an account typed on AccountManage logs in at the account server and is kept; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserStatus.class)
public class AccountManageJobTest {
    /**
     * One server for both tests, held statically so the class-level start and stop methods can
     * reach it.
     */
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void start() throws Exception {
        server.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void aTypedAccountLogsInAndIsKept() {
        // every address the app connects to passes the proxy selector
        List<URI> asked = new CopyOnWriteArrayList<>();
        // The default selector is saved so the finally block can put it back; if it were left in
        // place, it would keep recording in later tests.
        ProxySelector system = ProxySelector.getDefault();
        // HttpURLConnection asks the default selector about each URI it opens, so select records
        // every address and answers NO_PROXY, which lets requests still go straight to the local
        // server.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        AccountManage page = Robolectric.buildActivity(AccountManage.class).setup().get();
        try {
            login(page, "demo", "123456");
            // The page finishing is taken as the sign that the login finished successfully.
            Jobs.waitFor("the login", page::isFinishing);
        } finally {
            ProxySelector.setDefault(system);
        }
        UserStatus us = (UserStatus) page.getApplicationContext();
        assertTrue(us.isInitialized());
        assertEquals("Demo", us.settings.getUserName());
        // The list has to be non-empty, or the loop below would pass without checking any address.
        assertFalse(asked.isEmpty());
        for (URI uri : asked) {
            // A password carried in a query string would show up in the URI here; a form body
            // never reaches the selector.
            assertFalse(uri.toString(), uri.toString().contains("123456"));
        }
        DataHelper db = DataHelper.getInstance(page);
        db.open();
        List saved = db.getAccounts();
        // getAccounts hands back the plain name and password, so any enciphering is undone when
        // they are read through DataHelper.
        assertEquals("demo", ((UserInfo) saved.get(0)).userName);
        assertEquals("123456", ((UserInfo) saved.get(0)).password);
        // the password is kept enciphered in the file
        SQLiteDatabase file = SQLiteDatabase.openDatabase(page.getDatabasePath("chat_room.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The raw column is read straight from the file, bypassing DataHelper, to see what is
        // actually stored.
        try (Cursor c = file.rawQuery("select pass from login", null)) {
            assertTrue(c.moveToFirst());
            assertFalse(c.getString(0).contains("123456"));
        } finally {
            file.close();
        }
        // so is the account kept for the next start, which restores it
        assertFalse(page.getSharedPreferences("account", 0).getString("pass", "").contains("123456"));
        // Clearing the login first means the password checked next can only come from what restore
        // reads back.
        us.settings.setLogin(null, null, null, null);
        AccountSaver.restore(page);
        assertEquals("123456", us.settings.getPassword());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        AccountManage page = Robolectric.buildActivity(AccountManage.class).setup().get();
        login(page, "demo", "wrong");
        // On a refusal the page shows a toast and does not finish, so the wait is for a toast to
        // appear.
        Jobs.waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must leave the app uninitialized.
        assertFalse(((UserStatus) page.getApplicationContext()).isInitialized());
        assertFalse(page.isFinishing());
    }

    /** Types name and password into the "add account" form and confirms it. */
    private static void login(AccountManage page, String name, String password) {
        // The add button opens an AlertDialog; the latest dialog is taken as the form.
        page.findViewById(R.id.btn_add).performClick();
        AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is a LinearLayout whose first two children are the name field
        // and the password field, in that order.
        LinearLayout fields = (LinearLayout) org.robolectric.Shadows.shadowOf(form).getView();
        ((EditText) fields.getChildAt(0)).setText(name);
        ((EditText) fields.getChildAt(1)).setText(password);
        // The positive button submits the form and starts the login.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
