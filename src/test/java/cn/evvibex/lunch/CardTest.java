/*
 * Robolectric tests drive the meal card screens from start to finish against the service double
 * that AppTest provides as server, with its store tables and SMS codes. cards(), apply(),
 * cardHome(), openCardA() and home() chain into one path: sign in, fill and submit the card A
 * form, then open the card entry and the card's home. Several tests edit rows in server.store
 * directly and then reopen a screen, or pause and resume it, so the screen loads the changed data.
 * Tests that use server data call signedIn() or cardHome() first.
 */
package cn.evvibex.lunch;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import cn.evvibex.lunch.bean.CardModel;
import cn.evvibex.lunch.mine.ACardAddActivity;
import cn.evvibex.lunch.mine.ACardetailActivity;
import cn.evvibex.lunch.mine.AddSupCardActivity;
import cn.evvibex.lunch.mine.CardTypeActivity;
import cn.evvibex.lunch.mine.CardhomeActivity;
import cn.evvibex.lunch.mine.CardmissingActivity;
import cn.evvibex.lunch.mine.CcardAddActivity;
import cn.evvibex.lunch.mine.CcardetailActivity;
import cn.evvibex.lunch.mine.ManageSupcardActivity;
import cn.evvibex.lunch.mine.MineFragment;
import cn.evvibex.lunch.mine.MissingCheckActivity;
import cn.evvibex.lunch.mine.ModiSupCardActivity;
import cn.evvibex.lunch.mine.PaymentActivity;
import cn.evvibex.lunch.mine.PrecardActivity;
import cn.evvibex.lunch.mine.SetPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The meal card jobs: cards entry, applying for card A, card C, a card's home, vice cards, loss report, recharge picker. */
public class CardTest extends AppTest {

    /**
     * Builds a fresh card entry and returns it only once view fl is GONE, so callers read card_A
     * and view_add after the screen has hidden that layer.
     */
    private static PrecardActivity cards() {
        PrecardActivity cards = Robolectric.buildActivity(PrecardActivity.class).setup().get();
        waitUntil("the cards", () -> cards.findViewById(R.id.fl).getVisibility() == View.GONE);
        return cards;
    }

    /** Fills the card A form, fetches the code sent to the phone and submits it, or a wrong one. */
    private static ACardAddActivity apply(ACardAddActivity form, boolean rightCode) {
        type(form, R.id.t_name, "张三");
        type(form, R.id.t_idcardno, "320102199001011234");
        type(form, R.id.t_card, "6222020200112233445");
        type(form, R.id.t_phone, "13700001111");
        // The code is read from server.sms for the same number typed into t_phone just above, so
        // the two numbers must match.
        click(form, R.id.btn_fetch);
        toastShows("短信获取成功~");
        String sent = server.sms.lastCode("13700001111");
        // With rightCode false, the value from wrongCode(sent) is typed instead;
        // aWrongCodeLeavesCardAUnapplied and leavingTheCardAFormStopsItsCountdown rely on that
        // path.
        type(form, R.id.t_check, rightCode ? sent : wrongCode(sent));
        // The agreement box is ticked before btn_next, after every field is filled.
        click(form, R.id.cb_agree);
        click(form, R.id.btn_next);
        return form;
    }

    /** Logs a new user in, applies for card A through its form and opens the card's home. */
    private static CardhomeActivity cardHome() {
        signedIn();
        // await, not next, is used here because the form must finish submitting before the entry
        // screen starts.
        await(apply(Robolectric.buildActivity(ACardAddActivity.class).setup().get(), true), PrecardActivity.class);
        return openCardA();
    }

    /**
     * Builds a new entry on every call, so it shows whatever server.store holds at that moment;
     * aCardsHomeShowsItsMoneyCreditAndViceCards depends on this after it edits the card row.
     */
    private static CardhomeActivity openCardA() {
        PrecardActivity cards = cards();
        click(cards, R.id.card_A);
        return home(cards);
    }

