/*
 * Drives the wallet, payout-account, profile, settings and other 我的 screens under Robolectric,
 * checking both what each screen shows and what the server reports through the base class's api
 * helper. Each test signs in a fresh phone number and seeds money or a bank card over HTTP with
 * fund and bindCard. It then reaches screens the way a user would, through mine, mineMenu, wallet,
 * withdrawal and profile, and waits on Callable conditions built by hasText, isVisible or inline.
 * Static state shared across tests (PayTask.paid, PayPopWindow.window, the default Locale) is
 * reset by the code that changes it.
 */
package com.cyneno.teach;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyneno.teach.fragment.MinestdentFragment;
import com.cyneno.teach.mine.AboutActivity;
import com.cyneno.teach.mine.BandAlipayActivity;
import com.cyneno.teach.mine.BandCardActivity;
import com.cyneno.teach.mine.BandCardListActivity;
import com.cyneno.teach.mine.ChargeActivity;
import com.cyneno.teach.mine.MoneyActivity;
import com.cyneno.teach.mine.MyAlipayActivity;
import com.cyneno.teach.mine.MyInfoActivity;
import com.cyneno.teach.mine.MyRefundsActivity;
import com.cyneno.teach.mine.PersonInfoActivity;
import com.cyneno.teach.mine.SettingActivity;
import com.cyneno.teach.mine.TiianActivity;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.view.PayPopWindow;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, the payout accounts, the profile, settings and the other "mine" screens. */
public class WalletProfileTest extends AppTestBase {

