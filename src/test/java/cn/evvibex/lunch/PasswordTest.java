/*
 * Robolectric tests of recovering and changing the login password and of setting and changing the
 * pay password. They walk the login, recovery, security and dialog screens step by step, then
 * check the toasts, the next started screen and the user's record in the server store, whose fake
 * SMS and mail provide the codes and new passwords. Each flow ends by logging in with the new
 * password or by reading paymentPassword from the store.
 */
package cn.evvibex.lunch;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.evvibex.lunch.mine.ChangeLoginpassActivity;
import cn.evvibex.lunch.mine.ChangePaypassActivity;
import cn.evvibex.lunch.mine.PhoneActivity;
import cn.evvibex.lunch.mine.SafesettingsActivity;
import cn.evvibex.lunch.mine.ValiPaypassActivity;

import lunch.server.Mail;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recovering and changing the login password, and setting and changing the pay password. */
public class PasswordTest extends AppTest {

    @After
    public void clearTheOrderFlag() {
        // The flag lives on the shared g object and one test sets it, so it is cleared after every
        // test to keep it from leaking into the next.
        g.bInitPaymentPassword = false;
    }

    private static Map<String, Object> user(String phone) {
        // The user's live record in the server store, found by phone number.
        return server.store.find("users", "telephone", phone);
    }

    private static ForgetpassActivity forgetpass(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone is typed on the login screen before the forgot-password link is pressed.
        type(login, R.id.et_input_username, phone);
        click(login, R.id.tv_forgetpass);
        return next(login, ForgetpassActivity.class);
    }

    @Test
    public void forgotPasswordBySmsSetsANewOne() {
        String phone = newUser();
        // With the flag set, recovery must still end on the login screen.
        g.bInitPaymentPassword = true; // as OrderGenraterActivity leaves it when an order finds no pay password
        ForgetpassActivity forget = forgetpass(phone);
        ((RadioButton) forget.findViewById(R.id.rb1)).setChecked(true);
        click(forget, R.id.by_phone);
        PhoneActivity check = await(forget, PhoneActivity.class);
        // enterCode takes the wrong-code toast text, which this screen shows for a bad code.
        enterCode(check, phone, "验证码不正确~");
        SetpassActivity setpass = await(check, SetpassActivity.class);
        submitPassword(setpass, "654321");
        await(setpass, LoginActivity.class);
        assertEquals("密码重设成功~", ShadowToast.getTextOfLatestToast());
        login(phone, "654321");
    }

