/*
 * Reads a file from the app's assets into one string through the application context.
 */
package com.nornemex.model;

import com.nornemex.AppApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetsJsonFileUtils {

    public static String getJson(String file) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                AppApplication.getContext().getAssets().open(file)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line terminators and none are appended, so lines are joined with
                // nothing between them.
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing file, yields an empty string, which TipPresenter
            // treats as an error.
            return "";
        }
        return stringBuilder.toString();
    }
}
