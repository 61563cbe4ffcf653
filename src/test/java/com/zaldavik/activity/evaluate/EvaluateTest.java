/*
 * Drives the evaluation screens under Robolectric against the test server. Each test first logs in
 * with registerAndLogin. completedOrder seeds a finished commission order, and evaluate walks the
 * detail and evaluate screens as a user would and returns the stored record. Later tests reuse
 * both helpers: one to reopen the evaluation from the my-evaluations list and edit it, one to
 * check that a submit whose screen is destroyed still reaches the server but shows no toast.
 */
package com.zaldavik.activity.evaluate;

import android.content.Intent;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;
import com.zaldavik.activity.business.weituodan.CommissionOrderDetailActivity;
import com.zaldavik.activity.business.weituodan.CommissionOrderTest;
import com.zaldavik.model.reponseModel.EvaluationModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Evaluate a carrier, view my evaluations and edit one. */
public class EvaluateTest extends AppTest {

    /** A commission order from another party that the platform has marked completed (status 5). */
    static String completedOrder(boolean evaluated) {
        // Creates a commission through CommissionOrderTest and fetches its stored record. It then
        // overwrites status, carrier and the evaluated flag and seeds the record again, so the
        // order counts as completed without running the whole order flow.
        String id = CommissionOrderTest.createCommission();
        Map<String, Object> order = DispatchOrderTest.record("entrustorder", id);
        order.put("status", 5);
        // evaluatesCompletedOrder expects "e9" as the carrierId on the saved evaluation, so these
        // two values must change together.
        order.put("carrierId", "e9");
        order.put("evaluated", evaluated);
        server.seed("entrustorder", order);
        return id;
    }

    /**
     * Sets the stars directly through setRating instead of simulating touches; bar is a view id on
     * the given screen.
     */
    static void rate(android.app.Activity screen, int bar, float stars) {
        ((RatingBar) screen.findViewById(bar)).setRating(stars);
    }

    /** Evaluates a completed order from its detail as the user does; returns the evaluation record. */
    static Map<String, Object> evaluate(String entrId) {
        CommissionOrderDetailActivity detail = start(CommissionOrderDetailActivity.class, new Intent().putExtra("entrId", entrId));
        click(detail, R.id.tv_evaluate);
        // The detail's evaluate button starts EvaluateActivity. The started intent is passed to
        // start() so the screen gets the same extras the detail sent.
        EvaluateActivity screen = start(EvaluateActivity.class, nextStarted(detail));
        rate(screen, R.id.rb_all, 4);
        rate(screen, R.id.rb_efficiency, 5);
        rate(screen, R.id.rb_control, 3);
        type(screen, R.id.et_evaluate_content, "准时送达");
        click(screen, R.id.btn_commit);
        assertEquals("评价提交成功", ShadowToast.getTextOfLatestToast());
        // Takes the last evaluation record as the one just submitted, so this assumes no other
        // evaluation is stored after it.
        List<Map<String, Object>> all = server.records("evaluation");
        return all.get(all.size() - 1);
    }

    @Test
    public void evaluatesCompletedOrder() {
        registerAndLogin("1");
        String entrId = completedOrder(false);
        Map<String, Object> saved = evaluate(entrId);
        assertEquals(entrId, saved.get("entrId"));
        assertEquals("e9", saved.get("carrierId"));
        // The stored scores are Long values, so they are compared with 4L and 5L; an int literal
        // would box to Integer and fail even when the numbers are equal.
        assertEquals(4L, saved.get("totalScore"));
        assertEquals(5L, saved.get("efficiencyScore"));
        assertEquals("准时送达", saved.get("remark"));
    }

    @Test
    public void evaluatedOrderCannotBeEvaluatedAgain() {
        registerAndLogin("1");
        CommissionOrderDetailActivity detail = start(CommissionOrderDetailActivity.class,
                new Intent().putExtra("entrId", completedOrder(true)));
        // Because the order was seeded with evaluated=true, the detail must show "已评价" and disable
        // its button, so a second evaluation cannot be started.
        assertEquals("已评价", text(detail, R.id.tv_evaluate));
        assertFalse(detail.findViewById(R.id.tv_evaluate).isEnabled());
    }

    @Test
    public void myEvaluationOpensDetailAndIsEdited() {
        registerAndLogin("1");
        String id = String.valueOf(evaluate(completedOrder(false)).get("id"));
        MyEvaluationActivity mine = start(MyEvaluationActivity.class);
        // The list sits in a MyEvaluationFragment among the activity's fragments. The loop keeps
        // the last match; if none is attached, first stays null and the test fails at getView.
        Fragment first = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyEvaluationFragment) first = f;
        }
        // Picks the row whose model id equals the saved evaluation's id, so other evaluations in
        // the list do not affect the test.
        DispatchOrderTest.row(first.getView().findViewById(R.id.rv_list), (EvaluationModel.ListModel e) -> id.equals(e.id)).performClick();
        Intent shown = nextStarted(mine);
        // The detail is opened with extra from set to 1; the -1 default would show that the extra
        // is missing.
        assertEquals(1, shown.getIntExtra("from", -1));
        EvaluateDetailActivity detail = start(EvaluateDetailActivity.class, shown);
        assertEquals("准时送达", text(detail, R.id.et_evaluate_content));
        // On the detail screen, btn_commit leads to ChangeEvaluateActivity instead of submitting.
        click(detail, R.id.btn_commit);
        ChangeEvaluateActivity change = start(ChangeEvaluateActivity.class, nextStarted(detail));
        rate(change, R.id.rb_all, 2);
        type(change, R.id.et_evaluate_content, "卸货延误");
        click(change, R.id.btn_commit);
        assertEquals("评价提交成功", ShadowToast.getTextOfLatestToast());
        // The record is looked up again by the same id, so the edit must update it rather than add
        // a new one.
        Map<String, Object> updated = DispatchOrderTest.record("evaluation", id);
        assertEquals(2L, updated.get("totalScore"));
        assertEquals("卸货延误", updated.get("remark"));
    }

    @Test
    public void closedScreenGetsNoAnswer() {
        registerAndLogin("1");
        CommissionOrderDetailActivity detail = start(CommissionOrderDetailActivity.class, new Intent().putExtra("entrId", completedOrder(false)));
        click(detail, R.id.tv_evaluate);
        // The screen is built with a controller instead of start() so the test keeps the lifecycle
        // handle and can destroy the screen while the request is pending.
        ActivityController<EvaluateActivity> controller = Robolectric.buildActivity(EvaluateActivity.class, nextStarted(detail)).setup();
        idle();
        rate(controller.get(), R.id.rb_all, 4);
        type(controller.get(), R.id.et_evaluate_content, "准时送达");
        // Earlier toasts are cleared so that a null after the close shows that no new toast
        // appeared.
        ShadowToast.reset();
        controller.get().findViewById(R.id.btn_commit).performClick();
        controller.pause().stop().destroy();   // the user leaves before the answer arrives
        idle();
        assertEquals("准时送达", last("evaluation").get("remark"));   // the request went out
        assertEquals(null, ShadowToast.getTextOfLatestToast());   // and its answer no longer reaches the closed screen
    }
}