    private static CardhomeActivity home(Activity from) {
        CardhomeActivity home = next(from, CardhomeActivity.class);
        // A non-empty tv_bind marks the card's figures as loaded; callers read tv_yo, tv_over and
        // tv_amount only after this.
        waitUntil("the card's figures", () -> !text(home, R.id.tv_bind).isEmpty());
        return home;
    }

    private static void pickTime(Activity a, int row, int hour, int minute) {
        click(a, row);
        // Assumes the click on the row has just shown a TimePickerDialog; if the latest dialog is
        // another kind, the cast throws ClassCastException.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** What the first vice card's row shows in the view of the given id. */
    private static String shown(ListView rows, int id) {
        // Position 1 holds the first vice card: with one vice card the adapter counts 3, and with
        // none it counts 2. A null convertView makes the adapter build a new row.
        return text(rows.getAdapter().getView(1, null, rows), id);
    }

    @Test
    public void theCardsEntryOffersCardAUntilItIsAppliedFor() {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_d);
        fragment(main, MineFragment.class).getView().findViewById(R.id.t_pre_card).performClick();
        PrecardActivity cards = next(main, PrecardActivity.class);
        waitUntil("the cards", () -> cards.findViewById(R.id.fl).getVisibility() == View.GONE);
        // Before any application, the add entry shows and card A stays hidden.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.view_add).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.card_A).getVisibility());

        click(cards, R.id.view_add);
        CardTypeActivity types = next(cards, CardTypeActivity.class);
        click(types, R.id.card_A);
        ACardAddActivity form = apply(next(types, ACardAddActivity.class), true);
        toastShows("提交成功~");

        // A successful submission starts a new entry screen, which now shows card A in place of
        // the add entry.
        PrecardActivity again = next(form, PrecardActivity.class);
        waitUntil("card A", () -> again.findViewById(R.id.card_A).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.view_add).getVisibility());
        click(again, R.id.iv_right);
        CardTypeActivity types2 = next(again, CardTypeActivity.class);
        click(types2, R.id.card_A);
        // A second application for card A is refused with a toast, and no activity is started.
        assertEquals("您已经申请过该卡了，当前可用哦~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(types2).getNextStartedActivity());
        click(types2, R.id.tv_a_detail);
        assertEquals("A类卡", text(next(types2, ACardetailActivity.class), R.id.tv_title));
    }

    @Test
    public void aWrongCodeLeavesCardAUnapplied() {
        signedIn();
        ACardAddActivity form = apply(Robolectric.buildActivity(ACardAddActivity.class).setup().get(), false);
        toastShows("验证码错误");
        assertNull(shadowOf(form).getNextStartedActivity());
        // A fresh entry still offers view_add, so the rejected code stored no card.
        assertEquals(View.VISIBLE, cards().findViewById(R.id.view_add).getVisibility());
    }

    @Test
    public void leavingTheCardAFormStopsItsCountdown() {
        signedIn();
        // The controller is kept so the test can drive the form's lifecycle after submitting.
        ActivityController<ACardAddActivity> controller = Robolectric.buildActivity(ACardAddActivity.class).setup();
        apply(controller.get(), false);
        // The fetch button counts down; once the form is gone it counts no more.
        controller.pause().stop().destroy();
        // Idling runs pending main-looper work so the label is read after teardown. If the
        // countdown were still running, the label would change within settle's 2500 ms.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = text(controller.get(), R.id.btn_fetch);
        settle(2500);
        assertEquals(shown, text(controller.get(), R.id.btn_fetch));
    }