    /**
     * Image bytes that picture writes to disk for the picker. The upload tests compare them with
     * the bytes downloaded from the URL the server stored, so an upload must arrive byte for byte.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /** Location was granted before, so the tabs and the login screen ask for nothing. */
    @Before
    public void grantLocation() {
        // Runs before every test, so each one starts with coarse location already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * One funded wallet with a bank card and no Alipay account. The card decides the pair rl_card
     * visible / rl_bandcard gone, and the missing Alipay account decides rl_bandalipay visible /
     * rl_alipay gone.
     */
    @Test
    public void walletShowsBalancesAndBoundAccounts() throws Exception {
        String userId = signIn(newPhone(), "123456", true);
        // The whole 100 is withdrawable (tv_canmoney 100.00) and nothing is held back
        // (tv_cannotmoney 0.00).
        fund(userId, "100");
        bindCard(userId, "6222021001115432228");
        MoneyActivity money = wallet().get();

        assertEquals("我的钱包", text(money, R.id.tv_title));
        assertEquals("100.00", text(money, R.id.tv_money));
        assertEquals("100.00", text(money, R.id.tv_canmoney));
        assertEquals("0.00", text(money, R.id.tv_cannotmoney));
        assertEquals(View.VISIBLE, money.findViewById(R.id.rl_card).getVisibility());
        assertEquals(View.GONE, money.findViewById(R.id.rl_bandcard).getVisibility());
        assertEquals(View.VISIBLE, money.findViewById(R.id.rl_bandalipay).getVisibility());
        assertEquals(View.GONE, money.findViewById(R.id.rl_alipay).getVisibility());
    }

    /**
     * Pays the same 50 twice through the popup. The first attempt fails because PayTask.paid
     * starts false, so the amount stays typed and the server still shows 0.00 withdrawable. The
     * second succeeds and clears the field.
     */
    @Test
    public void rechargeIsUnpaidUntilAlipayPaysThenTheBalanceGrows() throws Exception {
        String userId = signIn(newPhone(), "123456", true);
        ActivityController<MoneyActivity> wallet = wallet();
        click(wallet.get(), R.id.rl_chargemoney);
        ChargeActivity charge = next(wallet.get(), ChargeActivity.class);
        try {
            edit(charge, R.id.et_money, "50");
            payInPopup(charge);
            waitForToast("支付失败");
            assertEquals("50", text(charge, R.id.et_money));
            assertEquals("0.00", withdrawable(userId));

            // Static flag, so it is set back to false in the finally block even when an assertion
            // fails. Otherwise later tests would see payments succeed.
            PayTask.paid = true;
            payInPopup(charge);
            waitForToast("支付成功");
            assertEquals("", text(charge, R.id.et_money));
        } finally {
            PayTask.paid = false;
        }
        charge.finish();
        // Pausing and resuming the wallet makes it show fresh figures, so the test waits for 50.00
        // rather than asserting it at once.
        wallet.pause().resume();
        waitFor("the new balance", hasText(wallet.get(), R.id.tv_money, "50.00"));
        assertEquals("50.00", text(wallet.get(), R.id.tv_canmoney));
    }

    @Test
    public void withdrawalWithinTheLimitsLowersTheWithdrawableAmount() throws Exception {
        String userId = signIn(newPhone(), "123456", true);
        fund(userId, "100");
        bindCard(userId, "6222021001115432228");
        ActivityController<MoneyActivity> wallet = wallet();
        // Waits until the withdrawal screen shows the 100.00 the server reports before typing, so
        // the limits are known when the amount is checked.
        TiianActivity tixian = withdrawal(wallet.get(), "100.00");

        edit(tixian, R.id.et_jine, "30");
        // Advancing the main looper's clock 350 ms runs the tasks due by then, including the fee
        // check that shows tv_tip. Worked numbers: 30 gives a fee of 0.30 (one percent) and 29.70
        // paid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(View.VISIBLE, tixian.findViewById(R.id.tv_tip).getVisibility());
        assertEquals("手续费0.30元，实际到账29.70元\n2018-01-01--2018-01-02活动期间限免", text(tixian, R.id.tv_tip));
        click(tixian, R.id.bt_submit);
        waitForToast("提现记录已发起，请等待");
        assertEquals("", text(tixian, R.id.et_jine));

        tixian.finish();
        wallet.pause().resume();
        // After withdrawing 30 from 100, the wallet splits the balance into 70.00 withdrawable and
        // 30.00 held.
        waitFor("the lower withdrawable amount", hasText(wallet.get(), R.id.tv_canmoney, "70.00"));
        assertEquals("30.00", text(wallet.get(), R.id.tv_cannotmoney));
    }

    @Test
    public void boundBankCardIsListed() throws Exception {
        signIn(newPhone(), "123456", true);
        ActivityController<MoneyActivity> wallet = wallet();
        click(wallet.get(), R.id.rl_bandcard);
        BandCardActivity form = next(wallet.get(), BandCardActivity.class);
        // Arguments follow fillCard's field order: holder, phone, number, bank, branch, province,
        // city.
        fillCard(form, "张三", "13800000000", "6222021001115432228", "工商银行", "学院路支行", "北京", "北京");
        // Picks the credit-card type, which the list later shows as 信用卡.
        click(form, R.id.rt_xinyong);
        click(form, R.id.bt_submit);
        waitForToast("添加成功！");
        assertTrue(form.isFinishing());

        wallet.pause().resume();
        waitFor("the card row", isVisible(wallet.get(), R.id.rl_card));
        click(wallet.get(), R.id.rl_card);
        BandCardListActivity list = next(wallet.get(), BandCardListActivity.class);
        final ListView rows = (ListView) list.findViewById(R.id.lv);
        waitFor("a card row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getCount() == 1;
            }
        });
        // The list has no child views until it is measured and laid out, so layOut runs before
        // getChildAt(0).
        View row = layOut(list, rows).getChildAt(0);
        assertEquals("工商银行", text(row, R.id.tv_cardname));
        assertEquals("信用卡", text(row, R.id.tv_cardtype));
        assertEquals("6222021001115432228", text(row, R.id.tv_cardnumber));
    }

    @Test
    public void boundAlipayAccountWithItsCodeIsShown() throws Exception {
        String userId = signIn(newPhone(), "123456", true);
        File png = picture("code.png");
        ActivityController<MoneyActivity> wallet = wallet();
        click(wallet.get(), R.id.rl_bandalipay);
        final BandAlipayActivity form = next(wallet.get(), BandAlipayActivity.class);
        edit(form, R.id.et_name, "张三");
        edit(form, R.id.et_zhanghao, "zhangsan@example.com");
        click(form, R.id.iv_code);
        // The picker answer starts the code upload, and submitting before aliPayUserCode is set
        // would send no code. Hence the wait on the activity's private field.
        pick(form, png);
        waitFor("the code upload", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return field(form, "aliPayUserCode") != null;
            }
        });
        click(form, R.id.bt_submit);
        waitForToast("添加成功！");
        assertTrue(form.isFinishing());

        wallet.pause().resume();
        waitFor("the Alipay row", isVisible(wallet.get(), R.id.rl_alipay));
        click(wallet.get(), R.id.rl_alipay);
        MyAlipayActivity mine = next(wallet.get(), MyAlipayActivity.class);
        waitFor("the account", hasText(mine, R.id.et_zhanghao, "zhangsan@example.com"));
        assertEquals("张三", text(mine, R.id.et_name));
        // Reads the stored code URL from the server and downloads it, so the check covers the
        // uploaded bytes, not just the screen.
        String codeUrl = api("GET", "/user/" + userId + "/aliPay", null)
                .getAsJsonObject("data").get("aliPayUserCode").getAsString();
        assertArrayEquals(PNG, fetch(codeUrl));
    }

    @Test
    public void editedProfileIsReadBack() throws Exception {
        signIn(newPhone(), "123456", true);
        PersonInfoActivity info = profile();
        click(info, R.id.rl_sex);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("女", text(info, R.id.tv_sex));
        edit(info, R.id.tv_address, "学院路2号");
        edit(info, R.id.tv_signname, "好好学习");
        click(info, R.id.tv_right);
        waitForToast("修改成功 ！");
        // tv_right is empty after a successful save.
        assertEquals("", text(info, R.id.tv_right));

        // A new PersonInfoActivity must load the saved values from the server, since nothing is
        // carried over from the first screen.
        PersonInfoActivity again = open(PersonInfoActivity.class);
        waitFor("the saved profile", hasText(again, R.id.tv_signname, "好好学习"));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("学院路2号", text(again, R.id.tv_address));
    }

    @Test
    public void signatureTypedAfterTappingItsRowIsSaved() throws Exception {
        String userId = signIn(newPhone(), "123456", true);
        PersonInfoActivity info = profile();
        // Taps the signature row first, then types. The assertion on the next line shows the typed
        // text stays in the field.
        click(info, R.id.rl_);
        edit(info, R.id.tv_signname, "天天向上");
        assertEquals("天天向上", text(info, R.id.tv_signname));
        click(info, R.id.tv_right);
        waitForToast("修改成功 ！");
        assertEquals("天天向上", api("GET", "/user/" + userId + "/info", null).getAsJsonObject("data").get("userSign").getAsString());
    }

    @Test
    public void newHeadPictureIsUploaded() throws Exception {
        String userId = signIn(newPhone(), "123456", true);
        File png = picture("head.png");
        PersonInfoActivity info = profile();
        click(info, R.id.iv_head);
        pick(info, png);
        final PersonInfoActivity screen = info;
        // Saving before the upload finishes would send an empty head picture. The wait therefore
        // reads the screen's private userInfomationData until its userHeadPic is non-empty.
        waitFor("the uploaded head picture", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !((com.cyneno.teach.bean.UserInfomationData) field(screen, "userInfomationData")).getData()
                        .getUserHeadPic().isEmpty();
            }
        });
        click(info, R.id.tv_right);
        waitForToast("修改成功 ！");
        String head = api("GET", "/user/" + userId + "/info", null).getAsJsonObject("data").get("userHeadPic").getAsString();
        assertArrayEquals(PNG, fetch(head));
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        String phone = newPhone();
        signIn(phone, "123456", true);
        // Settings opens from the 安全设置 menu item of the 我的 tab.
        SettingActivity settings = next(mineMenu(mine(), "安全设置"), SettingActivity.class);
        click(settings, R.id.rl_changepass);
        ChangePassActivity change = next(settings, ChangePassActivity.class);
        edit(change, R.id.et_pass, "654321");
        edit(change, R.id.et_repass, "654321");
        click(change, R.id.bt_submit);
        // A successful change sends the user to login and finishes the change screen. Logging in
        // with 654321 then reaching MainActivity shows the server took the new password.
        LoginActivity login = next(change, LoginActivity.class);
        assertTrue(change.isFinishing());

        edit(login, R.id.et_phone, phone);
        edit(login, R.id.et_pass, "654321");
        click(login, R.id.bt_submit);
        next(login, MainActivity.class);
    }

    @Test
    public void logOutForgetsTheUserAndOpensLogin() throws Exception {
        signIn(newPhone(), "123456", true);
        // A non-user value stored beforehand, to show that logging out clears more than UserId.
        SPutils.put("city", "北京");
        PersonInfoActivity info = profile();
        click(info, R.id.tv_loginout);
        next(info, LoginActivity.class);
        assertTrue(info.isFinishing());
        assertTrue(SPutils.get("UserId").isEmpty());
        assertTrue(SPutils.get("city").isEmpty());
    }

    @Test
    public void aboutMessagesAndRefundsOpen() throws Exception {
        signIn(newPhone(), "123456", false);
        MainActivity main = mineMenu(mine(), "我的消息");
        MyInfoActivity messages = next(main, MyInfoActivity.class);
        assertEquals("我的消息", text(messages, R.id.tv_title));
        // A freshly created user has no messages, so the list adapter holds zero items.
        assertEquals(0, ((android.support.v7.widget.RecyclerView) messages.findViewById(R.id.recycler_view_test_rv))
                .getAdapter().getItemCount());

        mineMenu(main, "退款管理");
        MyRefundsActivity refunds = next(main, MyRefundsActivity.class);
        assertEquals("退款管理", text(refunds, R.id.tv_title));

        mineTab(main).findViewById(R.id.rl_about).performClick();
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        // The about text arrives after the screen opens, so the test waits on the address before
        // reading the phone and content fields.
        waitFor("the about text", hasText(about, R.id.tv_address, "北京市海淀区学院路1号"));
        assertEquals("客服电话 010-12345678（工作日 9:00-18:00）", text(about, R.id.tv_phone));
        assertTrue(text(about, R.id.tv_content).startsWith("我们为学生和老师搭建"));
    }

    @Test
    public void cardFormNeedsEveryFieldAndAValidNumber() throws Exception {
        String userId = signIn(newPhone(), "123456", true);
        BandCardActivity form = open(BandCardActivity.class);
        String[] values = {"张三", "13800000000", "6222021001115432228", "工商银行", "学院路支行", "北京", "北京"};
        String[] toasts = {"请输入持卡人姓名", "请输入手机号", "请输入银行卡号", "请输入所属银行", "请输入所属支行名称",
                "请输入省份", "请输入所属城市"};
        // Blanks exactly one of the seven fields per pass, keeping the others filled. values,
        // toasts and fillCard's ids share one order, so toasts[empty] is the message for the blank
        // field. For example, empty = 3 clears the bank name and expects 请输入所属银行.
        for (int empty = 0; empty < values.length; empty++) {
            String[] typed = values.clone();
            typed[empty] = "";
            fillCard(form, typed);
            click(form, R.id.bt_submit);
            assertEquals(toasts[empty], ShadowToast.getTextOfLatestToast());
        }
        String[] badNumber = values.clone();
        // Differs from the accepted number only in its last digit and is refused with 请检查银行卡号.
        badNumber[2] = "6222021001115432224";
        fillCard(form, badNumber);
        click(form, R.id.bt_submit);
        assertEquals("请检查银行卡号", ShadowToast.getTextOfLatestToast());
        settle();
        // Only after settle() is the server asked, so a late request would still show up. It
        // reports zero cards.
        assertEquals(0, api("GET", "/user/" + userId + "/bankCard", null).getAsJsonArray("data").size());
    }

    @Test
    public void alipayFormNeedsNameAndAccount() throws Exception {
        String userId = signIn(newPhone(), "123456", true);
        BandAlipayActivity form = open(BandAlipayActivity.class);
        // Filling the account but not the name shows that the name is checked first. The second
        // attempt below then clears the account to hit the account check.
        edit(form, R.id.et_zhanghao, "zhangsan@example.com");
        click(form, R.id.bt_submit);
        assertEquals("请输入支付宝名称", ShadowToast.getTextOfLatestToast());
        edit(form, R.id.et_name, "张三");
        edit(form, R.id.et_zhanghao, "");
        click(form, R.id.bt_submit);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        settle();
        // isBindAliPay staying "0" shows that neither refused submit bound anything.
        assertEquals("0", api("GET", "/user/" + userId + "/money", null)
                .getAsJsonObject("data").get("isBindAliPay").getAsString());
    }

    /**
     * The limits are 1 to 5000 per withdrawal. 0.5 is refused with the limits toast. 9000 is more
     * than the 8000 balance and is dropped without any toast or server change. 6000 shows the
     * limits toast, is lowered to 5000 with fee 50.00 and 4950.00 paid out, and leaves 8000 - 5000
     * = 3000.00 withdrawable.
     */
    @Test
    public void withdrawalBelowMinimumOrAboveBalanceIsRefusedAndAboveMaximumIsClamped() throws Exception {
        String userId = signIn(newPhone(), "123456", true);
        fund(userId, "8000");
        bindCard(userId, "6222021001115432228");
        TiianActivity tixian = withdrawal(wallet().get(), "8000.00");

        edit(tixian, R.id.et_jine, "0.5");
        click(tixian, R.id.bt_submit);
        assertEquals("最多能提取5000,最少提取1", ShadowToast.getTextOfLatestToast());
        // Cleared so that the null check after the 9000 attempt sees only toasts from that
        // attempt.
        ShadowToast.reset();
        edit(tixian, R.id.et_jine, "9000");
        click(tixian, R.id.bt_submit);
        settle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals("8000.00", withdrawable(userId));

        edit(tixian, R.id.et_jine, "6000");
        click(tixian, R.id.bt_submit);
        assertTrue(ShadowToast.showedToast("最多能提取5000,最少提取1"));
        assertEquals("手续费50.00元，实际到账4950.00元\n2018-01-01--2018-01-02活动期间限免", text(tixian, R.id.tv_tip));
        waitForToast("提现记录已发起，请等待");
        assertEquals("3000.00", withdrawable(userId));
    }

    /**
     * Covers the delayed check that runs after typing. A lone "." is no number and shows no tip,
     * while "30" shows it. Moving the cursor to 0 and waiting a second leaves it at 0, so nothing
     * rewrites the field later. After "0.5" the limits toast appears once, and another second
     * passes with no repeat.
     */
    @Test
    public void withdrawalFeeCheckRunsOncePerEdit() throws Exception {
        fund(signIn(newPhone(), "123456", true), "100");
        TiianActivity tixian = open(TiianActivity.class);
        waitFor("the withdrawal rules", hasText(tixian, R.id.tv_canmoney, "100.00"));

        edit(tixian, R.id.et_jine, ".");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(View.GONE, tixian.findViewById(R.id.tv_tip).getVisibility());
        edit(tixian, R.id.et_jine, "30");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(View.VISIBLE, tixian.findViewById(R.id.tv_tip).getVisibility());
        EditText amount = (EditText) tixian.findViewById(R.id.et_jine);
        amount.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, amount.getSelectionStart());

        edit(tixian, R.id.et_jine, "0.5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals("最多能提取5000,最少提取1", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void withdrawalCheckDoesNotRunAfterTheScreenIsLeft() throws Exception {
        fund(signIn(newPhone(), "123456", true), "100");
        // Built directly instead of through the wallet so the test can drive pause, stop and
        // destroy itself.
        ActivityController<TiianActivity> tixian = Robolectric.buildActivity(TiianActivity.class).setup();
        waitFor("the withdrawal rules", hasText(tixian.get(), R.id.tv_canmoney, "100.00"));
        edit(tixian.get(), R.id.et_jine, "0.5");
        click(tixian.get(), R.id.tv_back);
        tixian.pause().stop().destroy();
        // One second is well past the 350 ms used elsewhere, so a check still queued from typing
        // 0.5 would have shown its toast by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void withdrawalScreenWithoutItsRulesIgnoresTheBalanceTapAndTyping() throws Exception {
        signIn(newPhone(), "123456", true);
        // The server is down while the screen opens, so the withdrawal rules never load. After
        // that, a tap on tv_cannotmoney leaves the amount empty, and typing plus submit show no
        // tip.
        serverDown(true);
        TiianActivity tixian = open(TiianActivity.class);
        waitForToast("服务器异常 ！");
        click(tixian, R.id.tv_cannotmoney);
        assertEquals("", text(tixian, R.id.et_jine));
        edit(tixian, R.id.et_jine, "30");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        click(tixian, R.id.bt_submit);
        assertEquals(View.GONE, tixian.findViewById(R.id.tv_tip).getVisibility());
    }

    @Test
    public void profileThatFailedToLoadTakesEditsWithoutCrashingAndSavesNothing() throws Exception {
        String userId = signIn(newPhone(), "123456", true);
        File png = picture("head2.png");
        // Only the opening load fails. The server is back before any edits, so the saving step is
        // reached with a profile that never loaded.
        serverDown(true);
        PersonInfoActivity info = open(PersonInfoActivity.class);
        waitForToast("服务器异常 ！");
        serverDown(false);
        click(info, R.id.rl_sex);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(info, R.id.rl_);
        edit(info, R.id.tv_signname, "天天向上");
        click(info, R.id.iv_head);
        pick(info, png);
        landed();
        click(info, R.id.tv_right);
        landed();
        com.google.gson.JsonObject sent = api("GET", "/user/" + userId + "/info", null).getAsJsonObject("data");
        // After sex, signature and head picture are changed and saved, the server still holds
        // userSex "0" and an empty userSign.
        assertEquals("0", sent.get("userSex").getAsString());
        assertEquals("", sent.get("userSign").getAsString());
    }

    @Test
    public void mineMenuIsLaidOutWhereTheDecimalSeparatorIsAComma() throws Exception {
        signIn(newPhone(), "123456", true);
        java.util.Locale before = java.util.Locale.getDefault();
        // The default Locale is global to the JVM, so it is restored in finally to keep later
        // tests from formatting numbers with a comma.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            MainActivity main = mine();
            landed();
            // The menu grid must get a positive height when the locale uses a decimal comma.
            assertTrue(((GridView) mineTab(main).findViewById(R.id.gv)).getLayoutParams().height > 0);
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void storageRefusedOnceIsAskedForAgainForTheHeadPicture() throws Exception {
        signIn(newPhone(), "123456", true);
        MainActivity main = mine();
        // Refused once: the system now offers a rationale before asking again.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // requestAllPower is called directly on the MinestdentFragment, because the rationale flag
        // above is what this path is tested against.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MinestdentFragment) {
                ((MinestdentFragment) fragment).requestAllPower();
            }
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // A missing request maps to null, so the assertion reports a mismatch instead of throwing
        // NullPointerException.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked == null ? null : asked.requestedPermissions[0]);

        // The older mine screen asks on a tap of its head picture.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its iv_head exists for the click on the next
        // line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.cyneno.teach.fragment.MineFragment.newInstance("我的")).commitNow();
        host.findViewById(R.id.iv_head).performClick();
        asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked == null ? null : asked.requestedPermissions[0]);
    }

    // ------------------------------------------------------------------ helpers

    /** Puts money into the user's wallet as a paid Alipay recharge would. */
    private static void fund(String userId, String amount) throws Exception {
        // Creates a recharge order whose data is an &-separated string of key=value pairs. The
        // only pair used is notify_url: it is URL-decoded and fetched, and that request is what
        // credits the money. If the string has no notify_url pair, nothing is fetched.
        Map<String, String> body = new HashMap<>();
        body.put("rechargeRecordType", "1");
        body.put("rechargeRecordMoney", amount);
        String order = api("POST", "/pay/ali/" + userId + "/recharge", body).get("data").getAsString();
        for (String pair : order.split("&")) {
            if (pair.startsWith("notify_url=")) {
                fetch(URLDecoder.decode(pair.substring("notify_url=".length()), "UTF-8"));
            }
        }
    }

    /**
     * Binds a card straight through the API with the same holder details the form tests type in,
     * and card type 1.
     */
    private static void bindCard(String userId, String number) throws Exception {
        Map<String, Object> card = new HashMap<>();
        card.put("bankCardHolderName", "张三");
        card.put("bankCardHolderPhone", "13800000000");
        card.put("bankCardNum", number);
        card.put("bankName", "工商银行");
        card.put("bankChildrenName", "学院路支行");
        card.put("bankProvince", "北京");
        card.put("bankCity", "北京");
        card.put("bankCardType", 1);
        api("POST", "/user/" + userId + "/bankCard", card);
    }

    /**
     * Returns the server's canTakeMoney exactly as a string, so callers compare against formatted
     * values such as "0.00".
     */
    private static String withdrawable(String userId) throws Exception {
        return api("GET", "/user/" + userId + "/money", null).getAsJsonObject("data").get("canTakeMoney").getAsString();
    }

    /**
     * The try-with-resources block closes the response once its body has been read into memory.
     */
    private static byte[] fetch(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** The main screen switched to its 我的 tab, its menu loaded. */
    private static MainActivity mine() throws Exception {
        // The menu arrives after the tab is shown. The wait checks that the fragment view exists
        // before looking up its grid and that the grid has an adapter.
        final MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        waitFor("the mine menu", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mineTab(main) != null && ((GridView) mineTab(main).findViewById(R.id.gv)).getAdapter() != null;
            }
        });
        return main;
    }

    /** Taps the 我的 tab's menu item of that name. */
    private static MainActivity mineMenu(MainActivity main, String name) {
        // The item is chosen by its menu name rather than by index, because the position comes
        // from the server-provided menu.
        GridView menu = (GridView) mineTab(main).findViewById(R.id.gv);
        menu.performItemClick(null, position(menu, name), 0);
        return main;
    }

    private static View mineTab(MainActivity main) {
        // Returns the view of the first MinestdentFragment found, or null when none is attached
        // yet. mine checks for that null while it waits.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MinestdentFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Walks the adapter's Menus entries. A missing name fails the test with an AssertionError
     * naming the item.
     */
    private static int position(GridView menu, String name) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (name.equals(((com.cyneno.teach.bean.UserInfoData.Menus) menu.getAdapter().getItem(i)).getMenuName())) {
                return i;
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    /** The wallet, reached through the 我的 tab, loaded. */
    private static ActivityController<MoneyActivity> wallet() throws Exception {
        // The menu tap only records the intent. The wallet is then built from that same intent so
        // any extras it carries reach MoneyActivity.
        MainActivity main = mineMenu(mine(), "我的钱包");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoneyActivity.class.getName(), intent.getComponent().getClassName());
        final ActivityController<MoneyActivity> wallet = Robolectric.buildActivity(MoneyActivity.class, intent).setup();
        waitFor("the wallet", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Before loading, the bind-card row and the card row share one visibility. Once
                // the wallet knows whether a card is bound, exactly one of them is shown, so the
                // two visibilities differ.
                return wallet.get().findViewById(R.id.rl_bandcard).getVisibility() != wallet.get().findViewById(R.id.rl_card).getVisibility();
            }
        });
        return wallet;
    }

    /**
     * withdrawable must match tv_canmoney's formatted text, such as "100.00", or the wait never
     * ends.
     */
    private static TiianActivity withdrawal(MoneyActivity money, String withdrawable) throws Exception {
        click(money, R.id.rl_recordmoney);
        TiianActivity tixian = next(money, TiianActivity.class);
        waitFor("the withdrawal rules", hasText(tixian, R.id.tv_canmoney, withdrawable));
        return tixian;
    }

    /** The profile, opened from the 我的 tab's edit button, loaded. */
    private static PersonInfoActivity profile() throws Exception {
        MainActivity main = mine();
        mineTab(main).findViewById(R.id.iv_edit).performClick();
        final PersonInfoActivity info = next(main, PersonInfoActivity.class);
        waitFor("the profile", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // tv_phone is filled from the loaded profile, so any text there means the data has
                // arrived.
                return !text(info, R.id.tv_phone).isEmpty();
            }
        });
        return info;
    }

    private static void payInPopup(ChargeActivity charge) throws Exception {
        // Cleared before every pay tap, so the wait cannot succeed on a popup left over from an
        // earlier attempt.
        PayPopWindow.window = null;
        click(charge, R.id.bt_submit);
        waitFor("the pay popup", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PayPopWindow.window != null && PayPopWindow.window.isShowing();
            }
        });
        View popup = PayPopWindow.contentView;
        // The popup repeats the typed amount with a ￥ prefix, and rl_ye is hidden here. Tapping
        // pay must close the popup.
        assertEquals("￥" + text(charge, R.id.et_money), text(popup, R.id.tv_money));
        assertEquals(View.GONE, popup.findViewById(R.id.rl_ye).getVisibility());
        popup.findViewById(R.id.bt_submit).performClick();
        assertTrue(!PayPopWindow.window.isShowing());
    }

    /**
     * values must hold at least seven strings, in the order of ids. Extra values are ignored.
     */
    private static void fillCard(BandCardActivity form, String... values) {
        int[] ids = {R.id.et_name, R.id.et_phone, R.id.et_bankcardnumber, R.id.et_bankcardname,
                R.id.et_bankcardmingcheng, R.id.et_bankcardprovence, R.id.et_bankcardcity};
        for (int i = 0; i < ids.length; i++) {
            edit(form, ids[i], values[i]);
        }
    }

    /** A small PNG in the device's pictures folder, where the image picker looks. */
    private static File picture(String name) throws Exception {
        // mkdirs returning false for an existing folder is harmless here. Files.write replaces any
        // earlier file of the same name.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File png = new File(dir, name);
        Files.write(png.toPath(), PNG);
        return png;
    }

    /** Taps the picture in the picker the screen opened and hands the picker's answer back. */
    private static void pick(Activity screen, File png) throws Exception {
        // Takes the picker request the screen started for a result, and later answers it with that
        // same intent and the picker's own result code.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ISListActivity.class.getName(), request.intent.getComponent().getClassName());
        ISListActivity picker = Robolectric.buildActivity(ISListActivity.class, request.intent).setup().get();
        ListView images = (ListView) find(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < images.getAdapter().getCount(); i++) {
            // Items are compared with the file name as plain strings, and every match is clicked.
            // The picker must finish and return exactly one absolute path under "result".
            if (png.getName().equals(images.getAdapter().getItem(i))) {
                images.performItemClick(null, i, i);
            }
        }
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(new ArrayList<>(java.util.Collections.singletonList(png.getAbsolutePath())),
                result.getStringArrayListExtra("result"));
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), result);
    }

    /** A screen's own state that shows nowhere, for waiting on uploads (reflection, tests only). */
    private static Object field(Object screen, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException when the name is absent.
        java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }

    /** Types into a field a person can type into. */
    private static void edit(Activity activity, int id, String text) {
        assertTrue(activity.findViewById(id) instanceof EditText);
        type(activity, id, text);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null if the tree has none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ListView layOut(Activity activity, ListView list) {
        View decor = activity.getWindow().getDecorView();
        // Exact 1080 by 1920 specs force a full layout pass, so the ListView creates its row
        // views.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast fails the test.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The returned condition reads the view again on every call, so it sees text that changes
     * while waitFor runs.
     */
    private static Callable<Boolean> hasText(final Activity activity, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        };
    }

    /**
     * Like hasText, the visibility is read again on each call rather than captured once.
     */
    private static Callable<Boolean> isVisible(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }
}
