/*
 * Bridges plain Java code to the Unity Android player through reflection on
 * com.unity3d.player.UnityPlayer, so this class compiles without Unity's classes. getActivity
 * looks up and caches the player's current activity. joinQQGroup and getChannelName use that
 * activity to launch an intent and to read manifest meta-data. callUnity forwards a message to a
 * named Unity object and returns false if any reflection step fails.
 */
package com.fs.unitycallandroid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Unity2Android {
    /**
     * Stays null while lookup fails or the field is null, so each getActivity call retries until a
     * non-null activity is cached.
     */
    private Activity _unityActivity;

    Activity getActivity()
    {
        if(_unityActivity == null){
            try {
                Class<?> cls = Class.forName("com.unity3d.player.UnityPlayer");
                Field field = cls.getDeclaredField("currentActivity");
                // currentActivity is read as a static field, so the argument to get is ignored;
                // any reflection exception is swallowed and null is returned.
                _unityActivity = (Activity)field.get(cls);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException ignored) {

            }
        }
        return _unityActivity;
    }

    // call unity message
    boolean callUnity(String objectName, String method, String params) {
        try {
            Class<?> cls = Class.forName("com.unity3d.player.UnityPlayer");
            Method unitySendMessage = cls.getMethod("UnitySendMessage", String.class, String.class, String.class);
            // The static method ignores the target argument; an exception thrown inside
            // UnitySendMessage also makes this return false.
            unitySendMessage.invoke(cls, objectName, method, params);
            return true;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    // 加群
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as is to the end of the already percent-encoded query.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // 若解析成功，返回true
        // 若失败，一般为用户未安装手Q。
        try{
            getActivity().startActivity(intent);
            return true;
        }catch (Exception e) {
            Toast.makeText(getActivity(), "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public String getChannelName() {
        if (getActivity() == null) return null;

        try {
            PackageManager pm = getActivity().getPackageManager();
            if (pm != null) {
                ApplicationInfo info =
                        pm.getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);

                if (info != null && info.metaData != null) {
                    // With meta-data present but no CHANNEL key this returns the text "null"; a
                    // meta-data value of HYKB returns "HYKB".
                    return String.valueOf(info.metaData.get("CHANNEL"));
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            // On failure the caller receives the exception's text instead of null.
            return e.toString();
        }

        return null;
    }
}
