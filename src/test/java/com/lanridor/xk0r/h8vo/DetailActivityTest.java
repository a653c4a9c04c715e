/*
 * Opens DetailActivity through Robolectric with a RateResult saved by the Results helper, or with
 * no extra, and checks the report it builds. One test reads every estimate for a VIP user; others
 * check the metabolism comparison for a girl of 15, how watching a video unlocks a card for a
 * non-VIP user and stores the flag on the result, and what the question icons and the pro button
 * open. AppTest clears the settings before each test, so VIP status comes only from
 * UserPrefs.setVip here.
 */
package com.lanridor.xk0r.h8vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanridor.xk0r.h8vo.entity.RateResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.core.common.prefs.UserPrefs;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest extends AppTest {
    /**
     * One fixed timestamp lets a test find the stored result again with Results.stored.
     */
    private static final long TIME = 1700000000000L;

    private static DetailActivity open(RateResult extra) {
        Intent intent = new Intent();
        // A null extra leaves the intent empty, which opens the newest saved report.
        if (extra != null) {
            intent.putExtra("rateResult", extra);
        }
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static void click(DetailActivity detail, int id) {
        detail.findViewById(id).performClick();
        // Idling 3 seconds of looper time lets posted work, such as the unlock after the loading
        // view or a dialog, run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void theReportShowsEveryEstimateForTheResult() {
        // Without VIP the cards start locked, as the third test shows.
        UserPrefs.setVip(true);
        // At rest, a man of 25, 175 cm and 70 kg, at 90 a minute.
        DetailActivity detail = open(Results.save(TIME, 90, 1, 0, 25, 175, 70));
        // The save arguments after the time are rate, state, sex, age, height and weight, so the
        // score reads 90 and sex 0 shows as male.
        assertEquals("90", text(detail.tvScore));
        assertEquals("男", text(detail.tvSex));
        assertEquals("25", text(detail.tvAge));
        assertEquals("175", text(detail.tvHeight));
        assertEquals("70", text(detail.tvWeight));
        assertEquals("常规状态", text(detail.tvResultState));
        assertEquals("正常", text(detail.tvAnalysis));
        assertEquals("19%", text(detail.tvDiseasePercent));
        assertEquals("较高", text(detail.tvDiseaseUnit));
        assertEquals("与同龄男性相比，您的高血压风险高出12%", text(detail.tvHighBloodTip));
        assertEquals("39.7", text(detail.tvLungPercent));
        assertEquals("较差", text(detail.tvLungUnit));
        assertEquals("约40-46", text(detail.tvLungAnalyze));
        assertEquals("1860", text(detail.tvFatPercent));
        assertEquals("您属于易瘦体质，与同龄男性相比燃脂效率高出20%", text(detail.tvFatTip));
        assertEquals("您的基础代谢约为1989千卡，比同龄人偏高14%", text(detail.tvMetabolizeTip));
        assertEquals("您目前压力适中，注意劳逸结合", text(detail.tvPressureTip));
        assertEquals("您的心率超过了75%的同龄男性，18~29，排名第3", text(detail.tvOtherTip));
        // The chart's first data set holds four entries for this result.
        assertEquals(4, detail.lineChart.getData().getDataSetByIndex(0).getEntryCount());
        for (View card : new View[]{detail.cardHighLevel, detail.cardLung, detail.cardFat, detail.cardMetabolize,
                detail.cardPressure, detail.cardOtherPerson}) {
            assertEquals(View.VISIBLE, card.getVisibility());
        }
        for (View lock : new View[]{detail.ivHighBloodNoVip, detail.ivLungNoVip, detail.ivFatNoVip,
                detail.ivMetabolizeNoVip, detail.ivPressureNoVip, detail.ivOtherNoVip}) {
            // isShown is false for a lock hidden itself or inside a hidden parent, so either
            // passes.
            assertFalse(lock.isShown());
        }
        // With VIP every card shows and the upgrade banner is gone.
        assertEquals(View.GONE, detail.clNoVip.getVisibility());
    }

    @Test
    public void anUnder18sMetabolismIsComparedWithTheYoungestBand() {
        UserPrefs.setVip(true);
        // VIP is set so the metabolism card is open and its tip filled in.
        DetailActivity detail = open(Results.save(TIME, 70, 1, 1, 15, 160, 50));
        // A girl of 15, 160 cm and 50 kg: 50 × 14.6 + 450 = 1180 kcal against about 1555.
        assertEquals("您的基础代谢约为1555千卡，比同龄人偏高31%", text(detail.tvMetabolizeTip));
    }

    @Test
    public void aWatchedVideoUnlocksACardForGoodAndAllSixHideTheBanner() {
        // AppTest reset VIP and paid state, so the lung card starts locked.
        RateResult result = Results.save(TIME, 70, 2, 1, 40, 160, 55);
        DetailActivity detail = open(result);
        assertEquals(View.GONE, detail.cardLung.getVisibility());
        assertEquals(View.VISIBLE, detail.ivLungNoVip.getVisibility());
        detail.findViewById(R.id.ivLungNoVip).performClick();
        // The loading view shows at once, before any looper time passes; the card opens only after
        // idling.
        assertTrue(detail.getWindow().getDecorView().findViewById(R.id.ivLoading).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, detail.cardLung.getVisibility());
        // The flag is written to the stored result, so a new activity opened later still shows the
        // card.
        assertTrue(Results.stored(TIME).isWatchLungAd());

        // Opened again as the newest report, the lung card stays open and the others stay locked.
        DetailActivity again = open(null);
        // Only lung was watched, so fat stays locked and the banner stays while any card is
        // locked.
        assertEquals(View.VISIBLE, again.cardLung.getVisibility());
        assertEquals(View.GONE, again.cardFat.getVisibility());
        assertEquals(View.VISIBLE, again.clNoVip.getVisibility());
        for (int lock : new int[]{R.id.ivHighBloodNoVip, R.id.ivFatNoVip, R.id.ivMetabolizeNoVip, R.id.ivPressureNoVip,
                R.id.ivOtherNoVip}) {
            // Each lock click is followed by a 3-second idle, which completes that unlock before
            // the next.
            click(again, lock);
        }
        // With all six flags set the banner is hidden.
        assertEquals(View.GONE, again.clNoVip.getVisibility());
    }

    @Test
    public void questionsOpenTheirTipsAndProOpensThePurchaseWithTheResult() {
        DetailActivity detail = open(Results.save(TIME, 70, 1, 0, 30, 170, 60));
        // The fat question opens the same text that DialogHelperTest expects for type 3.
        click(detail, R.id.ivFatQuestion);
        TextView tip = detail.getWindow().getDecorView().findViewById(R.id.tvTipContent);
        assertEquals(detail.getString(R.string.fat_tip_dialog), text(tip));
        click(detail, R.id.ivOpenPro);
        Intent pro = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProVipActivity.class.getName(), pro.getComponent().getClassName());
        // The purchase screen learns its source from payType "detail" and gets the result as a
        // parcelable extra, matched here by its time.
        assertEquals("detail", pro.getStringExtra("payType"));
        assertEquals(TIME, ((RateResult) pro.getParcelableExtra("rateResult")).getDateTime());
    }
}
