/*
 * Covers the message list reached from the home tab's bubble, a notice opened by its id, and the
 * address screen's city picker and locating, checked against the test server's store. home()
 * starts the main screen and waits for its machine list, messages() reads the signed-in user's
 * rows straight from the store, and pick() drives the CityPickerDialog. The message test walks one
 * chain: read one message, mark another read in edit mode, then delete, checking the bubble count
 * and the store after each step. Tests that change the city pause and resume the main activity so
 * it shows the machines and address for the new place.
 */
package cn.evvibex.lunch;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;

import cn.evvibex.lunch.bean.HomePageMachineModel;
import cn.evvibex.lunch.bean.Message;
import cn.evvibex.lunch.home.SearchAddressActivity;
import cn.evvibex.lunch.view.CityPickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages from the home tab's bubble, a notice by id (ArticleActivity), choosing the address. */
public class MessageTest extends AppTest {

    static ActivityController<MainActivity> home() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView machines = main.get().findViewById(R.id.listview);
        // The machines arrive asynchronously, so callers get a main activity whose list is already
        // filled.
        waitUntil("the machines", () -> machines.getAdapter().getCount() > 0);
        return main;
    }

    static List<Map<String, Object>> messages() {
        // Rows are matched on fId equal to the signed-in user's id, so a test must sign in before
        // calling this.
        return server.store.findAll("messages", "fId", UserServer.getUser().getUserId());
    }

    /** Turns the message list's edit mode on or off through its title button. */
    static void edit(MessageListActivity list) {
        click(list, R.id.layout_right);
        // Two seconds of looper time let the mode change settle before rows are checked or
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void messagesAreListedReadOneByOneOrSeveralAndDeleted() {
        signedIn();
        ActivityController<MainActivity> main = home();
        assertEquals("2", text(main.get(), R.id.t_message_bubble));
        click(main.get(), R.id.layout_message);
        MessageListActivity list = next(main.get(), MessageListActivity.class);
        ListView rows = listIn(list, R.id.listview);
        waitUntil("the messages", () -> rows.getAdapter().getCount() == 4);
        // The same Message object is kept so that its status can be polled after it is opened.
        Message newest = (Message) rows.getItemAtPosition(1);
        assertEquals("新人优惠券已到账", newest.getTitle());

        rows.performItemClick(null, 1, 0);
        MessageActivity one = next(list, MessageActivity.class);
        assertEquals("新人优惠券已到账", text(one, R.id.tv_context_title));
        assertTrue(shadowOf((WebView) one.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("新人优惠券已放入您的账户"));
        // The status is read from the list's own object, so the screen is expected to set it to 1
        // in place once the message is opened.
        waitUntil("read", () -> newest.getStatus() == 1);
        // Pausing and resuming lets the main screen count unread messages again for the bubble.
        main.pause().resume();
        waitUntil("one left unread", () -> text(main.get(), R.id.t_message_bubble).equals("1"));

        edit(list);
        assertEquals("完成", text(list, R.id.tv_right));
        clickRow(rows, 1);
        // With one row checked, the bottom-left button marks the chosen messages read and ends
        // editing; the store's status may come back as Integer or Long, hence Number.
        click(list, R.id.layout_bottom_left);
        waitUntil("all read and the list out of editing", () -> text(list, R.id.tv_right).equals("编辑"));
        assertTrue(messages().stream().allMatch(m -> ((Number) m.get("status")).intValue() == 1));

        edit(list);
        clickRow(rows, 0);
        clickRow(rows, 1);
        click(list, R.id.layout_bottom_right);
        // Deleting the two checked rows leaves two adapter entries, while none of the user's
        // messages remain in the store.
        waitUntil("deleted", () -> rows.getAdapter().getCount() == 2);
        assertTrue(messages().isEmpty());
    }

    @Test
    public void anArticleOpensByItsId() {
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, new Intent().putExtra("id", "3")).setup().get();
        assertEquals("公告", text(article, R.id.tv_title));
        WebView web = article.findViewById(R.id.webview);
        waitUntil("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("新街口店下单满30元减5元"));
    }

    /** Opens the city picker of the address screen and picks the first county of the province's first city. */
    static void pick(SearchAddressActivity address, String province) {
        // The latest dialog must be gone or closed before the click, so the dialog fetched after
        // the click is the one it opened.
        waitUntil("the areas", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        click(address, R.id.tv_current_city);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CityPickerDialog);
        NumberPicker provinces = dialog.findViewById(R.id.np_province);
        List<String> names = Arrays.asList(provinces.getDisplayedValues());
        assertEquals(Arrays.asList("江苏省", "北京市", "上海市", "浙江省", "广东省"), names);
        provinces.setValue(names.indexOf(province));
        // NumberPicker.setValue does not call the change listener, so the test calls it by hand to
        // make the dialog refresh the province's cities and counties.
        shadowOf(provinces).getOnValueChangeListener().onValueChange(provinces, 0, names.indexOf(province));
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void theChosenCityReloadsTheHomeTabAndTheLocationComesBack() {
        ActivityController<MainActivity> main = home();
        assertEquals("江苏省南京市雨花台区软件大道", text(main.get(), R.id.tv_address));
        click(main.get(), R.id.layout_address);
        SearchAddressActivity address = next(main.get(), SearchAddressActivity.class);
        assertEquals("江苏省\t南京市\t雨花台区", text(address, R.id.tv_current_city));
        pick(address, "上海市");
        assertEquals("上海市\t上海市\t黄浦区", text(address, R.id.tv_current_city));

        // The resume is where the main screen is expected to pick up the chosen city: two Shanghai
        // machines, the first 人民广场店.
        main.pause().resume();
        ListView machines = main.get().findViewById(R.id.listview);
        waitUntil("Shanghai's machines", () -> machines.getAdapter().getCount() == 2);
        assertEquals("人民广场店", ((HomePageMachineModel) machines.getAdapter().getItem(0)).getMachineName());
        assertEquals("上海市上海市黄浦区", text(main.get(), R.id.tv_address));

        // A fresh address screen is used to try the location button at layout_address; the screen
        // finishing marks the location as found.
        SearchAddressActivity again = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        pick(again, "江苏省");
        click(again, R.id.layout_address);
        waitUntil("the location", again::isFinishing);
        assertEquals("南京市", g.cityName);
        assertEquals("江苏省南京市雨花台区软件大道", g.address);
    }

    @Test
    public void theAreasReadWhileTheScreenIsMadeAgainAreListedOnce() throws InterruptedException {
        // A process that has not read the areas yet, on a device slow to read them.
        ReflectionHelpers.setStaticField(SearchAddressActivity.class, "provinces", new ArrayList<>());
        // This task blocks AsyncTask's serial executor, so area reading queued by either activity
        // instance waits until the latch is released.
        CountDownLatch slow = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                slow.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        ActivityController<SearchAddressActivity> address = Robolectric.buildActivity(SearchAddressActivity.class).setup();
        address.recreate(); // the phone turned while the areas are read
        slow.countDown();
        CountDownLatch read = new CountDownLatch(1);
        // A task queued after the release runs only when every earlier task on the serial executor
        // has finished, so the await returns once both readings are done; pick then asserts the
        // five provinces appear once each.
        AsyncTask.SERIAL_EXECUTOR.execute(read::countDown);
        read.await();
        pick(address.get(), "上海市");
    }

    @Test
    public void locatingAgainReloadsTheHomeTab() {
        ActivityController<MainActivity> main = home();
        pick(Robolectric.buildActivity(SearchAddressActivity.class).setup().get(), "上海市");
        main.pause().resume();
        ListView machines = main.get().findViewById(R.id.listview);
        waitUntil("Shanghai's machines", () -> machines.getAdapter().getCount() == 2);

        SearchAddressActivity again = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        click(again, R.id.layout_address);
        waitUntil("the location", again::isFinishing);
        main.pause().resume();
        // Locating again must bring the home tab back to Nanjing's ten machines and the located
        // address.
        waitUntil("Nanjing's machines", () -> machines.getAdapter().getCount() == 10);
        assertEquals("江苏省南京市雨花台区软件大道", text(main.get(), R.id.tv_address));
    }
}
