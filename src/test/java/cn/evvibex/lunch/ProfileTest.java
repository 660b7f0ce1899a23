/*
 * Checks the profile screen and the editors it opens, the avatar upload, e-mail binding by mailed
 * links and the phone change by SMS codes, all against the test server, its mail box and its SMS
 * log. One profile controller is built lazily into info and kept for the whole test. open clicks
 * an entry on that profile and returns the screen it started. After an editor closes, save and
 * bindEmail cycle the profile through pause and resume so that it shows fresh values. A test that
 * signs in a second user clears info so that this user gets a new profile.
 */
package cn.evvibex.lunch;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import cn.evvibex.lunch.mine.BirthdayActivity;
import cn.evvibex.lunch.mine.DialogPhoto;
import cn.evvibex.lunch.mine.EmailActivity;
import cn.evvibex.lunch.mine.HeightActivity;
import cn.evvibex.lunch.mine.LocationActivity;
import cn.evvibex.lunch.mine.MineinfoActivity;
import cn.evvibex.lunch.mine.NewTelActivity;
import cn.evvibex.lunch.mine.NewVaActivity;
import cn.evvibex.lunch.mine.NewphoneActivity;
import cn.evvibex.lunch.mine.NicknameActivity;
import cn.evvibex.lunch.mine.PhoneActivity;
import cn.evvibex.lunch.mine.SexActivity;
import cn.evvibex.lunch.mine.WeightActivity;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lunch.server.Mail;

import static cn.evvibex.lunch.MineTest.page;
import static cn.evvibex.lunch.MineTest.pickArea;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (Mine tab → avatar): its fields, avatar, e-mail and phone, through the app's screens. */
public class ProfileTest extends AppTest {

    /**
     * Null until profile first runs. save and bindEmail use it directly, so they rely on open
     * having called profile before them.
     */
    private ActivityController<MineinfoActivity> info;

    private MineinfoActivity profile() {
        // The controller is built only on the first call; later calls return the same screen, so
        // one profile serves the whole test.
        if (info == null) info = Robolectric.buildActivity(MineinfoActivity.class).setup();
        return info.get();
    }

    /** Opens the profile entry's screen. */
    private <T extends Activity> T open(int item, Class<T> screen) {
        // The editor is the activity started by the entry's click, taken from the same kept
        // profile.
        click(profile(), item);
        return next(profile(), screen);
    }

    /** Taps the title bar's 保存 and waits until the screen closes; the profile then comes back. */
    private void save(Activity editor) {
        // layout_right is the title bar's 保存. The editor finishes only after the server accepts
        // the save, which is why the wait is needed.
        click(editor, R.id.layout_right);
        waitUntil("the save", editor::isFinishing);
        // Pausing and resuming the kept profile lets it show the saved field before the test reads
        // it.
        info.pause().resume();
    }