    @Test
    public void recoveryShowsTheRefusalOfACodeNoLongerValid() {
        String phone = newUser();
        String code = server.sms.send(phone);
        // The second send makes the first code stale, and SetpassActivity is opened directly with
        // it.
        server.sms.send(phone); // a later code replaces it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetpassActivity.class)
                .putExtra("type", "fp").putExtra("phone", phone).putExtra("check", code);
        SetpassActivity setpass = Robolectric.buildActivity(SetpassActivity.class, intent).setup().get();
        submitPassword(setpass, "654321");
        toastShows("验证码错误");
        // The server refuses the stale code, so no screen follows.
        assertNull(shadowOf(setpass).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordByMailSendsANewOne() {
        String phone = newUser();
        String mail = phone + "@example.com";
        // Both mail fields change under the store's lock, as one step.
        synchronized (server.store) {
            user(phone).put("email", mail);
            user(phone).put("emailStatus", "2");
        }
        ForgetpassActivity forget = forgetpass(phone);
        ((RadioButton) forget.findViewById(R.id.rb2)).setChecked(true);
        click(forget, R.id.by_phone);
        BackpassByMailActivity byMail = next(forget, BackpassByMailActivity.class);
        type(byMail, R.id.et_mail, mail);
        click(byMail, R.id.btn_commit);
        await(byMail, LoginActivity.class);
        assertEquals("新密码已发送至邮箱，请查收~", ShadowToast.getTextOfLatestToast());
        // The new password is the digits of the last mail sent to that address, with every
        // non-digit removed.
        login(phone, Mail.lastMail(mail).replaceAll("\\D", ""));
    }

    @Test
    public void recoveryRefusesAnUnknownPhoneOrMail() {
        ForgetpassActivity forget = forgetpass(freePhone());
        ((RadioButton) forget.findViewById(R.id.rb1)).setChecked(true);
        click(forget, R.id.by_phone);
        toastShows("该手机号未注册");
        assertNull(shadowOf(forget).getNextStartedActivity());

        BackpassByMailActivity byMail = Robolectric.buildActivity(BackpassByMailActivity.class).setup().get();
        type(byMail, R.id.et_mail, "nobody");
        click(byMail, R.id.btn_commit);
        // "nobody" fails the local mail format check before any request; a well-formed but unbound
        // address is refused by the server, and the screen stays open.
        assertEquals("请输入正确的邮箱地址哦~", ShadowToast.getTextOfLatestToast());
        type(byMail, R.id.et_mail, "nobody@example.com");
        click(byMail, R.id.btn_commit);
        toastShows("该邮箱未绑定账号");
        assertFalse(byMail.isFinishing());
    }

    @Test
    public void changeTheLoginPasswordFromTheSecuritySettings() {
        String phone = signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_d);
        click(main, R.id.item_secrecysetting);
        SafesettingsActivity safe = next(main, SafesettingsActivity.class);
        click(safe, R.id.item_changeloginpass);
        ChangeLoginpassActivity change = next(safe, ChangeLoginpassActivity.class);
        submitPassword(change, "abcdef");
        // An empty old password is refused first.
        assertEquals("请输入旧密码~", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_password, "654321");
        click(change, R.id.btn_commit);
        toastShows("原密码错误");
        // A wrong old password keeps the user signed in.
        assertTrue(UserServer.isLogin());
        type(change, R.id.et_old_password, "123456");
        // " abcd " is six characters including two spaces, yet it is refused as too short, so the
        // spaces do not count toward the 6-16 rule.
        submitPassword(change, " abcd ");
        assertEquals("密码长度为6-16位，请检查~", ShadowToast.getTextOfLatestToast());
        submitPassword(change, "abcdef");
        toastShows("登录密码已修改，请重新登录~");
        // A successful change signs the user out, and the new password then logs in.
        assertFalse(UserServer.isLogin());
        login(phone, "abcdef");
    }

    @Test
    public void changeThePayPasswordWithTheSmsCodeOrSetANewOne() {
        String phone = signedIn();
        synchronized (server.store) {
            user(phone).put("paymentPassword", "111111");
        }
        SafesettingsActivity safe = Robolectric.buildActivity(SafesettingsActivity.class).setup().get();
        click(safe, R.id.item_changepaypass);
        // Opening the pay password change sends an SMS code at once.
        ValiPaypassActivity vali = await(safe, ValiPaypassActivity.class);
        assertEquals("验证短信已发送至您手机！", ShadowToast.getTextOfLatestToast());
        enterCode(vali, phone, "验证码错误");
        ChangePaypassActivity change = await(vali, ChangePaypassActivity.class);
        type(change, R.id.et_old_password, "000000");
        submitPassword(change, "222222");
        // A wrong old pay password is refused; with the right one, 222222 is saved and the flow
        // returns to the security settings.
        toastShows("原支付密码错误");
        type(change, R.id.et_old_password, "111111");
        click(change, R.id.btn_commit);
        await(change, SafesettingsActivity.class);
        assertEquals("支付密码已修改~", ShadowToast.getTextOfLatestToast());
        assertEquals("222222", user(phone).get("paymentPassword"));

        click(change, R.id.tv_forgetpass);
        SetpassActivity setpass = next(change, SetpassActivity.class);
        // The pay password must be six digits, so "33333a" is refused before any request.
        submitPassword(setpass, "33333a");
        assertEquals("请输入为6位数字密码~", ShadowToast.getTextOfLatestToast());
        submitPassword(setpass, "333333");
        await(setpass, MainActivity.class);
        assertEquals("设置成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("333333", user(phone).get("paymentPassword"));
    }

    @Test
    public void thePayPasswordsCodeCountdownEndsWithItsScreen() {
        signedIn();
        ProfileTest.resendThenLeave(Robolectric.buildActivity(ValiPaypassActivity.class).setup());
    }

    @Test
    public void setThePayPasswordInTheOrdersDialog() {
        String phone = signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] result = new boolean[1];
        // The callback records in result[0] that the dialog reported success.
        new SetPayPasswordDialog().init(main, new SetPayPasswordDialog.Action() {
            @Override
            public void onResult() {
                result[0] = true;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("246810");
        ((EditText) dialog.findViewById(R.id.et_password2)).setText("246810");
        dialog.findViewById(R.id.t_right).performClick();
        // Submitting without a code is refused locally.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btn_send_verfiy_code).performClick();
        toastShows("短信发送成功");
        // Advancing the main looper by 60 seconds runs the send button's countdown to its end,
        // which enables the button again with its original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(dialog.findViewById(R.id.btn_send_verfiy_code).isEnabled());
        assertEquals("发送验证码", text(dialog.getWindow().getDecorView(), R.id.btn_send_verfiy_code));
        ((EditText) dialog.findViewById(R.id.et_verfiy_code)).setText(wrongCode(server.sms.lastCode(phone)));
        dialog.findViewById(R.id.t_right).performClick();
        toastShows("验证码错误");
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_verfiy_code)).setText(server.sms.lastCode(phone));
        dialog.findViewById(R.id.t_right).performClick();
        toastShows("设置成功~");
        // The right code fires the callback, closes the dialog and saves the password.
        assertTrue(result[0]);
        assertFalse(dialog.isShowing());
        assertEquals("246810", user(phone).get("paymentPassword"));
    }

    @Test
    public void setThePayPasswordOnItsOwnScreen() {
        String phone = signedIn();
        RegisterPayPasswordActivity start = Robolectric.buildActivity(RegisterPayPasswordActivity.class).setup().get();
        type(start, R.id.et_phone, phone);
        // The phone gets an SMS code, which the validate screen takes before the password screen.
        click(start, R.id.btn_register_next);
        ValidateActivity validate = await(start, ValidateActivity.class);
        type(validate, R.id.et_check, server.sms.lastCode(phone));
        click(validate, R.id.btn_next);
        SetpassActivity setpass = await(validate, SetpassActivity.class);
        submitPassword(setpass, "135790");
        await(setpass, MainActivity.class);
        assertEquals("设置成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", user(phone).get("paymentPassword"));

        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        assertEquals("成功", text(success, R.id.tv_title));
        // layout_left closes the success screen.
        click(success, R.id.layout_left);
        assertTrue(success.isFinishing());
    }
}
