package com.zalsavel.activity.more;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.Screens.follow;
import static com.zalsavel.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 25: register from 更多 (more.Register), with the agreement, and be logged in straight away. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AccountLoginTest.reset();
    }

    @Test
    public void aNewNameRegistersAndMoreLogsItIn() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.btn_signup).performClick();
        IntentForResult toRegister = shadowOf(more).getNextStartedActivityForResult();
        assertEquals(Register.class.getName(), toRegister.intent.getComponent().getClassName());
        Register register = Robolectric.buildActivity(Register.class, toRegister.intent).setup().get();

        String name = "hj" + Long.toString(System.nanoTime(), 36);
        fill(register, name, true);
        register.findViewById(R.id.regButton).performClick();
        assertTrue(await(register::isFinishing));
        assertEquals(1, shadowOf(register).getResultCode());
        Intent result = shadowOf(register).getResultIntent();
        assertEquals(name, result.getStringExtra("username"));

        shadowOf(more).receiveResult(toRegister.intent, shadowOf(register).getResultCode(), result);
        assertTrue(await(() -> CommonCanshu.USER_ID != null));
        assertEquals(name, text(more, R.id.textview_name));
    }

    @Test
    public void aTakenNameIsRefusedWithTheServersMessageAndTheAgreementMustBeTicked() throws Exception {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        fill(register, "hj" + Long.toString(System.nanoTime(), 36), false);
        register.findViewById(R.id.regButton).performClick();
        assertEquals("请接受用户服务协议!", ShadowToast.getTextOfLatestToast());
        assertNull("nothing sent, so no 正在注册 dialog", ShadowDialog.getLatestDialog());
        assertTrue(register.findViewById(R.id.regButton).isEnabled());

        fill(register, "tester", true);
        register.findViewById(R.id.regButton).performClick();
        assertTrue(await(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(register.isFinishing());
        assertTrue(register.findViewById(R.id.regButton).isEnabled());
        assertNull(CommonCanshu.USER_ID);
    }

    @Test
    public void theAgreementTextOpensTheAgreement() {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        register.findViewById(R.id.xieyi_text_view).performClick();
        Agreement agreement = follow(register, Agreement.class);
        assertEquals(app.getString(R.string.agreement), text(agreement, R.id.textlog));
    }

    private static void fill(Register register, String name, boolean agree) {
        ((EditText) register.findViewById(R.id.userNameEditText)).setText(name);
        ((EditText) register.findViewById(R.id.passwordEditText)).setText("123456");
        ((EditText) register.findViewById(R.id.passwordEditTextRepeat)).setText("123456");
        ((EditText) register.findViewById(R.id.mailEditText)).setText("hj@example.com");
        ((CheckBox) register.findViewById(R.id.reg_checkbox)).setChecked(agree);
    }
}