    @Test
    public void eachProfileFieldIsSavedAndShownAgain() {
        String phone = signedIn();
        // Each editor is saved in turn. The sex choice is only checked after logging in again.
        NicknameActivity nickname = open(R.id.item_nickname, NicknameActivity.class);
        type(nickname, R.id.et_new_nickname, "午饭达人");
        save(nickname);
        assertEquals("午饭达人", text(profile(), R.id.tv_nickname));

        SexActivity sex = open(R.id.item_sex, SexActivity.class);
        // Picks female, which shows as 女 on the profile.
        click(sex, R.id.rb_female);
        save(sex);

        BirthdayActivity birthday = open(R.id.item_birthday, BirthdayActivity.class);
        click(birthday, R.id.tv_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0, so 5 is June and the screen shows 1995年06月20日.
        picker.updateDate(1995, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted date callback before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1995年06月20日", text(birthday, R.id.tv_birthday));
        save(birthday);

        HeightActivity height = open(R.id.item_height, HeightActivity.class);
        type(height, R.id.et_height, "175");
        save(height);
        WeightActivity weight = open(R.id.item_weight, WeightActivity.class);
        type(weight, R.id.et_weight, "65");
        save(weight);

        LocationActivity location = open(R.id.item_location, LocationActivity.class);
        // The chosen area shows here with dashes; on the profile after logging in again it shows
        // with double spaces.
        pickArea(location, R.id.tv_location, 1);
        assertEquals("江苏省-南京市-秦淮区", text(location, R.id.tv_location));
        save(location);

        // A nickname may be changed only once.
        nickname = open(R.id.item_nickname, NicknameActivity.class);
        // The nickname was already changed once above, so this save is refused with a toast and
        // the editor stays open.
        type(nickname, R.id.et_new_nickname, "晚饭达人");
        click(nickname, R.id.layout_right);
        toastShows("昵称只能修改一次哦~");

        // Logged in again, the profile shows what the service kept.
        UserServer.exit();
        // A new login replaces the signed-in user, so every value below is what the service
        // stored, read by a newly built profile.
        login(phone, "123456");
        MineinfoActivity again = Robolectric.buildActivity(MineinfoActivity.class).setup().get();
        assertEquals("午饭达人", text(again, R.id.tv_nickname));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("1995年06月20日", text(again, R.id.tv_birthday));
        assertEquals("175CM", text(again, R.id.tv_height));
        assertEquals("65KG", text(again, R.id.tv_weight));
        assertEquals("江苏省  南京市  秦淮区", text(again, R.id.tv_location));
    }

    @Test
    public void aTapBesideTheSavingDialogLeavesItUp() {
        signedIn();
        NicknameActivity nickname = open(R.id.item_nickname, NicknameActivity.class);
        type(nickname, R.id.et_new_nickname, "午饭达人");
        // Tapped directly, so the saving dialog can be looked at before the save has ended.
        nickname.findViewById(R.id.layout_right).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving.isShowing());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at (-50, -50) land outside the dialog's window. The dialog must
            // stay up until the save closes it.
            saving.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, -50, -50, 0));
        }
        assertTrue(saving.isShowing());
        waitUntil("the save", nickname::isFinishing);
        // The dialog goes away once the save has finished and the editor closes.
        assertFalse(saving.isShowing());
    }

    @Test
    public void aNewAvatarIsUploadedAndKept() throws Exception {
        signedIn();
        click(profile(), R.id.item_avatar);
        // The avatar entry starts DialogPhoto for a result, and that same request intent is built
        // into a real screen here.
        Intent avatarRequest = shadowOf(profile()).getNextStartedActivity();
        DialogPhoto photo = Robolectric.buildActivity(DialogPhoto.class, avatarRequest).setup().get();
        click(photo, R.id.btn_album);
        // Choosing the album starts a content picker, which is answered with the URI of a
        // temporary PNG file.
        Intent pick = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), MineTest.png());
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        toastShows("头像已更新~");
        // DialogPhoto ends with result code 1000 and the uploaded path in userImg, and that result
        // is handed back to the profile.
        assertEquals(1000, shadowOf(photo).getResultCode());
        shadowOf(profile()).receiveResult(avatarRequest, 1000, shadowOf(photo).getResultIntent());
        String logo = shadowOf(photo).getResultIntent().getStringExtra("userImg");
        assertEquals(logo, me().get("logoUrl"));
        // The server keeps the path under img/logo/ as the user's logoUrl.
        assertTrue(logo.startsWith("img/logo/"));
        // The Mine tab and the profile draw the avatar from the kept user.
        assertEquals(logo, UserServer.getUser().getLogoUrl());
    }

    /** Opens the link of the last mail sent to the address. */
    private static void openMailedLink(String email) {
        // The first run of non-space characters starting with http in the last mail to that
        // address is taken as the link.
        Matcher link = Pattern.compile("http\\S+").matcher(Mail.lastMail(email));
        assertTrue(link.find());
        page(link.group());
    }

    /**
     * A new user, logged in, whose e-mail status is "1" (no confirmed e-mail): the status the
     * e-mail screen offers binding for (register gives "0").
     */
    private void bindEmail(String email) {
        EmailActivity screen = open(R.id.item_email, EmailActivity.class);
        // layout_unbind is the part shown while no e-mail is confirmed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_unbind).getVisibility());
        type(screen, R.id.et_email, email);
        click(screen, R.id.layout_right);
        toastShows("设置成功，请查收邮件确认绑定哦~");
        // The screen closes right after the toast. The profile is then paused and resumed so that
        // it shows the new address.
        assertTrue(screen.isFinishing());
        info.pause().resume();
    }

    private void refresh() {
        // true pulls from the top and refreshes the profile from the server; the toast marks the
        // end of the refresh.
        pull((PullToRefreshScrollView) profile().findViewById(R.id.scroll_view), true);
        toastShows("已更新~");
    }

    @Test
    public void anEmailIsBoundAndUnboundByItsMailedLinks() {
        signedIn();
        bindEmail("lunch.seven@example.com");
        assertEquals("lunch.seven@example.com", text(profile(), R.id.tv_email));
        assertEquals("未验证", text(profile(), R.id.tv_email_bind));
        // Opening the mailed link confirms the address on the server, but the profile shows this
        // only after the refresh.
        openMailedLink("lunch.seven@example.com");
        refresh();
        assertEquals("已验证", text(profile(), R.id.tv_email_bind));

        EmailActivity screen = open(R.id.item_email, EmailActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_bind).getVisibility());
        assertEquals("lunch.seven@example.com", text(screen, R.id.tv_email));
        // Unbinding sends its own mail. Opening its link clears the address, which then shows
        // empty and 未验证 after a refresh.
        click(screen, R.id.tv_unbind);
        toastShows("请查收邮件，确认解除绑定哦~");
        openMailedLink("lunch.seven@example.com");
        refresh();
        assertEquals("", text(profile(), R.id.tv_email));
        assertEquals("未验证", text(profile(), R.id.tv_email_bind));
    }

    @Test
    public void thePhoneIsChangedAfterBothPhonesCodes() {
        String phone = signedIn();
        click(profile(), R.id.item_phone);
        // The check screen opens after a request, and it shows the current phone masked the same
        // way UIHelper masks it.
        PhoneActivity check = await(profile(), PhoneActivity.class);
        assertEquals(UIHelper.obfuscate_phone(phone), text(check, R.id.tv_phone));
        // The last code the SMS log holds for the current phone is typed.
        type(check, R.id.et_check, server.sms.lastCode(phone));
        click(check, R.id.btn_next);
        NewTelActivity newTel = await(check, NewTelActivity.class);
        String newPhone = freePhone();
        type(newTel, R.id.et_phone, newPhone);
        click(newTel, R.id.btn_next);
        confirm();
        NewVaActivity confirm = await(newTel, NewVaActivity.class);
        // The code can be sent again.
        String first = server.sms.lastCode(newPhone);
        click(confirm, R.id.btn_fetch_again);
        waitUntil("a new code", () -> !first.equals(server.sms.lastCode(newPhone)));
        type(confirm, R.id.et_check, server.sms.lastCode(newPhone));
        click(confirm, R.id.btn_next);
        // After the new number's code, the flow returns to the profile, which shows the new number
        // masked.
        MineinfoActivity back = await(confirm, MineinfoActivity.class);
        assertEquals(UIHelper.obfuscate_phone(newPhone), text(back, R.id.tv_phone));

        // Logging in with the new number shows that the change is stored on the server.
        UserServer.exit();
        login(newPhone, "123456");
        assertEquals(newPhone, UserServer.getUser().getTelephone());
    }

    /** Sends the code again on a code screen, then leaves it: its countdown stops with it. */
    static void resendThenLeave(ActivityController<? extends Activity> screen) {
        // Resends, waits for the answer, then destroys the screen; from then on its countdown must
        // not tick.
        click(screen.get(), R.id.btn_fetch_again);
        answered(screen.get());
        screen.pause().stop().destroy();
        // The 200 ms settle lets work already due run first. The label read afterwards must be the
        // same 1500 ms later, which it would not be if a countdown were still ticking.
        settle(200);
        String left = text(screen.get(), R.id.btn_fetch_again);
        settle(1500);
        assertEquals(left, text(screen.get(), R.id.btn_fetch_again));
    }

    @Test
    public void thePhoneCodeCountdownsEndWithTheirScreens() {
        String phone = signedIn();
        // PhoneActivity gets the phone and type "cp"; NewVaActivity gets the number from
        // freePhone.
        resendThenLeave(Robolectric.buildActivity(PhoneActivity.class, new Intent().putExtra("phone", phone).putExtra("type", "cp")).setup());
        resendThenLeave(Robolectric.buildActivity(NewVaActivity.class, new Intent().putExtra("phone", freePhone())).setup());
    }

    @Test
    public void newphoneSendsACodeToAFreeNumberOnly() {
        signedIn();
        NewphoneActivity screen = Robolectric.buildActivity(NewphoneActivity.class).setup().get();
        // This number already belongs to an account, so it is refused.
        type(screen, R.id.et_phone, "13800138000");
        click(screen, R.id.btn_next);
        toastShows("该手机号码已被绑定~");
        String free = freePhone();
        type(screen, R.id.et_phone, free);
        click(screen, R.id.btn_next);
        // A free number moves on to ValidateActivity, with the number as an extra and an SMS code
        // sent to it.
        Intent validate = await(screen, ValidateActivity.class).getIntent();
        assertEquals(free, validate.getStringExtra("phone"));
        assertNotEquals(null, server.sms.lastCode(free));
    }

    @Test
    public void newphoneClosesItsWaitWhenTheCheckIsRefused() {
        signedIn();
        NewphoneActivity screen = Robolectric.buildActivity(NewphoneActivity.class).setup().get();
        type(screen, R.id.et_phone, freePhone());
        // From here on the server refuses signed requests, and the wait dialog must still close.
        sessionsLost(); // the app's signed check is refused
        click(screen, R.id.btn_next);
        answered(screen);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theProfileScreensCheckWhatIsTyped() {
        signedIn();
        NicknameActivity nickname = open(R.id.item_nickname, NicknameActivity.class);
        // Fewer than three characters and a value of only spaces are each refused with a different
        // toast.
        type(nickname, R.id.et_new_nickname, "ab");
        click(nickname, R.id.layout_right);
        toastShows("至少输入三个字符哦~");
        type(nickname, R.id.et_new_nickname, "   ");
        click(nickname, R.id.layout_right);
        toastShows("请输入有效字符~");

        HeightActivity height = open(R.id.item_height, HeightActivity.class);
        // Height and weight take whole numbers only, so both a decimal and Chinese numerals are
        // refused.
        type(height, R.id.et_height, "1.8");
        click(height, R.id.layout_right);
        toastShows("请输入整数字符~");
        WeightActivity weight = open(R.id.item_weight, WeightActivity.class);
        type(weight, R.id.et_weight, "六十");
        click(weight, R.id.layout_right);
        toastShows("请输入整数字符~");
        BirthdayActivity birthday = open(R.id.item_birthday, BirthdayActivity.class);
        // Saving with no birthday picked is refused.
        click(birthday, R.id.layout_right);
        toastShows("设置完您的生日才能保存哦~");
        // None of the refused editors closed.
        assertTrue(!nickname.isFinishing() && !height.isFinishing() && !weight.isFinishing() && !birthday.isFinishing());

        EmailActivity email = open(R.id.item_email, EmailActivity.class);
        // An address with nothing after a dot following @ is refused, and an empty one gets its
        // own toast.
        type(email, R.id.et_email, "lunch@example");
        click(email, R.id.layout_right);
        toastShows("邮箱格式不正确~");
        type(email, R.id.et_email, "");
        click(email, R.id.layout_right);
        toastShows("请输入邮箱地址~");
    }

    @Test
    public void anEmailBoundToAnotherAccountIsRefused() {
        signedIn();
        // The first user binds the address and confirms it.
        bindEmail("taken.seven@example.com");
        openMailedLink("taken.seven@example.com");

        UserServer.exit();
        // Clearing info gives the second user a new profile screen.
        info = null;
        signedIn();
        EmailActivity screen = open(R.id.item_email, EmailActivity.class);
        type(screen, R.id.et_email, "taken.seven@example.com");
        click(screen, R.id.layout_right);
        // The address confirmed by the first user is refused for the second user, and the editor
        // stays open.
        toastShows("该邮箱已被绑定");
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void wrongSmsCodesAreRefused() {
        String phone = signedIn();
        click(profile(), R.id.item_phone);
        PhoneActivity check = await(profile(), PhoneActivity.class);
        // A code other than the one sent is refused, and no next screen starts.
        type(check, R.id.et_check, wrongCode(server.sms.lastCode(phone)));
        click(check, R.id.btn_next);
        toastShows("验证码错误");
        assertEquals(null, shadowOf(check).getNextStartedActivity());

        type(check, R.id.et_check, server.sms.lastCode(phone));
        click(check, R.id.btn_next);
        NewTelActivity newTel = await(check, NewTelActivity.class);
        // A number that is already registered is refused once the step is confirmed.
        type(newTel, R.id.et_phone, "13800138000");
        click(newTel, R.id.btn_next);
        confirm();
        toastShows("该手机号已注册");
        String newPhone = freePhone();
        type(newTel, R.id.et_phone, newPhone);
        click(newTel, R.id.btn_next);
        confirm();
        NewVaActivity confirm = await(newTel, NewVaActivity.class);
        type(confirm, R.id.et_check, wrongCode(server.sms.lastCode(newPhone)));
        click(confirm, R.id.btn_next);
        toastShows("验证码错误");
        // After the wrong second code, the user's telephone on the server is still the old one.
        Map<String, Object> user = me();
        assertEquals(phone, user.get("telephone"));
    }
}
