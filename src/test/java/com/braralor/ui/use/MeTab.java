package com.braralor.ui.use;

import static com.braralor.BackendTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.base.BaseApplication;
import com.braralor.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: a seeded login saved as the login code saves it, the Me tab, the texts on screen. */
final class MeTab {

    private MeTab() {
    }

    /** Saves the seeded session of 13800138000 (bound to 李思远) or of 13900139000 (not bound). */
    static void login(String phone) {
        boolean bound = phone.equals("13800138000");
        SharedPreferences.Editor sp = RuntimeEnvironment.getApplication().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstuse", false).putString("phone", phone).putString("token", "seed-token-" + phone)
                .putString("student", "parent").putBoolean("isLogin", true).putBoolean("hasAddedStudent", bound);
        if (bound) {
            sp.putString("studentId", "S20230101").putString("studentName", "李思远").putString("examNo", "2023080315")
                    .putString("schoolId", "SC3301001").putString("schoolName", "杭州市文澜中学").putString("gradeName", "八年级")
                    .putInt("gradeId", 8).putString("classId", "CL-3301001-0803").putString("className", "八(3)")
                    .putString("provinceName", "浙江省").putString("provinceId", "330000").putString("cityName", "杭州市")
                    .putString("cityId", "330100").putString("area", "330105").putString("areaName", "拱墅区");
        }
        sp.commit();
        BaseApplication app = BaseApplication.getInstance();
        app.setPhone(phone);
        app.setToken("seed-token-" + phone);
        app.setHasbinded(bound);
        app.setStudentId(bound ? "S20230101" : "");
    }

    /** Starts the main screen and opens the Me tab. */
    static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_five_layou));
        waitUntil(() -> true);
        return main;
    }

    /** Clicks a view once the main looper has run what is due (ButterKnife takes one click per frame). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The dialog of the shown dialog fragment of this class among fm's fragments, or null. */
    static android.app.Dialog dialogOf(androidx.fragment.app.FragmentManager fm, Class<?> type) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                return ((androidx.fragment.app.DialogFragment) f).getDialog();
            }
        }
        return null;
    }

    /** The code of the backend's reply to a login with phone and password (0 = logged in). */
    static int loginCode(standin.backend.BackendServer server, String phone, String password) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.getUrl() + "/app-middle-server-v4/user/login").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.getOutputStream().write(("{\"username\":\"" + phone + "\",\"password\":\"" + password + "\",\"channel\":\"android\"}")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            String reply = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return new org.json.JSONObject(reply).getInt("code");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> out = new ArrayList<>();
            for (Object v : (List<?>) views.get(instance)) {
                out.add((View) v);
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of every window on screen (popups such as the hints included), joined. */
    static String screenTexts() {
        StringBuilder out = new StringBuilder();
        for (View v : windows()) {
            collect(v, out);
        }
        return out.toString();
    }

    /** The view with this id in the newest window that has one (e.g. a popup's button). */
    static View windowView(int id) {
        List<View> all = windows();
        for (int i = all.size() - 1; i >= 0; i--) {
            View v = all.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
