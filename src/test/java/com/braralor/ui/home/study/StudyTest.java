package com.braralor.ui.home.study;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Map;

import com.braralor.BackendTest;
import com.braralor.http.RxHttpManager;
import com.braralor.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * Base of the study, report and VIP tests: the seeded login (13800138000, bound student S20230101)
 * saved in "ajia_sp" as the login code saves it, before each test.
 */
public abstract class StudyTest extends BackendTest {

    /**
     * FileProvider keeps its paths (under each test's own temporary folders) in a static cache; the
     * app runs once per process, the tests many times in one.
     */
    @Before
    public void forgetFileProviderPaths() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).edit()
                .putString("phone", "13800138000")
                .putString("token", "seed-token-13800138000")
                .putBoolean("isLogin", true)
                .putBoolean("hasAddedStudent", true)
                .putString("studentId", "S20230101")
                .putString("studentName", "李思远")
                .putInt("gradeId", 8)
                .putString("gradeName", "八年级")
                .putString("schoolId", "SC3301001")
                .putString("schoolName", "杭州市文澜中学")
                .putString("classId", "CL-3301001-0803")
                .putString("className", "八(3)班")
                .putString("area", "330105")
                .putBoolean("isVip", false)
                .commit();
    }

    /** Clicks v and runs what the click posted (ButterKnife's listeners take one click per frame). */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What WeChat sends back after a payment, built with WeChat's SDK channel (plus the token key WeChat adds). */
    public static void weChatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Intent answer = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", args.token);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        waitUntil(() -> true);
    }

    /** Runs body against a backend stand-in whose data gives 13800138000 a membership (memberData). */
    public static void asMember(ThrowingRunnable body) throws Exception {
        server.stop();
        server = BackendServer.start(memberData());
        System.setProperty(RxHttpManager.SERVER_PROPERTY, server.getUrl());
        try {
            body.run();
        } finally {
            server.stop();
            server = BackendServer.start(new File("stubs/backend/sample-data.json"));
            System.setProperty(RxHttpManager.SERVER_PROPERTY, server.getUrl());
        }
    }

    public interface ThrowingRunnable {
        void run() throws Exception;
    }

    /**
     * A copy of the sample data in which 13800138000 holds a membership for a year (set here, by the
     * tests alone: the sample data holds none).
     */
    public static File memberData() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/backend/sample-data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("phone").getAsString().equals("13800138000")) {
                JsonObject member = new JsonObject();
                member.addProperty("endTime", LocalDate.now().plusYears(1).toString());
                member.addProperty("dataType", "buy");
                user.getAsJsonObject().add("member", member);
            }
        }
        File file = File.createTempFile("member-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
