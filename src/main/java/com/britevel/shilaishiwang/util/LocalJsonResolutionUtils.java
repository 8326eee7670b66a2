/*
 * Loads a JSON text file from the app's assets and turns JSON text into an object of a given class
 * with Gson. getJson supplies the text that JsonToObject parses, so the two are usually called in
 * that order.
 */
package com.britevel.shilaishiwang.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LocalJsonResolutionUtils {
    /**
     * 读取Assets文件夹中的json文件
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName),"utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line breaks, so lines are joined with nothing between them; JSON
                // is unaffected, but text inside a string that spans lines loses its breaks.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable file is only logged, and the method returns whatever was
            // read before the error, often an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    public static <T> T JsonToObject(String strJson, Class<T> cls)
    {
        Gson gson = new Gson();
        // Gson returns null for empty input, such as the result of a failed getJson, and throws
        // JsonSyntaxException when the text is not valid JSON for cls.
        return gson.fromJson(strJson, cls);
    }
}