    @Test
    public void cardCTakesOtherAmountsInTens() {
        // No signedIn() call: the card C pages and the amount popup are reached without a user.
        CardTypeActivity types = Robolectric.buildActivity(CardTypeActivity.class).setup().get();
        click(types, R.id.tv_c_detail);
        assertEquals("C类卡", text(next(types, CcardetailActivity.class), R.id.tv_title));
        click(types, R.id.card_C);
        CcardAddActivity form = next(types, CcardAddActivity.class);
        click(form, R.id.tv_other_amount);
        Dialog popup = ShadowDialog.getLatestDialog();
        EditText amount = popup.findViewById(R.id.et_content);
        // 25 fails the multiple-of-ten rule and "." is not a number. Both leave the popup open. 50
        // passes, is echoed in a toast, and closes the popup.
        amount.setText("25");
        popup.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入10的整数倍哦~", ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        popup.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入有效字符~~", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        amount.setText("50");
        popup.findViewById(R.id.btn_ok).performClick();
        assertEquals("50", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    @Test
    public void aCardsHomeShowsItsMoneyCreditAndViceCards() {
        CardhomeActivity home = cardHome();
        // A newly applied card starts with a zero balance and no vice cards.
        assertEquals("单位卡", text(home, R.id.tv_yo));
        assertEquals("0.00", text(home, R.id.tv_over));
        assertEquals("未绑定副卡", text(home, R.id.tv_bind));

        // Edits the signed-in user's card row in the store. openCardA then loads these values
        // through a new entry and home.
        Map<String, Object> card = server.store.find("cards", "userId", UserServer.getUser().getUserId());
        card.put("money", "12.50");
        card.put("availableCredit", "200.00");
        CardhomeActivity again = openCardA();
        assertEquals("12.50", text(again, R.id.tv_over));
        assertEquals("200.00", text(again, R.id.tv_amount));
    }

    @Test
    public void viceCardsAreAddedChangedDisabledAndDeleted() {
        // The vice card holder is registered before cardHome() signs in the main user. The
        // returned string is typed as the holder's phone.
        String holder = newUser();
        CardhomeActivity home = cardHome();
        click(home, R.id.tv_bind);
        SetPhoneActivity phone = next(home, SetPhoneActivity.class);
        type(phone, R.id.et_phone, holder);
        click(phone, R.id.btn_next);
        AddSupCardActivity add = await(phone, AddSupCardActivity.class);
        type(add, R.id.et_amountlimit, "30");
        // The limit of 30 and the window from 11:00 to 13:30 are checked again on the managing
        // list at positions 1.
        pickTime(add, R.id.t_fromtime, 11, 0);
        pickTime(add, R.id.t_totime, 13, 30);
        click(add, R.id.layout_right);
        toastShows("添加成功！");
        CardhomeActivity back = home(add);
        assertEquals("绑定新副卡", text(back, R.id.tv_bind));

        click(back, R.id.item_manage);
        // The management screen is built from the intent that item_manage started, under a
        // controller, so pause().resume() can reload its list later.
        ActivityController<ManageSupcardActivity> controller = Robolectric.buildActivity(ManageSupcardActivity.class,
                shadowOf(back).getNextStartedActivity()).setup();
        ManageSupcardActivity list = controller.get();
        ListView rows = list.findViewById(R.id.list_card);
        waitUntil("the vice card", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        assertEquals("30", shown(rows, R.id.tv_moneyleft));
        assertEquals("11:00 - 13:30", shown(rows, R.id.tv_timerange));

        // A long click on position 1 opens the editor for that vice card. The editor's tv_to shows
        // the end time picked earlier.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        ModiSupCardActivity edit = next(list, ModiSupCardActivity.class);
        assertEquals("13:30", text(edit, R.id.tv_to));
        type(edit, R.id.et_amountlimit, "50");
        // Toggling tb_timeset drops the time window, so the list later shows the all-day label.
        click(edit, R.id.tb_timeset);
        click(edit, R.id.layout_right);
        toastShows("修改成功~");
        // Pausing and resuming the list makes it load again; waitUntil then polls until the edited
        // limit shows.
        controller.pause().resume();
        waitUntil("the change", () -> "50".equals(shown(rows, R.id.tv_moneyleft)));
        assertEquals("全天", shown(rows, R.id.tv_timerange));

        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        edit = next(list, ModiSupCardActivity.class);
        // While the card is away from the service, disabling it is refused and the toggle shows it enabled.
        Map<String, Object> vice = server.store.find("cards", "id", ((CardModel) rows.getItemAtPosition(1)).getId());
        // Both edits to the cards table hold the store's monitor.
        synchronized (server.store) {
            server.store.table("cards").remove(vice);
        }
        click(edit, R.id.tb_forbiden);
        toastShows("副卡不存在");
        // After the refusal, the toggle is back unchecked, so the card still shows as enabled.
        assertFalse(((ToggleButton) edit.findViewById(R.id.tb_forbiden)).isChecked());
        synchronized (server.store) {
            server.store.table("cards").add(vice);
        }
        click(edit, R.id.tb_forbiden);
        toastShows("已禁用~");
        controller.pause().resume();
        // A disabled vice card comes back from the service with status "5".
        waitUntil("the card disabled", () -> "5".equals(((CardModel) rows.getItemAtPosition(1)).getStatus()));

        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        edit = next(list, ModiSupCardActivity.class);
        click(edit, R.id.tv_delete);
        toastShows("删除成功~");
        controller.pause().resume();
        // The count falls back to 2, the count with no vice card.
        waitUntil("no vice card", () -> rows.getAdapter().getCount() == 2);
    }

    @Test
    public void aViceCardNeedsARegisteredPhoneAndALimitInTens() {
        CardhomeActivity home = cardHome();
        click(home, R.id.tv_bind);
        SetPhoneActivity phone = next(home, SetPhoneActivity.class);
        // A number shorter than 11 digits is rejected at once, so the toast is read straight after
        // the click. An unregistered 11-digit number is rejected through the service toast.
        type(phone, R.id.et_phone, "1360000");
        click(phone, R.id.btn_next);
        assertEquals("请输入11位手机号码哦~", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_phone, "13600000000");
        click(phone, R.id.btn_next);
        toastShows("需要绑定副卡的手机号没有注册!");

        type(phone, R.id.et_phone, newUser());
        click(phone, R.id.btn_next);
        AddSupCardActivity add = await(phone, AddSupCardActivity.class);
        // The add form checks in this order: a valid number, then a multiple of ten, then a set
        // time. Each assert here reaches the next check.
        type(add, R.id.et_amountlimit, ".");
        click(add, R.id.layout_right);
        assertEquals("请输入有效字符~~", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_amountlimit, "25");
        click(add, R.id.layout_right);
        assertEquals("请输入10的整数倍哦~", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_amountlimit, "20");
        click(add, R.id.layout_right);
        assertEquals("您还没有设置时间~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLostCardIsReportedForAMobileNumber() {
        CardhomeActivity home = cardHome();
        click(home, R.id.item_missing);
        CardmissingActivity missing = next(home, CardmissingActivity.class);
        // A number that fails the phone check shows a toast and starts no screen. A valid number
        // opens the loss verification page.
        type(missing, R.id.et_phone, "12345678901");
        click(missing, R.id.btn_next);
        assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(missing).getNextStartedActivity());
        type(missing, R.id.et_phone, "13700001111");
        click(missing, R.id.btn_next);
        assertEquals("挂失验证", text(next(missing, MissingCheckActivity.class), R.id.tv_title));
    }

    @Test
    public void theRechargePickerTakesOneWay() {
        CardhomeActivity home = cardHome();
        click(home, R.id.item_cashin);
        PaymentActivity pay = next(home, PaymentActivity.class);
        // Pressing next before picking a way is refused. Picking one way after another leaves only
        // the last radio button checked, and its name is toasted.
        click(pay, R.id.btn_next);
        assertEquals("请先选择支付方式哦~", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.way_zhifubao);
        click(pay, R.id.way_wechat);
        assertFalse(((RadioButton) pay.findViewById(R.id.rb_1)).isChecked());
        assertTrue(((RadioButton) pay.findViewById(R.id.rb_2)).isChecked());
        click(pay, R.id.btn_next);
        assertEquals("微信钱包~", ShadowToast.getTextOfLatestToast());
    }
}
