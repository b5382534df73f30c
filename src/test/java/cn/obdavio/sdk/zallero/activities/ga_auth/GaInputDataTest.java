/*
 * Each test puts a hand-built token into the intent of GaAuthInputDataActivity and reaches the
 * page as the first child of pageLayout. It then sets fields directly and moves the date wheels by
 * calling onValueChange with an old and a new slot. The cases are: the full entry path, a token
 * with concealed identity and no needInfo list, and a day wheel turned back past the first of the
 * month.
 */
package cn.obdavio.sdk.zallero.activities.ga_auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.GaAuthCheckCertTokenResp;
import cn.obdavio.sdk.zallero.net.bean.resquest.IdInfoEntity;
import cn.obdavio.sdk.zallero.net.bean.resquest.ga_auth.GaAuthDataBean;
import cn.obdavio.sdk.zallero.page.GaInputDataPage;

import dialog.DateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The public-security flow's input step (opened when the token asks for the ID fields): the next
 * button waits for a valid ID number, a name and a validity period picked on the date wheels;
 * then the capture page of the token's mode opens with what was entered.
 */
@RunWith(RobolectricTestRunner.class)
public class GaInputDataTest {

    @Test
    public void theEnteredIdentityAndPeriodGoToTheCapturePageOfTheMode() {
        GaAuthCheckCertTokenResp token = new GaAuthCheckCertTokenResp();
        token.mode = 66;
        token.certToken = "token-66";
        // Listing all four fields makes the page ask for the ID number, the name and both ends of
        // the period.
        token.needInfo = Arrays.asList("idNum", "fullName", "idStartDate", "idEndDate");
        GaAuthInputDataActivity screen = Robolectric.buildActivity(GaAuthInputDataActivity.class,
                new Intent().putExtra("authRequestContent", token)).setup().get();
        GaInputDataPage page = (GaInputDataPage) screen.pageLayout.getChildAt(0);

        page.idEdit.setText("110101199001011237");
        page.nameEdit.setText("张三");
        // An ID number and a name alone do not enable next, because the period is still empty.
        assertFalse(page.nextButton.isEnabled());
        // The pickers start at the day the dialog opens (this day, or the next past midnight).
        Calendar opened = Calendar.getInstance();
        page.endTimeText.performClick();
        DateDialog dates = page.dateDialog;
        dates.startDateText.performClick();
        // The wheel moves from slot 50 to 40 for the start and from 50 to 70 for the end; the
        // asserts below expect ten years before and ten years after the opening day.
        dates.pickTimeView.onValueChange(dates.pickTimeView.yearPicker, 50, 40);
        dates.endDateText.performClick();
        dates.pickTimeView.onValueChange(dates.pickTimeView.yearPicker, 50, 70);
        // Confirming hands both picked dates to the page, which is what enables next.
        dates.confirmButton.performClick();
        assertTrue(page.nextButton.isEnabled());
        page.nextButton.performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GaAuth66Activity.class.getName(), next.getComponent().getClassName());
        // The entered identity travels as a parcelable under GaAuthIdInfoExtra.
        IdInfoEntity identity = ((GaAuthDataBean) next.getParcelableExtra("GaAuthIdInfoExtra")).getIdInfo();
        assertEquals("110101199001011237", identity.getIdNum());
        assertEquals("张三", identity.getFullName());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // If the start date equals ten years before the day captured before the click, that day is
        // used; otherwise the dialog opened after midnight, and today's Calendar is used instead.
        Calendar day = identity.getIdStartDate().equals(format.format(yearsFrom(opened, -10).getTime())) ? opened : Calendar.getInstance();
        assertEquals(format.format(yearsFrom(day, -10).getTime()), identity.getIdStartDate());
        assertEquals(format.format(yearsFrom(day, 10).getTime()), identity.getIdEndDate());
    }

    @Test
    public void aTokenWithHiddenIdentityAndNoListAsksForThePeriod() {
        GaAuthCheckCertTokenResp token = new GaAuthCheckCertTokenResp();
        token.mode = 66;
        token.certToken = "token-66";
        // The identity comes as concealInfo rather than needInfo, with no field list at all.
        token.concealInfo = new GaAuthCheckCertTokenResp.ConcealInfo();
        token.concealInfo.idNum = "110101199001011237";
        token.concealInfo.fullName = "张三";
        GaAuthInputDataActivity screen = Robolectric.buildActivity(GaAuthInputDataActivity.class,
                new Intent().putExtra("authRequestContent", token)).setup().get();
        GaInputDataPage page = (GaInputDataPage) screen.pageLayout.getChildAt(0);

        assertEquals("张三", page.nameEdit.getText().toString());
        // Even without a needInfo list, the validity-period group is shown.
        assertEquals(View.VISIBLE, page.validityGroup.getVisibility());
    }

    @Test
    public void theDayWheelTurnedBackPastTheFirstPicksTheDayItShows() {
        GaAuthCheckCertTokenResp token = new GaAuthCheckCertTokenResp();
        token.mode = 66;
        token.certToken = "token-66";
        token.needInfo = Arrays.asList("idNum", "fullName", "idStartDate", "idEndDate");
        GaAuthInputDataActivity screen = Robolectric.buildActivity(GaAuthInputDataActivity.class,
                new Intent().putExtra("authRequestContent", token)).setup().get();
        GaInputDataPage page = (GaInputDataPage) screen.pageLayout.getChildAt(0);

        page.endTimeText.performClick();
        DateDialog dates = page.dateDialog;
        dates.startDateText.performClick();
        Calendar third = Calendar.getInstance();
        third.set(2025, Calendar.MARCH, 3);
        dates.pickTimeView.setTimeMillis(third.getTimeInMillis());
        // Three slots back from the 3rd of March: the wheel shows the 31st there.
        assertEquals("31日", dates.pickTimeView.dayPicker.getDisplayedValues()[47]);
        // Turning the day wheel from slot 50 back to 47 wraps past day 1, yet the month stays as
        // set and the day becomes the 31st the wheel shows, not the previous month's last day.
        dates.pickTimeView.onValueChange(dates.pickTimeView.dayPicker, 50, 47);

        assertEquals("20250331", dates.startDate);
    }

    /**
     * Clones before adding, so the captured day is not changed and the start and end shifts both
     * start from the same date.
     */
    private static Calendar yearsFrom(Calendar day, int years) {
        Calendar shifted = (Calendar) day.clone();
        shifted.add(Calendar.YEAR, years);
        return shifted;
    }
}
