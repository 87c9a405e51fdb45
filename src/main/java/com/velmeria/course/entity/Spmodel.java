/*
 * A video entry: a display title and an android.resource URI for a raw resource of the given name
 * in the app package. Each static list method builds a new list of three fixed entries every time
 * it is called.
 */
package com.velmeria.course.entity;

import java.util.ArrayList;
import java.util.Arrays;

public class Spmodel {
    private final String title;
    private final String path;

    public Spmodel(String title, String rawName) {
        this.title = title;
        this.path = "android.resource://free.rqeyyy.cad/raw/" + rawName;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    /**
     * 进阶视频
     */
    public static ArrayList<Spmodel> getjjsp() {
        return new ArrayList<>(Arrays.asList(new Spmodel("图层与线型管理", "jj1"),
                new Spmodel("图块与属性", "jj2"), new Spmodel("三维建模入门", "jj3")));
    }

    /**
     * 经典视频
     */
    public static ArrayList<Spmodel> getjdsp() {
        return new ArrayList<>(Arrays.asList(new Spmodel("CAD界面介绍", "jd1"),
                new Spmodel("直线与圆的绘制", "jd2"), new Spmodel("尺寸标注与打印", "jd3")));
    }
}
